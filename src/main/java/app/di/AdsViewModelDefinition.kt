/*
 * Koin recipe that builds an AdsJsonViewModel.
 */
package app.di

import app.viewmodel.AdsJsonViewModel
import com.velsalix.purplewallpaperhd.core.threading.SchedulerProvider
import com.velsalix.purplewallpaperhd.domain.repository.AdsJsonRepository
import org.koin.core.definition.Definition

/**
 * Both dependencies must be bound in a loaded module, or creation fails.
 */
val AdsViewModelDefinition: Definition<AdsJsonViewModel> = {
    AdsJsonViewModel(
        get<AdsJsonRepository>(),
        get<SchedulerProvider>()
    )
}
