package app.di

import com.velsalix.purplewallpaperhd.domain.repository.PhotoRepository
import org.koin.core.definition.Definition

// Define how to create PhotoViewModel with its dependencies
val PhotoViewModelDefinition: Definition<app.viewmodel.PhotoViewModel> = {
    app.viewmodel.PhotoViewModel(
        get<PhotoRepository>(),
        get<com.velsalix.purplewallpaperhd.core.threading.SchedulerProvider>()
    )
}
