/*
 * Casts any object to an AccessibilityServicesStateChangeListener; a mismatched type throws
 * ClassCastException, and null passes through.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

public final class AccessibilityServicesStateChangeListenerCast {
    public static AccessibilityManager.AccessibilityServicesStateChangeListener cast(Object obj) {
        return (AccessibilityManager.AccessibilityServicesStateChangeListener) obj;
    }
}
