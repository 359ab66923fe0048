package factory;

import Z1.a_2;

import app.reflect.Lambda;

import di.AppContainer;

/**
 * Maps a fixed index to one container provider; several indices share a target, such as 27 and 28
 * on K, and 2, 4 and 25 on o.
 */
public final class SecondarySingletonProvider extends Lambda implements a_2 {
    public final int index;
    public final AppContainer factory;
    public SecondarySingletonProvider(AppContainer factory, int index) {
        super(0);
        this.index = index;
        this.factory = factory;
    }


    // Returns the container dependency selected by index
    @Override
    public final Object a() {
            // Any index outside 0 to 28 returns L.
            switch (index) {
                case 27: {
                    return factory.K.a();
                }
                case 28: {
                    return factory.K.a();
                }
                case 26: {
                    return factory.p.a();
                }
                case 25: {
                    return factory.o.a();
                }
                case 24: {
                    return factory.v.a();
                }
                case 23: {
                    return factory.u.a();
                }
                case 22: {
                    return factory.s.a();
                }
                case 21: {
                    return factory.r.a();
                }
                case 20: {
                    return factory.q.a();
                }
                case 19: {
                    return factory.C.a();
                }
                case 18: {
                    return factory.B.a();
                }
                case 17: {
                    return factory.A.a();
                }
                case 16: {
                    return factory.z.a();
                }
                case 15: {
                    return factory.y.a();
                }
                case 14: {
                    return factory.x.a();
                }
                case 13: {
                    return factory.p.a();
                }
                case 12: {
                    return factory.w.a();
                }
                case 11: {
                    return factory.v.a();
                }
                case 10: {
                    return factory.u.a();
                }
                case 9: {
                    return factory.t.a();
                }
                case 8: {
                    return factory.s.a();
                }
                case 7: {
                    return factory.r.a();
                }
                case 6: {
                    return factory.q.a();
                }
                case 5: {
                    return factory.p.a();
                }
                case 4: {
                    return factory.o.a();
                }
                case 3: {
                    return factory.z.a();
                }
                case 2: {
                    return factory.o.a();
                }
                case 1: {
                    return factory.C.a();
                }
                case 0: {
                    return factory.B.a();
                }
                default: {
                    return factory.L.a();
                }
            }
    }
}
