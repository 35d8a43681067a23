package di

import app.di.CoreModule
import app.di.FeatureModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The app's Koin modules, loaded by App.onCreate.
 */
object KoinModules {
    val appModules: List<Module> = listOf(module(moduleDeclaration = CoreModule), module(moduleDeclaration = FeatureModule))
}
