package com.velsalix.purplewallpaperhd.data.db

import androidx.room.RoomDatabase

import app.db.dao.FavoriteDao
import app.db.dao.PhotoDao

/**
 * AppDatabase_Impl is the concrete class, and each DAO is obtained through these abstract getters.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun favoriteDao(): FavoriteDao
    abstract fun photoDao(): PhotoDao
}
