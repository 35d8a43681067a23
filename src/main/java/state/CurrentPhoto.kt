/*
 * Holds one process-wide Photo, null until some code sets it.
 */
package state

import com.velsalix.purplewallpaperhd.domain.Photo

object CurrentPhoto {
    var photo: Photo? = null
}
