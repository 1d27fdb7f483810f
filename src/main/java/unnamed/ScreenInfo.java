/*
 * Caches the window manager, display metrics and default display in static fields; they stay null
 * until initDisplay runs, and each later call overwrites all three for every reader.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public abstract class ScreenInfo {
    public static Display display;
    public static WindowManager windowManager;
    public static DisplayMetrics displayMetrics;

    public static void initDisplay(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = context.getResources().getDisplayMetrics();
        display = windowManager.getDefaultDisplay();
    }

}
