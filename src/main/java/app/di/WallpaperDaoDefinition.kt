package app.di

import app.db.WallpaperDao
import com.velsalix.purplewallpaperhd.data.db.AppDatabase
import org.koin.core.definition.Definition

// WallpaperDao provided from AppDatabase instance
val WallpaperDaoDefinition: Definition<WallpaperDao> = { get<AppDatabase>().wallpaperDao() }
