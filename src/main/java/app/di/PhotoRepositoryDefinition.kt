package app.di

import app.db.dao.PhotoDao
import app.db.dao.FavoriteDao
import org.koin.core.definition.Definition

// This defines how to instantiate a PhotoRepository
val PhotoRepositoryDefinition: Definition<app.repository.PhotoRepositoryImpl> = {
    app.repository.PhotoRepositoryImpl(get<com.velsalix.purplewallpaperhd.data.remote.service.ApiService>(), get<PhotoDao>(), get<FavoriteDao>())
}
