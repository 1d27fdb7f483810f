/*
 * Lets the user drag a window by touch and opens CallerIdActivity on a short tap. The constructor
 * records the display size, container-based center values and the config object. In onTouch,
 * ACTION_DOWN snapshots the window position, touch point and time. ACTION_MOVE moves mParams
 * relative to that snapshot and applies it to mWindow, and ACTION_UP decides tap versus drag and
 * hands the final x and y to the config object. A DOWN must arrive before MOVE or UP, because
 * those two read the snapshot fields it sets.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.Configs;
import com.calldorado.ui.aftercall.CallerIdActivity;
import com.calldorado.util.DeviceUtil;

import java.util.Calendar;

public class DraggableTouchListener implements View.OnTouchListener {

    public DisplayMetrics displayMetrics = new DisplayMetrics();

    public Activity mActivity;
    public Window mWindow;
    public WindowManager.LayoutParams mParams;
    public ViewGroup mContainer;
    public int mScreenWidth;
    public int mScreenHeight;
    public float mTouchStartRawX;
    public float mTouchStartRawY;
    public int mStartLayoutY;
    public int mStartLayoutX;

    public long mTouchStartTime;

    public float offsetX;
    public float offsetY;
    public Configs mConfigs;

    public int metricsHeight;

    public int metricsWidth;
    public int dragFlag;

    /**
     * These are static, so every instance shares them; each construction resets both origins to 0
     * and recomputes both centers from the latest display and container.
     */
    public static int originX = 0;
    public static int originY = 0;
    public static int centerX = 0;
    public static int centerY = 0;

    public DraggableTouchListener(Activity activity, Window window,
                                  WindowManager.LayoutParams params,
                                  ViewGroup container) {

        this.mActivity = activity;
        this.mWindow = window;
        this.mParams = params;

        this.mContainer = container;

        Display display = window.getWindowManager().getDefaultDisplay();

        mConfigs = CalldoradoApplication.Cai(activity).KpA();

        mScreenHeight = display.getHeight();
        mScreenWidth = display.getWidth();

        // This is the left offset that centers the container horizontally: a 1080 px display and a
        // 400 px container give 540 - 200 = 340.
        centerX = display.getWidth() / 2 - container.getWidth() / 2;

        originX = 0;
        originY = 0;

        // This subtracts the whole container height rather than half of it: a 2000 px display and
        // a 400 px container give 1000 - 400 = 600.
        centerY = display.getHeight() / 2 - container.getHeight();


        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        metricsHeight = displayMetrics.heightPixels;
        metricsWidth = displayMetrics.widthPixels;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Every MOVE computes the new position from this snapshot plus the raw finger
                // delta since DOWN, so steps are never added onto earlier moves.
                mStartLayoutX = mParams.x;
                mStartLayoutY = mParams.y;
                mTouchStartRawX = event.getRawX();
                mTouchStartRawY = event.getRawY();

                mTouchStartTime = Calendar.getInstance().getTimeInMillis();

                offsetX = v.getX() - event.getRawX();
                offsetY = v.getY() - event.getRawY();

                dragFlag = 0;

                // Returning true claims the gesture, so the following MOVE and UP events reach
                // this listener.
                return true;

            case MotionEvent.ACTION_MOVE:
                // y is clamped between statusBar + containerHeight/2 - screenHeight/2 and
                // screenHeight/2 - containerHeight/2. With a 2000 px screen, a 400 px container
                // and an 80 px status bar, that range is -720 to 800, so a drag 900 px up from y 0
                // stops at -720.
                if (mStartLayoutY + (int) (event.getRawY() - mTouchStartRawY) <
                        (DeviceUtil.getStatusBarHeight(mActivity) + (mContainer.getHeight() / 2) - (mScreenHeight / 2))) {
                    mParams.y = (DeviceUtil.getStatusBarHeight(mActivity) + (mContainer.getHeight() / 2) - (mScreenHeight / 2));
                } else if (mStartLayoutY + (int) (event.getRawY() - mTouchStartRawY) > (mScreenHeight / 2) - mContainer.getHeight() / 2) {
                    mParams.y = (mScreenHeight / 2) - mContainer.getHeight() / 2;
                } else {
                    mParams.y = mStartLayoutY + (int) (event.getRawY() - mTouchStartRawY);
                }

                // x is not clamped and moves opposite to the raw finger delta: dragging 50 px
                // right lowers x by 50.
                mParams.x = mStartLayoutX - (int) (event.getRawX() - mTouchStartRawX);

                mWindow.setAttributes(mParams);

                return true;

            case MotionEvent.ACTION_UP:
                // A touch shorter than 100 ms counts as a tap
                boolean isStill = (Calendar.getInstance().getTimeInMillis() - mTouchStartTime) < 100;

                if (isStill) {
                    try {
                        Intent intent = new Intent(mActivity, CallerIdActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        mActivity.startActivity(intent);

                    } catch (Exception e) {
                        // A failed launch is only logged, and the position is still passed on
                        // below.
                        e.printStackTrace();
                    }
                }

                // This runs after both taps and drags and passes y first, then x.
                mConfigs.dRj().mvI(mParams.y);

                mConfigs.dRj().PdM(mParams.x);

                return true;

            // ACTION_CANCEL and pointer actions land here and return false, so the position is not
            // passed to the config object.
            default:
                return false;
        }


    }
}
