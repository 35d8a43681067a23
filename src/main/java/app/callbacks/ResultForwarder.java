package app.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * Serves both interfaces with one callback: accept and onSuccess each pass the value unchanged to
 * callback.invoke.
 */
public final class ResultForwarder
        implements Consumer,
        OnSuccessListener {
    public final int type;
    public final Function1 callback;

    public ResultForwarder(Function1 callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        if (this.type != 0) {
            callback.invoke(value);
        } else {
            callback.invoke(value);
        }
    }

    @Override
    public final void onSuccess(Object value) {
        callback.invoke(value);
    }
}
