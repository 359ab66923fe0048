// Minimal stand-in for MaterialCalendar's month list (its recyclerView field is private in material 1.2.1).
package com.google.android.material.datepicker;

import androidx.recyclerview.widget.RecyclerView;

public class l_2 {
    public RecyclerView k0;
}
