// Minimal stand-in for a RecyclerView's LayoutManager (RecyclerView's mLayout is package-private in recyclerview 1.2.1).
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public final class ListLayout {
    /**
     * Null while the list has no layout manager.
     */
    public static ListLayout of(RecyclerView recyclerView) {
        // Builds a new, stateless wrapper on each call, so any two instances are interchangeable.
        return recyclerView.getLayoutManager() == null ? null : new ListLayout();
    }

    public void smoothScrollToPosition(RecyclerView recyclerView, int position) {
        // Delegates to the list itself.
        recyclerView.smoothScrollToPosition(position);
    }
}
