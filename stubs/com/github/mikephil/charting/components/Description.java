// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description (no registry
// here serves MPAndroidChart): only the switch the statistics screen turns off.
package com.github.mikephil.charting.components;

public class Description {
    /**
     * Nothing reads this flag here; the library draws the description text while it is enabled.
     */
    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
