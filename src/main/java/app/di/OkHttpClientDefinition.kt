package app.di

import com.velsalix.purplewallpaperhd.data.remote.provideOkHttpClient
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition

// Define how to create OkHttpClient
val OkHttpClientDefinition: Definition<OkHttpClient> = { provideOkHttpClient() }
