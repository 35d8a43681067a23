package app.di

import app.db.dao.FavoriteDao
import com.velsalix.purplewallpaperhd.data.db.AppDatabase
import org.koin.core.definition.Definition

// FavoriteDao provided from AppDatabase instance
val FavoriteDaoDefinition: Definition<FavoriteDao> = { get<AppDatabase>().favoriteDao() }
