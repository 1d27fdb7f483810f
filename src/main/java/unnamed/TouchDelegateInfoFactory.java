/*
 * Builds an AccessibilityNodeInfo.TouchDelegateInfo from a raw map by passing it straight to the
 * platform constructor.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Map;

public final class TouchDelegateInfoFactory {
  public static AccessibilityNodeInfo.TouchDelegateInfo newTouchDelegateInfo(
      Map map) {
    return new AccessibilityNodeInfo.TouchDelegateInfo(map);
  }
}
