// Minimal stand-in for customview's ExploreByTouchHelper, whose focus ids and node/event builders are private there.
package app.accessibility;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.ViewCompat;

import nodeinfo.NodeInfo;

/**
 * A view that exposes virtual child views to accessibility services, with the ids of the virtual
 * views holding accessibility and keyboard focus (Integer.MIN_VALUE: none; -1: the host view).
 */
public class VirtualHost {
    /**
     * Every virtual node and event names this view as its source, and events travel through its
     * parent.
     */
    public final View hostView;
    /**
     * Fetched once; sendEventForVirtualView checks isEnabled on each call.
     */
    public final AccessibilityManager accessibilityManager;
    public int accessibilityFocusedId = Integer.MIN_VALUE;
    /**
     * At most one virtual id holds keyboard focus, because setKeyboardFocus clears the previous
     * holder first.
     */
    public int keyboardFocusedId = Integer.MIN_VALUE;

    public VirtualHost(View hostView) {
        this.hostView = hostView;
        accessibilityManager = (AccessibilityManager) hostView.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /**
     * Id -1 returns the host's own node, filled in by ViewCompat. Any other id gets a fresh node
     * with source (hostView, id), parent hostView, and focus flags compared against the two
     * fields. For example, with keyboardFocusedId 3, the node for 3 is focused and the node for 4
     * is not.
     */
    public NodeInfo createNodeInfo(int virtualViewId) {
        if (virtualViewId == -1) {
            NodeInfo info = new NodeInfo(AccessibilityNodeInfo.obtain(hostView));
            ViewCompat.onInitializeAccessibilityNodeInfo(hostView, info);
            return info;
        }
        NodeInfo info = new NodeInfo(AccessibilityNodeInfo.obtain());
        info.setEnabled(hostView.isEnabled());
        info.setClassName("android.view.View");
        info.setPackageName(hostView.getContext().getPackageName());
        info.setSource(hostView, virtualViewId);
        info.setParent(hostView);
        info.setFocusable(true);
        info.setFocused(keyboardFocusedId == virtualViewId);
        info.setAccessibilityFocused(accessibilityFocusedId == virtualViewId);
        return info;
    }

    public boolean setKeyboardFocus(int virtualViewId) {
        // The host must hold real focus first; if requestFocus fails, nothing changes.
        if (!hostView.isFocused() && !hostView.requestFocus()) {
            return false;
        }
        // Asking again for the id that already has focus returns false and sends no event.
        if (keyboardFocusedId == virtualViewId) {
            return false;
        }
        if (keyboardFocusedId != Integer.MIN_VALUE) {
            // The previous holder's event is sent before the new one, so services see the old view
            // lose focus first.
            clearKeyboardFocus(keyboardFocusedId);
        }
        keyboardFocusedId = virtualViewId;
        sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }

    /**
     * Only the current holder can be cleared; any other id returns false.
     */
    public boolean clearKeyboardFocus(int virtualViewId) {
        if (keyboardFocusedId != virtualViewId) {
            return false;
        }
        keyboardFocusedId = Integer.MIN_VALUE;
        // Losing focus sends the same TYPE_VIEW_FOCUSED type as gaining it.
        sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }

    public boolean sendEventForVirtualView(int virtualViewId, int eventType) {
        ViewParent parent = hostView.getParent();
        // Nothing is sent for the no-view id, while accessibility is off, or while the host has no
        // parent. Otherwise the result is whatever the parent returns.
        if (virtualViewId == Integer.MIN_VALUE || !accessibilityManager.isEnabled() || parent == null) {
            return false;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        if (virtualViewId == -1) {
            hostView.onInitializeAccessibilityEvent(event);
        } else {
            // These fields match those createNodeInfo gives a virtual node, so the event's source
            // agrees with its node.
            event.setEnabled(true);
            event.setClassName("android.view.View");
            event.setPackageName(hostView.getContext().getPackageName());
            event.setSource(hostView, virtualViewId);
        }
        return parent.requestSendAccessibilityEvent(hostView, event);
    }
}
