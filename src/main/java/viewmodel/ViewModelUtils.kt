/*
 * Holds styled-attribute id arrays for CardView and RecyclerView and resolves Koin-backed
 * ViewModels for an activity or fragment. getViewModel gets Koin from the owner and builds
 * parameters from the class and owner. It then takes the ViewModelStore of the owner found in
 * those parameters and fetches the instance through a ViewModelProvider built from the root scope.
 * When Koin logs at DEBUG, it also times the fetch. The object also implements two interfaces, two
 * of whose methods are left empty.
 */
package viewmodel

import android.content.ComponentCallbacks
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.velsalix.purplewallpaperhd.R
import f5.la_2
import k0.j0_2
import k5.l2_2
import k5.n2_2
import org.koin.android.ext.android.getKoin
import org.koin.core.logger.Level
import org.koin.core.scope.ScopeDefinition
import org.koin.core.time.measureDurationForResult
import s6.u1_2
import kotlin.reflect.KClass

public object ViewModelUtils : j0_2, l2_2 {

    /**
     * When passed to obtainStyledAttributes, each value comes back at its position in this array,
     * so reordering the ids changes which index holds which attribute.
     */
    @JvmField
    val cardViewAttrs = intArrayOf(
        android.R.attr.minWidth, android.R.attr.minHeight, R.attr.cardBackgroundColor,
        R.attr.cardCornerRadius, R.attr.cardElevation, R.attr.cardMaxElevation, R.attr.cardPreventCornerOverlap,
        R.attr.cardUseCompatPadding, R.attr.contentPadding, R.attr.contentPaddingBottom, R.attr.contentPaddingLeft,
        R.attr.contentPaddingRight, R.attr.contentPaddingTop
    )

    @JvmField
    val sharedInstance = u1_2(null)

    /**
     * Built like the card array, for RecyclerView: three framework attributes come first, followed
     * by app attributes.
     */
    @JvmField
    val recyclerViewAttrs = intArrayOf(
        android.R.attr.orientation, android.R.attr.clipToPadding,
        android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable,
        R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable,
        R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount,
        R.attr.stackFromEnd
    )

    @JvmStatic
    fun <T : ViewModel> getViewModel(owner: LifecycleOwner, clazz: KClass<T>): T {
        // The owner must also be a ComponentCallbacks to reach Koin; otherwise the cast throws
        // ClassCastException.
        val koin = (owner as ComponentCallbacks).getKoin()
        val parameters = hd.a_2(clazz, owner)
        val storeOwner = parameters.b
        // Only a FragmentActivity or Fragment store owner is accepted; anything else throws
        // IllegalStateException naming the class and the owner.
        val viewModelStore: ViewModelStore = when (storeOwner) {
            is FragmentActivity -> storeOwner.viewModelStore
            is Fragment -> storeOwner.viewModelStore
            else -> throw IllegalStateException(
                "Can't getByClass ViewModel '${parameters.a}' on $storeOwner" +
                    " - Is not a FragmentActivity nor a Fragment neither a valid ViewModelStoreOwner"
            )
        }
        // The provider draws on Koin's root scope, not a narrower scope tied to the owner.
        val provider = ViewModelProvider(viewModelStore, hd.b_2(koin.getScope(ScopeDefinition.ROOT_SCOPE_ID), parameters))
        val modelClass = parameters.a.java
        val instance: T
        // Only at DEBUG level is the fetch wrapped in a timer and logged with its duration;
        // otherwise provider.get is called directly.
        if (koin.logger.isAt(Level.DEBUG)) {
            koin.logger.debug("!- ViewModelProvider getting instance")
            // Creates the instance and measures how long it took
            val result = measureDurationForResult(hd.c_2(provider, parameters, modelClass))
            instance = result.first
            val duration = result.second
            koin.logger.debug("!- ViewModelProvider got instance in $duration")
        } else {
            instance = provider.get(modelClass)
        }
        return instance
    }

    override fun zza_3(): Any? {
        @Suppress("UNUSED_VARIABLE")
        val list = n2_2.a
        return la_2.b.zza().zzd()
    }

    // No-op.
    override fun a(view: View) {
    }

    // No-op.
    override fun b() {
    }
}
