package com.velsalix.purplewallpaperhd.data.db

import androidx.room.RoomDatabase

import dao.SettingsDao
import dao.WallpaperDao

/**
 * Room generates the concrete class, and each DAO is obtained through these abstract getters.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getWallpaperDao(): WallpaperDao
    abstract fun getSettingsDao(): SettingsDao
}
