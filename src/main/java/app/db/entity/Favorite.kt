package app.db.entity

/**
 * A row of the `favorite` table. An id of 0 lets the database assign the next one.
 */
class Favorite(
    @JvmField val id: Long,
    @JvmField val photoId: String,
    @JvmField val album: String?,
    @JvmField val created: String?,
    @JvmField val path: String,
    @JvmField val thumb: String?
)
