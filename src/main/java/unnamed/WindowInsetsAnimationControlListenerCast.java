/*
 * Casts an object to WindowInsetsAnimationControlListener; a mismatched type throws
 * ClassCastException, and null passes through.
 */
package unnamed;

import android.view.WindowInsetsAnimationControlListener;

public final class WindowInsetsAnimationControlListenerCast {
    public static WindowInsetsAnimationControlListener cast(Object obj) {
        return (WindowInsetsAnimationControlListener) obj;
    }
}
