package app.di

import prefs.PrefsStore
import com.velsalix.purplewallpaperhd.core.threading.SchedulerProvider
import com.velsalix.purplewallpaperhd.data.db.AppDatabase
import okhttp3.OkHttpClient
import org.koin.dsl.ModuleDeclaration

// Core module: provides basic dependencies like OkHttpClient, Retrofit service, and the Room database
val CoreModule: ModuleDeclaration = {
    // OkHttpClient provided as a single instance
    single<OkHttpClient>(definition = OkHttpClientDefinition)

    // ApiService provided as a single instance
    single<com.velsalix.purplewallpaperhd.data.remote.service.ApiService>(
        definition = ApiServiceDefinition
    )

    single<PrefsStore>(definition = PrefsStoreDefinition)

    // Room database provided as a single instance
    single<AppDatabase>(definition = AppDatabaseDefinition)

    // SchedulerProvider used by the ViewModels
    single<SchedulerProvider>(definition = SchedulerProviderDefinition)
}
