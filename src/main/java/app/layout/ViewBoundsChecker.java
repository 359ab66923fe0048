// Minimal stand-in for recyclerview's ViewBoundsCheck.BoundFlags (package-private in recyclerview 1.2.1).
package app.layout;

/**
 * Compares a child's edges with its parent's (recyclerview's ViewBoundsCheck.BoundFlags,
 * package-private there). Each 4-bit group of flags says which results (1 greater, 2 equal,
 * 4 less) are accepted for: child start vs parent start (bits 0-3), child start vs parent end
 * (4-7), child end vs parent start (8-11), child end vs parent end (12-15).
 */
public final class ViewBoundsChecker {
    public int flags;
    public int parentStart;
    public int parentEnd;
    public int childStart;
    public int childEnd;

    private static int compare(int x, int y) {
        // Each result is a single bit, so one group can accept several results: 2|4 = 6 accepts
        // equal or less.
        return x > y ? 1 : x == y ? 2 : 4;
    }

    private boolean accepts(int shift, int child, int parent) {
        // A group with no bits set places no limit. Example: flags 0x6 accepts only childStart <=
        // parentStart.
        return (flags & (7 << shift)) == 0 || (flags & (compare(child, parent) << shift)) != 0;
    }

    public boolean matches() {
        return accepts(0, childStart, parentStart) && accepts(4, childStart, parentEnd)
                && accepts(8, childEnd, parentStart) && accepts(12, childEnd, parentEnd);
    }
}
