/*
 * Returns the get() result of one container field picked by an index fixed at construction.
 * Indices 0 to 5 read D, E, F, G, H and J in that order, and any other index reads I.
 */
package factory;

import javax.inject.Provider;

import app.reflect.Lambda;

import di.AppContainer;

public final class TertiarySingletonProvider extends Lambda implements Provider {
    public final int index;
    public final AppContainer factory;
    public TertiarySingletonProvider(AppContainer factory, int index) {
        super(0);
        this.index = index;
        this.factory = factory;
    }


    // Returns the container dependency selected by index
    @Override
    public final Object get() {
            switch (index) {
                // Although it is written first, default runs only when no case matches, for
                // example for index 6 or -1; indices 0 to 5 never reach it.
                default: {
                    return factory.I.get();
                }
                case 5: {
                    return factory.J.get();
                }
                case 4: {
                    return factory.H.get();
                }
                case 3: {
                    return factory.G.get();
                }
                case 2: {
                    return factory.F.get();
                }
                case 1: {
                    return factory.E.get();
                }
                case 0: {
                    return factory.D.get();
                }
            }
    }
}
