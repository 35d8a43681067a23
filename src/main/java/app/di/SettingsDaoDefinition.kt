package app.di

import app.db.SettingsDao
import com.velsalix.purplewallpaperhd.data.db.AppDatabase
import org.koin.core.definition.Definition

// SettingsDao provided from AppDatabase instance
val SettingsDaoDefinition: Definition<SettingsDao> = { get<AppDatabase>().settingsDao() }
