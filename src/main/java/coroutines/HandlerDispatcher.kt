/*
 * Creates an asynchronous Handler for a looper through reflection. It keeps one built on the main
 * looper and passed to a_2 as mainLooperContext, or null if building it throws.
 */
package coroutines

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import jc.a_2
import jc.b_2

// Built once from the main looper; null when the handler cannot be created.
private val mainLooperContext: b_2? = runCatching { a_2(asHandler(Looper.getMainLooper())) }.getOrNull()

@Volatile
private var choreographer: Choreographer? = null

fun asHandler(looper: Looper): Handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
    Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
} else try {
    // Below API 28 the (Looper, Callback, Boolean) constructor is tried. Only
    // NoSuchMethodException falls back to a plain Handler.
    Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.java
    ).newInstance(looper, null, true)
} catch (e: NoSuchMethodException) {
    Handler(looper)
}
