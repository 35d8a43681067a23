/*
 * Wraps a Kotlin Function1 as an RxJava Consumer. FavoriteClickListener builds one with type 1
 * around ErrorReporter.INSTANCE to receive insert errors.
 */
package app.callbacks;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class FlowConsumer
        implements Consumer {
    /**
     * type only chooses between the two branches of accept, and both make the same call.
     */
    public final int type;
    public final Function1 callback;

    public FlowConsumer(Function1 callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    /**
     * Hands each accepted value, unchanged, to callback.invoke.
     */
    @Override
    public final void accept(Object value) {
        if (this.type != 0) {
            callback.invoke(value);
        } else {
            callback.invoke(value);
        }
    }
}
