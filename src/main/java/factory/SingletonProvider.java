/*
 * Maps an integer index, fixed at construction, to one field of the container and returns that
 * field's get() result on every get() call. The switch lists indices 0 through 28 out of numeric
 * order, which has no effect because Java selects the branch by value. Index 0 and index 20 both
 * read factory.T, so providers built with either index draw from the same field. Any other index
 * returns factory.A.get().
 */
package factory;

import javax.inject.Provider;

import app.reflect.Lambda;

import di.AppContainer;

public final class SingletonProvider extends Lambda implements Provider {
    public final int index;
    public final AppContainer factory;
    /**
     * Both arguments are kept as given. The container is not read until get() runs, so a null
     * container or an unlisted index shows up only then.
     */
    public SingletonProvider(AppContainer factory, int index) {
        super(0);
        this.index = index;
        this.factory = factory;
    }


    // Returns the container dependency selected by index
    @Override
    public final Object get() {
            // For example, index 15 appears between 19 and 18 in the source yet returns
            // factory.j0.get(), and index 14 returns factory.k0.get().
            switch (index) {
                case 16: {
                    return factory.P.get();
                }
                case 14: {
                    return factory.k0.get();
                }
                case 13: {
                    return factory.i0.get();
                }
                case 12: {
                    return factory.h0.get();
                }
                case 11: {
                    return factory.g0.get();
                }
                case 10: {
                    return factory.O.get();
                }
                case 9: {
                    return factory.f0.get();
                }
                case 8: {
                    return factory.e0.get();
                }
                case 7: {
                    return factory.d0.get();
                }
                case 6: {
                    return factory.a0.get();
                }
                case 5: {
                    return factory.Z.get();
                }
                case 4: {
                    return factory.Y.get();
                }
                case 3: {
                    return factory.X.get();
                }
                case 2: {
                    return factory.W.get();
                }
                case 1: {
                    return factory.V.get();
                }
                case 0: {
                    return factory.T.get();
                }
                case 28: {
                    return factory.x.get();
                }
                case 27: {
                    return factory.y.get();
                }
                case 26: {
                    return factory.v.get();
                }
                case 25: {
                    return factory.u.get();
                }
                case 24: {
                    return factory.s.get();
                }
                case 23: {
                    return factory.r.get();
                }
                case 22: {
                    return factory.q.get();
                }
                case 21: {
                    return factory.U.get();
                }
                case 20: {
                    return factory.T.get();
                }
                case 19: {
                    return factory.S.get();
                }
                case 15: {
                    return factory.j0.get();
                }
                case 18: {
                    return factory.R.get();
                }
                case 17: {
                    return factory.Q.get();
                }
                // Every index from 0 to 28 has its own case, so only negative values or values
                // above 28 land here.
                default: {
                    return factory.A.get();
                }
            }
    }
}
