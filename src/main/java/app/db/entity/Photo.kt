package app.db.entity

/**
 * A row of the `photo` table: one photo of one album page. The DAO code reads the fields directly.
 */
class Photo(
    @JvmField val photoId: String,
    @JvmField val album: String?,
    @JvmField val created: String?,
    @JvmField val path: String,
    @JvmField val thumb: String?,
    @JvmField val fromNotif: Boolean
)
