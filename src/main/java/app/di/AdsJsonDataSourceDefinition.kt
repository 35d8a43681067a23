package app.di

import com.velsalix.purplewallpaperhd.data.remote.service.ApiService
import org.koin.core.definition.Definition

/**
 * Bound as AdsJsonRepository in FeatureModule; shares the ApiService single.
 */
val AdsJsonDataSourceDefinition: Definition<app.repository.AdsJsonRepositoryImpl> = {
    // Pass the ApiService instance to the data source implementation
    app.repository.AdsJsonRepositoryImpl(get<ApiService>())
}
