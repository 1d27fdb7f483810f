/*
 * Blocks touches with a small dialog placed as its own window on top of other windows. lock
 * creates and shows one LockDialog and keeps it. unlock dismisses it and clears the reference, so
 * the next lock builds a new one. The dialog sets up its window in the constructor, adds a
 * transparent content view in onCreate, and returns true for every touch it receives.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.calldorado.android.R;
import com.calldorado.util.ViewUtil;

public class HomeKeyLocker {

    /**
     * The Constant TAG.
     */
    public static final String TAG = HomeKeyLocker.class.getSimpleName();

    /**
     * The lock dialog.
     */
    public LockDialog lockDialog;

    /**
     * Unlock.
     */
    public void unlock() {
        if (lockDialog != null) {
            // The reference is cleared after dismissing so a later lock call creates a fresh
            // dialog rather than reusing one that was dismissed.
            lockDialog.dismiss();
            lockDialog = null;
        }

        // The reference has already been cleared at this point, so this line always logs null.
        FileLogger.debug(TAG, "Unlocking Homekey - dialog = " + lockDialog);
    }

    /**
     * Lock.
     *
     * @param activity the activity
     */
    public void lock(final Activity activity) {

        // Calling lock again while a dialog is held does nothing, so at most one dialog exists per
        // locker.
        if (lockDialog == null) {
            lockDialog = new LockDialog(activity, R.style.AlertDialogCustom);
            lockDialog.show();
        }

        FileLogger.debug(TAG, "Locking Homekey - dialog = " + lockDialog);
    }

    public static class LockDialog extends AlertDialog {

        public LockDialog(Activity activity, int theme) {
            super(activity, theme);

            // Window attributes are set in the constructor, before show(), so they are in effect
            // when the window is first added.
            configureWindow(activity);
        }

        public final void configureWindow(final Activity activity) {
            final WindowManager.LayoutParams winPar = getWindow().getAttributes();

            // The window type comes from ViewUtil.getWindowType, which places the dialog as its
            // own window rather than inside the activity.
            winPar.type = ViewUtil.getWindowType(activity);

            winPar.dimAmount = 0;
            // With zero width and height, no dim, and bottom gravity, the window is invisible and
            // covers no visible area.
            winPar.width = 0;
            winPar.height = 0;
            winPar.gravity = Gravity.BOTTOM;

            getWindow().setAttributes(winPar);
            // setFlags replaces every flag bit inside the mask with the given flags. This adds
            // show-when-locked and not-touch-modal and clears the other bits covered by the mask.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    0xffffff);

            setOwnerActivity(activity);
            // With back-key cancelling turned off, only unlock() removes the dialog.
            setCancelable(false);
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Uses the owner activity as the view context when one is set and falls back to the
            // dialog context otherwise. The view gets a fully transparent background.
            FrameLayout view = new FrameLayout(getOwnerActivity() == null ? getContext() :
                    getOwnerActivity());
            view.setBackgroundColor(0);
            setContentView(view);
        }

        // Consumes every touch so nothing reaches the windows below
        @Override
        public final boolean dispatchTouchEvent(MotionEvent ev) {
            return true;
        }
    }
}
