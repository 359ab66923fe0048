// Minimal stand-in for material Chip's ExploreByTouchHelper subclass (private in material): a VirtualHost over the chip.
package chips;

import android.view.accessibility.AccessibilityNodeProvider;

import app.accessibility.VirtualHost;

import com.google.android.material.chip.Chip;

import nodeinfo.NodeInfo;

/**
 * A chip as a virtual view host: virtual view 0 is the chip body, 1 its close icon. Their nodes
 * come from the chip's own touch helper while the chip has one (a close icon with a listener), with
 * the focus this host keeps.
 */
public final class ChipHost extends VirtualHost {
    public final Chip chip;

    public ChipHost(Chip chip) {
        super(chip);
        this.chip = chip;
    }

    @Override
    public NodeInfo createNodeInfo(int virtualViewId) {
        AccessibilityNodeProvider provider = chip.getAccessibilityNodeProvider();
        // With no provider the chip has no touch helper, so the base host builds the node.
        if (provider == null) {
            return super.createNodeInfo(virtualViewId);
        }
        NodeInfo info = new NodeInfo(provider.createAccessibilityNodeInfo(virtualViewId));
        // Both focus flags come from the ids this host keeps and replace whatever the provider
        // set.
        info.setFocused(keyboardFocusedId == virtualViewId);
        info.setAccessibilityFocused(accessibilityFocusedId == virtualViewId);
        return info;
    }
}
