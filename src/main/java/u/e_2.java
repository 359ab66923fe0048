// Minimal stand-in for the compiler's synthetic equality helper of unboxed int constants.
package u;

public final class e_2 {
    public static boolean a(int first, int second) {
        return first == second;
    }
}
