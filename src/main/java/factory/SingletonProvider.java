package factory;

import Z1.a_2;

import app.reflect.Lambda;

import di.AppContainer;

/**
 * Maps a fixed index to one container provider, so many providers can share this one class.
 */
public final class SingletonProvider extends Lambda implements a_2 {
    public final int index;
    public final AppContainer factory;
    public SingletonProvider(AppContainer factory, int index) {
        super(0);
        this.index = index;
        this.factory = factory;
    }


    // Returns the container dependency selected by index
    @Override
    public final Object a() {
            // Index 0 and index 20 both return T; any index without a case returns A.
            switch (index) {
                case 16: {
                    return factory.P.a();
                }
                case 14: {
                    return factory.k0.a();
                }
                case 13: {
                    return factory.i0.a();
                }
                case 12: {
                    return factory.h0.a();
                }
                case 11: {
                    return factory.g0.a();
                }
                case 10: {
                    return factory.O.a();
                }
                case 9: {
                    return factory.f0.a();
                }
                case 8: {
                    return factory.e0.a();
                }
                case 7: {
                    return factory.d0.a();
                }
                case 6: {
                    return factory.a0.a();
                }
                case 5: {
                    return factory.Z.a();
                }
                case 4: {
                    return factory.Y.a();
                }
                case 3: {
                    return factory.X.a();
                }
                case 2: {
                    return factory.W.a();
                }
                case 1: {
                    return factory.V.a();
                }
                case 0: {
                    return factory.T.a();
                }
                case 28: {
                    return factory.x.a();
                }
                case 27: {
                    return factory.y.a();
                }
                case 26: {
                    return factory.v.a();
                }
                case 25: {
                    return factory.u.a();
                }
                case 24: {
                    return factory.s.a();
                }
                case 23: {
                    return factory.r.a();
                }
                case 22: {
                    return factory.q.a();
                }
                case 21: {
                    return factory.U.a();
                }
                case 20: {
                    return factory.T.a();
                }
                case 19: {
                    return factory.S.a();
                }
                case 15: {
                    return factory.j0.a();
                }
                case 18: {
                    return factory.R.a();
                }
                case 17: {
                    return factory.Q.a();
                }
                default: {
                    return factory.A.a();
                }
            }
    }
}
