/*
 * Writes the given mode into the params' layoutInDisplayCutoutMode field without checking its
 * value.
 */
package unnamed;

import android.view.WindowManager;

public final class DisplayCutoutModeSetter {
    public static void set(WindowManager.LayoutParams layoutParams, int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }
}
