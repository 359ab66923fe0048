/*
 * Supplies accessibility node info and handles accessibility actions for virtual views drawn
 * inside a host view, and keeps focus state on the VirtualHost. Accessibility focus is held in
 * host.accessibilityFocusedId, where Integer.MIN_VALUE means no view has it. Keyboard focus
 * changes go through host methods. Actions on id -1 go to the host view itself. Clicks on virtual
 * views 0 and 1 reach the chip body or its close icon through the host seen as a ChipHost.
 */
package app.accessibility;

import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import nodeinfo.NodeInfo;

import chips.ChipHost;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

public final class ChipAccessHelper extends AccessibilityNodeProviderCompat {

    public final VirtualHost host;

    public ChipAccessHelper(VirtualHost host) {
        super();
        this.host = host;
    }

    @Override
    public NodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        // Wraps a fresh copy of the node info that the host builds, so the returned NodeInfo holds
        // its own AccessibilityNodeInfo.
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(host.createNodeInfo(virtualViewId).info);
        return new NodeInfo(info);
    }

    @Override
    public NodeInfo findFocus(int focusType) {
        // Any focus type other than accessibility focus, such as input focus, reads the keyboard
        // focus id.
        int focusedId = focusType == AccessibilityNodeInfo.FOCUS_ACCESSIBILITY ?
                host.accessibilityFocusedId
                : host.keyboardFocusedId;
        // Integer.MIN_VALUE marks "no focused virtual view"
        return focusedId == Integer.MIN_VALUE ? null : createAccessibilityNodeInfo(focusedId);
    }

    @Override
    public boolean performAction(final int virtualViewId, final int action, final Bundle arguments) {
        // Stays false for actions and ids that no branch below accepts.
        boolean handled = false;
        View hostView = host.hostView;
        // -1 stands for the host view itself
        if (virtualViewId == -1) {
            handled = hostView.performAccessibilityAction(action, arguments);
        } else {
            switch (action) {
                case AccessibilityNodeInfo.ACTION_FOCUS:
                    // The host decides whether keyboard focus moved, and its result is returned as
                    // is.
                    handled = host.setKeyboardFocus(virtualViewId);
                    break;
                case AccessibilityNodeInfo.ACTION_CLEAR_FOCUS:
                    handled = host.clearKeyboardFocus(virtualViewId);
                    break;
                case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS: {
                    AccessibilityManager manager = host.accessibilityManager;
                    // Accessibility focus is granted only while touch exploration is on; otherwise
                    // the action returns false.
                    if (manager.isEnabled() && manager.isTouchExplorationEnabled()) {
                        int focusedId = host.accessibilityFocusedId;
                        // Asking to focus the id that already has focus changes nothing and
                        // returns false.
                        if (focusedId != virtualViewId) {
                            // Example: view 0 has focus and view 1 asks for it. View 0 is cleared
                            // and gets a FOCUS_CLEARED event, then view 1 is stored and gets a
                            // FOCUSED event. Each change also invalidates the host so it redraws.
                            if (focusedId != Integer.MIN_VALUE) {
                                host.accessibilityFocusedId = Integer.MIN_VALUE;
                                host.hostView.invalidate();
                                host.sendEventForVirtualView(focusedId,
                                        AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                            }
                            host.accessibilityFocusedId = virtualViewId;
                            hostView.invalidate();
                            host.sendEventForVirtualView(virtualViewId,
                                    AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                            handled = true;
                        }
                    }
                    break;
                }
                case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS:
                    // Only the view that currently has accessibility focus can clear it; any other
                    // id returns false.
                    if (host.accessibilityFocusedId == virtualViewId) {
                        host.accessibilityFocusedId = Integer.MIN_VALUE;
                        hostView.invalidate();
                        host.sendEventForVirtualView(virtualViewId,
                                AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                        handled = true;
                    }
                    break;
                default: {
                    // Every action not handled above needs the host to be a ChipHost; otherwise
                    // the cast throws ClassCastException.
                    ChipHost chipHost = (ChipHost) host;
                    if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                        Chip chip = chipHost.chip;
                        // virtual view 0 is the chip body, 1 its close icon
                        if (virtualViewId == 0) {
                            // Returns the chip's own click result directly, skipping the handled
                            // flag.
                            return chip.performClick();
                        }
                        if (virtualViewId == 1) {
                            // The click sound plays even with no close-icon listener.
                            // Counts as handled only when a listener ran.
                            // The clicked event is sent whenever the chip's touch helper is on,
                            // with or without a listener.
                            handled = chip.performCloseIconClick();
                            return handled;
                        }
                    }
                    // Non-click actions, and clicks on ids other than 0 and 1, end here unhandled.
                    break;
                }
            }
        }
        return handled;
    }
}
