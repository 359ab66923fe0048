// Minimal stand-in for recyclerview's ViewBoundsCheck.Callback (package-private in recyclerview 1.2.1).
package app.layout;

import android.view.View;

/**
 * The parent's and children's edges along one axis (recyclerview's ViewBoundsCheck.Callback,
 * package-private there).
 */
public interface LayoutManagerHelper {
    View getChildAt(int index);

    /**
     * The parent's start and end bound the axis, and a child's start and end are compared against
     * them.
     */
    int getParentStart();

    int getParentEnd();

    int getChildStart(View view);

    int getChildEnd(View view);
}
