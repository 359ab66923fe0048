// Minimal stand-in for MaterialCalendar's month list (its recyclerView field is private in material 1.2.1).
package work.foreground;

import androidx.recyclerview.widget.RecyclerView;

public class CalendarHolder {
    /**
     * Null until something assigns the month list.
     */
    public RecyclerView recyclerView;
}
