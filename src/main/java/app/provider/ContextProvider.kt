/*
 * Supplies the Koin container with the App instance as a Context, returning the one object held
 * since construction and ignoring scope and parameters.
 */
package app.provider

import android.content.Context
import com.velsalix.purplewallpaperhd.App
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class ContextProvider(app: App) : Function2<Scope, DefinitionParameters, Context> {

    private val context = app

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Context {
        return context
    }
}
