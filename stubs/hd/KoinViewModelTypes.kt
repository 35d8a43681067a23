// Stand-ins for the Koin 2.0 view model helpers that viewmodel/ViewModelUtils.kt names (Koin 2.2.3
// no longer has them): the parameters a_2, the factory b_2 that asks a Koin scope for the view
// model, and the lookup c_2.
package hd

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** The view model class [a] and its owner [b]. */
class a_2<T : ViewModel>(val a: KClass<T>, val b: LifecycleOwner)

class b_2(private val scope: Scope, private val parameters: a_2<*>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.get(modelClass)
}

class c_2<T : ViewModel>(
    private val provider: ViewModelProvider,
    private val parameters: a_2<T>,
    private val modelClass: Class<T>
) : () -> T {
    override fun invoke(): T = provider.get(modelClass)
}
