package app.callbacks;

import ac.l_2;
import b7.c_2;
import ya.b_2;

/**
 * Serves both interfaces with one callback: accept and onSuccess each pass the value unchanged to
 * callback.c.
 */
public final class ResultForwarder
        implements b_2,
        c_2 {
    public final int type;
    public final l_2 callback;

    public ResultForwarder(l_2 callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        l_2 callback = this.callback;
        if (this.type != 0) {
            callback.c(value);
        } else {
            callback.c(value);
        }
    }

    @Override
    public final void onSuccess(Object value) {
        l_2 callback = this.callback;
        callback.c(value);
    }
}
