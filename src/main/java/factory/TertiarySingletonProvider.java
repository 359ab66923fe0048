package factory;

import Z1.a_2;

import app.reflect.Lambda;

import di.AppContainer;

/**
 * Maps indices 0 to 5 to providers D through J; any other index returns I.
 */
public final class TertiarySingletonProvider extends Lambda implements a_2 {
    public final int index;
    public final AppContainer factory;
    public TertiarySingletonProvider(AppContainer factory, int index) {
        super(0);
        this.index = index;
        this.factory = factory;
    }


    // Returns the container dependency selected by index
    @Override
    public final Object a() {
            switch (index) {
                default: {
                    return factory.I.a();
                }
                case 5: {
                    return factory.J.a();
                }
                case 4: {
                    return factory.H.a();
                }
                case 3: {
                    return factory.G.a();
                }
                case 2: {
                    return factory.F.a();
                }
                case 1: {
                    return factory.E.a();
                }
                case 0: {
                    return factory.D.a();
                }
            }
    }
}
