// Minimal stand-in for the dependency-injection component: the provider fields the factory providers read.
package di;

import javax.inject.Provider;

/**
 * Holds the app's dependency providers; the singleton providers in factory pick one by index.
 */
public final class AppContainer {
    /**
     * None of these fields is final and all start null, so each must be assigned before it is
     * read.
     */
    public Provider A, B, C, D, E, F, G, H, I, J, K, L, O, P, Q, R, S, T, U, V, W, X, Y, Z;
    public Provider a0, d0, e0, f0, g0, h0, i0, j0, k0;
    public Provider o, p, q, r, s, t, u, v, w, x, y, z;
}
