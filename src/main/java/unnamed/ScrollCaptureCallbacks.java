/*
 * Casts any object to ScrollCaptureCallback; a wrong type throws ClassCastException.
 */
package unnamed;

import android.view.ScrollCaptureCallback;

public final class ScrollCaptureCallbacks {
    public static ScrollCaptureCallback asScrollCaptureCallback(Object obj) {
        return (ScrollCaptureCallback) obj;
    }
}
