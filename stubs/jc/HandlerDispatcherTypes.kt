// Stand-ins for the main-thread coroutine dispatcher types that coroutines/HandlerDispatcher.kt names:
// b_2 and the Handler-backed a_2.
package jc

import android.os.Handler

abstract class b_2

class a_2(handler: Handler) : b_2()
