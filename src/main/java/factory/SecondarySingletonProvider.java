/*
 * Maps an integer index, fixed at construction, to one field of the container and returns that
 * field's get() result each time get() is called. The index and container are kept in final
 * fields, and get() only switches on the index and delegates, so each call goes back to that
 * field's own get(). Several indices share a field: 27 and 28 both read K, and 5, 13 and 26 all
 * read p. Any index outside 0 to 28 falls to the default.
 */
package factory;

import javax.inject.Provider;

import app.reflect.Lambda;

import di.AppContainer;

public final class SecondarySingletonProvider extends Lambda implements Provider {
    public final int index;
    public final AppContainer factory;
    /**
     * Both arguments are stored as given. The constructor neither checks the index nor reads the
     * container, so an unlisted index only shows up when get() runs, as the default result.
     */
    public SecondarySingletonProvider(AppContainer factory, int index) {
        super(0);
        this.index = index;
        this.factory = factory;
    }


    // Returns the container dependency selected by index
    @Override
    public final Object get() {
            // Java picks the branch by value, so the descending order of the cases has no effect.
            // For example, index 9 returns factory.t.get(), and no other index reads that field.
            switch (index) {
                case 27: {
                    return factory.K.get();
                }
                case 28: {
                    return factory.K.get();
                }
                case 26: {
                    return factory.p.get();
                }
                case 25: {
                    return factory.o.get();
                }
                case 24: {
                    return factory.v.get();
                }
                case 23: {
                    return factory.u.get();
                }
                case 22: {
                    return factory.s.get();
                }
                case 21: {
                    return factory.r.get();
                }
                case 20: {
                    return factory.q.get();
                }
                case 19: {
                    return factory.C.get();
                }
                case 18: {
                    return factory.B.get();
                }
                case 17: {
                    return factory.A.get();
                }
                case 16: {
                    return factory.z.get();
                }
                case 15: {
                    return factory.y.get();
                }
                case 14: {
                    return factory.x.get();
                }
                case 13: {
                    return factory.p.get();
                }
                case 12: {
                    return factory.w.get();
                }
                case 11: {
                    return factory.v.get();
                }
                case 10: {
                    return factory.u.get();
                }
                case 9: {
                    return factory.t.get();
                }
                case 8: {
                    return factory.s.get();
                }
                case 7: {
                    return factory.r.get();
                }
                case 6: {
                    return factory.q.get();
                }
                case 5: {
                    return factory.p.get();
                }
                case 4: {
                    return factory.o.get();
                }
                case 3: {
                    return factory.z.get();
                }
                case 2: {
                    return factory.o.get();
                }
                case 1: {
                    return factory.C.get();
                }
                case 0: {
                    return factory.B.get();
                }
                // Reached for any index below 0 or above 28, such as -1 or 29, and each of these
                // returns factory.L.get().
                default: {
                    return factory.L.get();
                }
            }
    }
}
