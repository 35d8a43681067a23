package app.di

import app.db.dao.PhotoDao
import com.velsalix.purplewallpaperhd.data.db.AppDatabase
import org.koin.core.definition.Definition

// PhotoDao provided from AppDatabase instance
val PhotoDaoDefinition: Definition<PhotoDao> = { get<AppDatabase>().photoDao() }
