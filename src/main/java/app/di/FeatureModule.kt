package app.di

import app.db.SettingsDao
import app.db.WallpaperDao
import app.viewmodel.AdsJsonViewModel
import app.viewmodel.PhotoViewModel
import com.velsalix.purplewallpaperhd.domain.repository.AdsJsonRepository
import com.velsalix.purplewallpaperhd.domain.repository.PhotoRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ModuleDeclaration

// Feature module: provides repositories, ViewModels, and DAO bindings.
val FeatureModule: ModuleDeclaration = {
    // Room DAOs: resolve SettingsDao and WallpaperDao from the AppDatabase single
    single<SettingsDao>(definition = SettingsDaoDefinition)

    single<WallpaperDao>(definition = WallpaperDaoDefinition)

    // Repositories: resolved by the ViewModels
    single<PhotoRepository>(definition = PhotoRepositoryDefinition)

    single<AdsJsonRepository>(definition = AdsJsonDataSourceDefinition)

    viewModel<PhotoViewModel>(definition = PhotoViewModelDefinition)

    viewModel<AdsJsonViewModel>(definition = AdsViewModelDefinition)
}
