/*
 * Supplies the Koin container with the App instance as its Application, returning that same object
 * on every call whatever the scope or parameters.
 */
package app.provider

import android.app.Application
import com.velsalix.purplewallpaperhd.App
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class ApplicationProvider(app: App) : Function2<Scope, DefinitionParameters, Application> {

    private val context = app

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Application {
        return context
    }
}
