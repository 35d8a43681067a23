package app.mapper

import app.db.entity.Favorite as FavoriteEntity
import app.db.entity.Photo as PhotoEntity
import com.velsalix.purplewallpaperhd.data.remote.response.ListPhotoPinterestResponse
import com.velsalix.purplewallpaperhd.domain.Photo

/**
 * A board pin as a photo of [album], stored as the server names it: lowercased, spaces as dashes
 * ("Dark Purple2" → "dark-purple2").
 */
fun pinToPhoto(created: String, pin: ListPhotoPinterestResponse.Pin, album: String, fromNotif: Boolean): Photo =
    Photo(
        pin.id,
        pin.images.getValue("564x").url,
        album.lowercase().replace(" ", "-"),
        created,
        pin.images["237x"]?.url,
        fromNotif
    )

fun Photo.map(): PhotoEntity = PhotoEntity(photoId, album, created, path, thumb, fromNotif)

/** The favourite row of this photo; id 0 lets the database assign one. */
fun Photo.toFavoriteEntity(): FavoriteEntity = FavoriteEntity(0, photoId, album, created, path, thumb)
