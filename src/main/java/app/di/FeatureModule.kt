package app.di

import app.db.dao.PhotoDao
import app.db.dao.FavoriteDao
import app.viewmodel.AdsJsonViewModel
import app.viewmodel.PhotoViewModel
import com.velsalix.purplewallpaperhd.domain.repository.AdsJsonRepository
import com.velsalix.purplewallpaperhd.domain.repository.PhotoRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ModuleDeclaration

// Feature module: provides repositories, ViewModels, and DAO bindings.
val FeatureModule: ModuleDeclaration = {
    // Room DAOs: resolve PhotoDao and FavoriteDao from the AppDatabase single
    single<PhotoDao>(definition = PhotoDaoDefinition)

    single<FavoriteDao>(definition = FavoriteDaoDefinition)

    // Repositories: resolved by the ViewModels
    single<PhotoRepository>(definition = PhotoRepositoryDefinition)

    single<AdsJsonRepository>(definition = AdsJsonDataSourceDefinition)

    viewModel<PhotoViewModel>(definition = PhotoViewModelDefinition)

    viewModel<AdsJsonViewModel>(definition = AdsViewModelDefinition)
}
