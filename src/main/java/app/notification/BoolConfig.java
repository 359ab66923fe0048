package app.notification;

import c.n_2;

/**
 * Boolean config value whose a() hook does nothing.
 */
public final class BoolConfig extends n_2 {
    public BoolConfig(boolean _default) {
        super(_default);
    }

    @Override
    public final void a() {
    }
}
