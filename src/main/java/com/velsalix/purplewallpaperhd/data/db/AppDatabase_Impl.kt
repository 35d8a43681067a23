/*
 * Opens the SQLite database with the photo and favorite tables and hands out the two DAOs. Room
 * calls createOpenHelper when the database is built. On open, the delegate stores the opened
 * database and starts the invalidation tracker over both tables, which lets queries that observe
 * them run again after a write.
 */
package com.velsalix.purplewallpaperhd.data.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.db.dao.FavoriteDao
import app.db.dao.PhotoDao

/**
 * The class Room.databaseBuilder looks up for [AppDatabase] (written by hand, as there is no annotation
 * processing): the photo and favorite tables the DAO SQL reads and writes, and the DAOs themselves.
 */
class AppDatabase_Impl : AppDatabase() {
    /**
     * Made on first request, after which the same DAO object is returned every time.
     */
    private val photos by lazy { PhotoDao(this) }
    private val favorites by lazy { FavoriteDao(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Schema version 1; the last argument is the identity hash Room checks against the one
        // stored in the file.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `photo` (`photoId` TEXT NOT NULL, `album` TEXT, `created` TEXT, `path` TEXT, `thumb` TEXT, `from_notif` INTEGER NOT NULL, PRIMARY KEY(`photoId`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photo_id` TEXT, `album` TEXT, `created` TEXT, `path` TEXT, `thumb` TEXT)")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `photo`")
                db.execSQL("DROP TABLE IF EXISTS `favorite`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }
        }, "photo-favorite-1")
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * These names must match the CREATE TABLE names, or changes to those tables go unseen.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, "photo", "favorite")

    override fun clearAllTables() {
        // Room throws here when this is called on the main thread, unless main-thread queries were
        // allowed.
        assertNotMainThread()
        // Both deletes share one transaction, so a failure in either leaves both tables as they
        // were.
        beginTransaction()
        try {
            openHelper.writableDatabase.execSQL("DELETE FROM `photo`")
            openHelper.writableDatabase.execSQL("DELETE FROM `favorite`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    override fun photoDao(): PhotoDao = photos

    override fun favoriteDao(): FavoriteDao = favorites
}
