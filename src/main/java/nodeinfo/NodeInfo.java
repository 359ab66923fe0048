// Minimal stand-in for androidx AccessibilityNodeInfoCompat, whose mInfo is private in core 1.6.0: info is that node.
package nodeinfo;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class NodeInfo extends AccessibilityNodeInfoCompat {
    /**
     * The same node object the compat wrapper was built from, kept for direct access.
     */
    public final AccessibilityNodeInfo info;

    public NodeInfo(AccessibilityNodeInfo info) {
        super(info);
        this.info = info;
    }
}
