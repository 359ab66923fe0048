// Minimal stand-in for androidx AccessibilityNodeProviderCompat as ChipAccessHelper extends it; the int of its constructor is not used.
package provider;

import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

public abstract class ResultInfo extends AccessibilityNodeProviderCompat {
    public ResultInfo(int kind) {
        super();
    }
}
