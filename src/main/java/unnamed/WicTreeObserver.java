/*
 * Global-layout listener that positions a floating window once its layout first completes. On the
 * first callback with a layout present, it clears firstLayoutPending and sets gravity, y offset
 * and animation on the shared layoutParams from the dRj() settings in Configs. It then calls
 * controller.updateFrameLayout() and attaches a touch listener. Every callback afterwards
 * unregisters this listener from the stored ViewTreeObserver, so the setup normally runs once.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.view.GestureDetector;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.Configs;
import com.calldorado.ui.wic.Cai;
import com.calldorado.ui.wic.WICController;
import com.calldorado.ui.wic.WicLayoutBase;

public class WicTreeObserver implements ViewTreeObserver.OnGlobalLayoutListener {

    public static final String TAG = "KoA";
    public ConstraintLayout layout;
    public WicLayoutBase wicLayout;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public Context context;
    public boolean firstLayoutPending;
    public WICController controller;
    public ViewTreeObserver treeObserver;
    public final GestureDetector gestureDetector;

    public WicTreeObserver(Context context, GestureDetector gestureDetector, WindowManager windowManager, WindowManager.LayoutParams layoutParams, ConstraintLayout layout, WicLayoutBase wicLayout, WICController controller, boolean firstLayoutPending, ViewTreeObserver treeObserver) {
        FileLogger.debug(TAG, "WICTreeObserver()");
        this.context = context;
        this.gestureDetector = gestureDetector;
        this.windowManager = windowManager;
        this.layoutParams = layoutParams;
        this.layout = layout;
        this.wicLayout = wicLayout;
        this.controller = controller;
        this.firstLayoutPending = firstLayoutPending;
        this.treeObserver = treeObserver;
    }

    @Override
    public void onGlobalLayout() {

        FileLogger.debug(TAG, "onGlobalLayout()");

        if (layout != null && firstLayoutPending) {
            // Cleared before any other work so that a nested layout pass cannot repeat the setup.
            firstLayoutPending = false;
            Configs configs = CalldoradoApplication.Cai(context.getApplicationContext()).KpA();

            FileLogger.debug(TAG, "isCfgWindowLastLocationSetFromWIC() = " + configs.dRj().vdQ());
            // The keyguard state is only logged and does not affect placement.
            KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            FileLogger.debug(TAG, "isPhoneLocked "
                    + myKM.inKeyguardRestrictedInputMode());

            layoutParams.gravity = 8388629;
            // y stays 0 unless configs.dRj().iMs() is false, in which case it takes
            // configs.dRj().sTG().
            layoutParams.y = 0;
            if (!configs.dRj().iMs()) {
                layoutParams.y = configs.dRj().sTG();
            }

            FileLogger.debug(TAG, "wic start lp.y = " +
                    layoutParams.y + ", lp.x = " + layoutParams.x + ", cfg.isFirstTimeWic()=" + configs.dRj().iMs());

            layoutParams.windowAnimations = android.R.style.Animation_Translucent;
            controller.updateFrameLayout();
            // Attached only when the controller has a WicLayoutBase; the listener gets the same
            // windowManager and layoutParams objects that were just set.
            if (controller.getWicLayoutBase() != null) {
                layout.setOnTouchListener(new Cai(context, true, gestureDetector, windowManager, null, layoutParams, layout));
            }
        }

        // isAlive is checked because removing from a dead observer throws; a null observer leaves
        // this listener registered.
        if (treeObserver != null && treeObserver.isAlive()) {
            treeObserver.removeOnGlobalLayoutListener(this);
        }
    }
}
