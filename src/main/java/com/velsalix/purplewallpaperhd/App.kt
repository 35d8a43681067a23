package com.velsalix.purplewallpaperhd

import adcallbacks.AppOpenCallback
import adtasks.ShowAdRunnable

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper

import com.aibangdev.myadslibrary.adsmanager.admob.AppOpenManager
import com.google.android.gms.ads.MobileAds
import com.startapp.sdk.adsbase.StartAppAd

import di.KoinModules

import events.AdJsonLoadedEvent

import f5.b9_2

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.SubscriberMethod
import org.greenrobot.eventbus.SubscriberMethodFinder
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.android.AndroidComponentsImpl
import org.koin.core.KoinApplication
import org.koin.core.definition.BeanDefinition
import org.koin.core.error.KoinAppAlreadyStartedException
import org.koin.core.logger.Level

import timber.log.Timber

/**
 * Registers itself on the default EventBus in onCreate, so an AdJsonLoadedEvent reaches
 * onAdJsonLoaded for the life of the process.
 */
class App : Application(), AppOpenCallback {
    /**
     * Assigned only as the last step of onCreate, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appOpenManager: AppOpenManager

    /**
     * Runs on the main looper after 200 ms, and the runnable keeps a reference to the activity
     * until then.
     */
    override fun scheduleAdForActivity(activity: Activity) {
        Handler(Looper.getMainLooper()).postDelayed(ShowAdRunnable(activity), 200)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread whatever thread posted the event, so both
     * writes below happen there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdJsonLoaded(event: AdJsonLoadedEvent) {
        appOpenManager.setAdsEnabled(true)
        appOpenManager.isAdJsonLoaded = true
    }

    override fun onCreate() {
        super.onCreate()
        // The completion listener is empty, so onCreate does not wait for ad initialization to
        // finish.
        MobileAds.initialize(this) {}
        StartAppAd.disableSplash()
        Timber.plant(Timber.DebugTree())
        Timber.plant(Timber.DebugTree())
        val eventBus = EventBus.getDefault()

        // make sure to have eventbus as a dependency
        val androidSdkAvailable = try {
            // True only when Looper exists and returns a main looper, and any reflective failure
            // counts as not running on Android.
            Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper").invoke(null) != null
        } catch (e: ClassNotFoundException) {
            false
        } catch (e: NoSuchMethodException) {
            false
        } catch (e: IllegalAccessException) {
            false
        } catch (e: InvocationTargetException) {
            false
        }
        if (androidSdkAvailable) {
            var androidDetected = false
            try {
                // A ClassNotFoundException here marks the Android EventBus classes as absent, and
                // startup then aborts with the exception below.
                AndroidComponentsImpl.d
                androidDetected = true
            } catch (ignore: ClassNotFoundException) {
            }
            if (!androidDetected) {
                throw kotlin.RuntimeException(
                    "It looks like you are using EventBus on Android," +
                            " make sure to add the \"eventbus\" Android library to your dependencies."
                )
            }
        }

        // register this app's @Subscribe methods, looking them up by reflection when not cached
        var subscriberMethods: List<SubscriberMethod>? =
            SubscriberMethodFinder.METHOD_CACHE.get(App::class.java)

        // A cache miss scans App and its superclasses by reflection, and the result is cached
        // afterwards.
        if (subscriberMethods == null) {
            val findStatePool = SubscriberMethodFinder.FIND_STATE_POOL
            // Takes a FindState from the four-slot pool under its lock and nulls the slot so no
            // other thread shares it. When all slots are empty a new FindState is created.
            val pooledState = synchronized(findStatePool) {
                var found: SubscriberMethodFinder.FindState? = null
                for (i in 0 until 4) {
                    if (found == null) {
                        val state = findStatePool[i]
                        if (state != null) {
                            findStatePool[i] = null
                            found = state
                        }
                    }
                }
                found
            }
            val findState = pooledState ?: SubscriberMethodFinder.FindState()
            findState.clazz = App::class.java
            findState.skipSuperClasses = false
            while (findState.clazz != null) {
                val methods: Array<Method> = try {
                    // If declaredMethods throws, only public methods are used. Those already
                    // include inherited ones, so the superclass walk is skipped.
                    findState.clazz.declaredMethods
                } catch (th: Throwable) {
                    val publicMethods = try {
                        findState.clazz.methods
                    } catch (error: LinkageError) {
                        throw EventBusException(
                            "Could not inspect methods of ${findState.clazz.name}" +
                                    ". Please make this class visible to EventBus annotation processor to avoid reflection.",
                            error
                        )
                    }
                    findState.skipSuperClasses = true
                    publicMethods
                }
                for (method in methods) {
                    val modifiers = method.modifiers
                    // public, and neither abstract, static, bridge nor synthetic
                    if ((modifiers and 1) != 0 && (modifiers and 0x1448) == 0) {
                        val parameterTypes = method.parameterTypes
                        // Only single-parameter methods qualify, and that parameter's type is the
                        // event type.
                        if (parameterTypes.size == 1) {
                            val annotation = method.getAnnotation(Subscribe::class.java)
                            if (annotation != null) {
                                val eventType = parameterTypes[0]
                                if (findState.checkAdd(method, eventType)) {
                                    val threadMode = annotation.threadMode
                                    findState.subscriberMethods.add(
                                        SubscriberMethod(
                                            method, eventType, threadMode, annotation.priority,
                                            annotation.sticky
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                if (findState.skipSuperClasses) {
                    findState.clazz = null
                    continue
                }
                // The walk goes up the hierarchy and stops before scanning java., javax., android.
                // or androidx. classes.
                findState.clazz = findState.clazz.superclass
                val name = findState.clazz.name
                if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                    || name.startsWith("androidx.")
                ) {
                    findState.clazz = null
                }
            }
            // The results are copied before the FindState is reset for reuse. If the pool is full,
            // the reset state is simply dropped.
            val foundMethods = ArrayList(findState.subscriberMethods)
            subscriberMethods = foundMethods
            findState.subscriberMethods.clear()
            findState.anyMethodByEventType.clear()
            findState.subscriberClassByMethodKey.clear()
            findState.methodKeyBuilder.setLength(0)
            findState.clazz = null
            findState.skipSuperClasses = false
            synchronized(findStatePool) {
                var recycled = false
                for (i in 0 until 4) {
                    if (!recycled && findStatePool[i] == null) {
                        findStatePool[i] = findState
                        recycled = true
                    }
                }
            }
            // This is thrown before the cache put, so an empty result is never cached.
            if (foundMethods.isEmpty()) {
                throw EventBusException(
                    "Subscriber ${App::class.java}" +
                            " and its super classes have no public methods with the @Subscribe annotation"
                )
            }
            SubscriberMethodFinder.METHOD_CACHE.put(App::class.java, subscriberMethods)
        }

        // Each found method becomes one subscription for this App, added while holding the bus
        // lock.
        synchronized(eventBus) {
            for (s in subscriberMethods!!) {
                eventBus.subscribe(this, s)
            }
        }
        // Registers this App as both Context and Application in the root scope, then loads
        // KoinModules.appModules.
        val startKoinBlock: (KoinApplication) -> Unit = { koinApplication ->
            val androidContext = this@App
            if (KoinApplication.logger.isAt(Level.INFO)) {
                KoinApplication.logger.info("[init] declare Android Context")
            }
            val contextDefinition = BeanDefinition<Context>(Context::class)
            contextDefinition.definition = { androidContext }
            contextDefinition.f = 1
            koinApplication.koin.rootScope.beanRegistry.saveDefinition(contextDefinition)
            val applicationDefinition = BeanDefinition<Application>(Application::class)
            applicationDefinition.definition = { androidContext }
            applicationDefinition.f = 1
            koinApplication.koin.rootScope.beanRegistry.saveDefinition(applicationDefinition)
            // load the app's Koin modules, timing them when INFO logging is on
            if (KoinApplication.logger.isAt(Level.INFO)) {
                // Elapsed nanoseconds divided by 1e6 gives milliseconds, for example 2_500_000 ns
                // gives 2.5 ms.
                val time = System.nanoTime()
                koinApplication.loadModulesAndScopes(KoinModules.appModules)
                val duration = (System.nanoTime() - time) / 1e6
                // The logged total is the root-scope definitions plus those of every registered
                // scope.
                val rootDefinitions = koinApplication.koin.rootScope.beanRegistry.definitions.size
                val definitions =
                    koinApplication.koin.scopeRegistry.definitions.values.sumOf { c -> c.definitions.size }
                KoinApplication.logger.info("total ${rootDefinitions + definitions} registered definitions")
                KoinApplication.logger.info("load modules in ${duration} ms")
            } else {
                koinApplication.loadModulesAndScopes(KoinModules.appModules)
            }
        }
        val koinStarter = startKoinBlock

        val koinApplication = KoinApplication()

        val instance = koinApplication.koin
        instance.scopeRegistry.instances.put(instance.rootScope.id, instance.rootScope)
        // b9_2.e holds the started KoinApplication, so a second start in the same process throws.
        if (b9_2.e != null) {
            throw KoinAppAlreadyStartedException()
        }
        b9_2.e = koinApplication
        // Definitions and modules must be loaded before eager instances are created, because those
        // may resolve Context.
        koinStarter(koinApplication)
        if (KoinApplication.logger.isAt(Level.DEBUG)) {
            val time = System.nanoTime()

            koinApplication.koin.createEagerInstances()
            val duration = (System.nanoTime() - time) / 1e6
            KoinApplication.logger.debug("instances started in ${duration} ms")
        } else {
            koinApplication.koin.createEagerInstances()
        }
        // Created after EventBus and Koin are set up, and both arguments are this App.
        appOpenManager = AppOpenManager(this, this)
    }
}
