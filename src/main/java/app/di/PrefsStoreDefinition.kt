package app.di

import android.content.Context
import org.koin.core.definition.Definition
import prefs.PrefsStore

// PrefsStore over the app's default preferences
val PrefsStoreDefinition: Definition<PrefsStore> = { PrefsStore(get<Context>()) }
