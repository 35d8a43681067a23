/*
 * Keeps four untyped slots whose meaning depends on the constructor that filled them: ad loaders
 * and preferences for an activity, request-coalescing state, error details, or four values copied
 * into a builder. Each method casts the slots to the types its own constructor stored, so a
 * mismatched instance throws ClassCastException. Coalescing needs holdIfInFlight before a request
 * is sent and onRequestFinished after it ends, both synchronized on this object.
 */
package adstate

import android.app.Activity
import prefs.PrefsHelper
import java.util.HashMap
import java.util.concurrent.BlockingQueue
import java.util.concurrent.PriorityBlockingQueue
import v7.c_2
import app.ads.a6_2
import app.ads.g6_2
import app.ads.ml
import app.ads.nm
import app.ads.o6_2
import app.ads.om
import app.ads.rl
import app.ads.sl
import app.ads.sm
import app.ads.tl
import app.ads.tm
import app.ads.un
import app.ads.w5_2

class AdManager : ml {
    @JvmField
    var adMobLoader: Any? // AdMob state
    @JvmField
    var startAppLoader: Any? // StartApp state
    @JvmField
    var unityLoader: Any? // Unity state
    @JvmField
    var preferences: Any? // PrefsHelper

    constructor(activity: Activity) {
        adMobLoader = AdMobLoader(activity) // Khởi tạo trạng thái AdMob
        startAppLoader = StartAppManager(activity)
        unityLoader = UnityAdManager(activity)
        preferences = PrefsHelper(activity)
    }
    /**
     * The map starts empty and maps a cache key to requests held behind the one in flight; a null
     * value means one request is in flight with nobody waiting.
     */
    constructor(dispatcher: w5_2, queue: PriorityBlockingQueue<g6_2>, delivery: a6_2) {
        adMobLoader = HashMap<Any, Any>()
        preferences = delivery
        startAppLoader = dispatcher
        unityLoader = queue
    }
    /**
     * Recurses on the cause, so three nested throwables yield three linked instances, the last
     * with null preferences.
     */
    constructor(e: Throwable, trimmer: c_2) {
        adMobLoader = e.localizedMessage
        startAppLoader = e::class.java.name
        unityLoader = trimmer.a(e.stackTrace)
        preferences = e.cause?.let { AdManager(it, trimmer) }
    }
    constructor(rlItem: rl, stringItem: String, unItem: un, secondString: String) {
        adMobLoader = rlItem
        startAppLoader = stringItem
        unityLoader = unItem
        preferences = secondString
    }

    fun getAdMobLoader(): AdMobLoader = adMobLoader as AdMobLoader
    fun getUnityLoader(): UnityAdManager = unityLoader as UnityAdManager

    @Synchronized
    fun onRequestFinished(request: g6_2) {
        val cacheKey = request.zzj()
        // Removing first means a key with no waiters leaves the map, so the next holdIfInFlight
        // for it goes to the network.
        val waitingRequests = (adMobLoader as MutableMap<String, MutableList<g6_2>?>).remove(cacheKey)

        if (waitingRequests != null && waitingRequests.isNotEmpty()) {
            if (o6_2.a) {
                o6_2.c(
                    "%d waiting requests for cacheKey=%s; resend to network",
                    waitingRequests.size,
                    cacheKey
                )
            }
            val nextRequest = waitingRequests.removeAt(0)
            (adMobLoader as MutableMap<String, MutableList<g6_2>?>).put(cacheKey, waitingRequests)
            synchronized(nextRequest.e) {
                nextRequest.k = this
            }
            try {
                (unityLoader as BlockingQueue<g6_2>).put(nextRequest)
            } catch (e: InterruptedException) {
                o6_2.b("Couldn't add request to queue. %s", e.toString())
                Thread.currentThread().interrupt()
                val mThread = startAppLoader as w5_2
                mThread.d = true
                mThread.interrupt()
            }
        }
    }
    /**
     * Works only on the four-argument constructor's values; before each object's b is written, a
     * set c flag makes it call o() once and clear the flag.
     */
    override fun g(builder: sm) {
        val rlItem = adMobLoader as rl
        val stringItem = startAppLoader as String
        val unItem = unityLoader as un
        val secondString = preferences as String

        val slBuilder = (builder.b as tm).v().k() as sl
        if (slBuilder.c) {
            slBuilder.o()
            slBuilder.c = false
        }
        tl.y(slBuilder.b as tl, rlItem)
        if (builder.c) {
            builder.o()
            builder.c = false
        }
        tm.E(builder.b as tm, slBuilder.m() as tl)

        val nmBuilder = (builder.b as tm).w().k() as nm
        if (nmBuilder.c) {
            nmBuilder.o()
            nmBuilder.c = false
        }
        om.x(nmBuilder.b as om, stringItem)

        nmBuilder.p(unItem)
        builder.q(nmBuilder)

        builder.r(secondString)
    }

    @Synchronized
    fun holdIfInFlight(request: g6_2): Boolean {
        val cacheKey = request.zzj()
        val map = (adMobLoader as MutableMap<String, MutableList<g6_2>?>)

        // containsKey, not a null check, because an in-flight key with no waiters maps to null.
        // Example: A with key k maps k to null; B with k is held in [B] and returns true.
        if (map.containsKey(cacheKey)) {
            var queue = map[cacheKey]
            if (queue == null) {
                queue = ArrayList()
            }
            request.zzm("waiting-for-response")
            queue.add(request)
            map.put(cacheKey, queue)
            if (o6_2.a) {
                o6_2.a("Request for cacheKey=%s is in flight, putting on hold.", cacheKey)
            }
            return true
        } else {
            // Returning false tells the caller to send the request itself.
            map.put(cacheKey, null)
            synchronized(request.e) {
                request.k = this
            }
            if (o6_2.a) {
                o6_2.a("new request, sending to network %s", cacheKey)
            }
        }
        return false
    }

}
