package app.di

import com.velsalix.purplewallpaperhd.core.threading.SchedulerProvider
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.definition.Definition

// ui() is the Android main thread, io() the RxJava io pool
val SchedulerProviderDefinition: Definition<SchedulerProvider> = {
    object : SchedulerProvider {
        override fun ui(): Scheduler = AndroidSchedulers.mainThread()
        override fun io(): Scheduler = Schedulers.io()
    }
}
