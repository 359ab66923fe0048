// Minimal stand-in for androidx ViewCompat as ChipAccessHelper names it: viewMap is its view map, the one of P.U_2.
package core;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static final WeakHashMap viewMap = P.U_2.a;
}
