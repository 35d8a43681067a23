package holder

import com.velsalix.purplewallpaperhd.domain.Photo

/**
 * The photo a list hands to PhotoViewActivity when it opens it.
 */
object PhotoHolder {
    var instance: Photo? = null
}
