package app.callbacks;

import ac.l_2;
import ya.b_2;

public final class ConsumerForwarder
        implements b_2 {
    public final int type;
    public final l_2 callback;

    public ConsumerForwarder(l_2 callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    /**
     * Passes each accepted value unchanged to callback.c.
     */
    @Override
    public final void accept(Object value) {
        l_2 callback = this.callback;
        if (this.type != 0) {
            callback.c(value);
        } else {
            callback.c(value);
        }
    }
}
