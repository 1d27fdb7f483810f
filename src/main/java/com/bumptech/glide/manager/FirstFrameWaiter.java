/*
 * Waits, on API 26 and up, for the first draw of any registered activity's window. That draw hands
 * a runnable to Util.OooOoO0, which calls HardwareConfigState.OooO0OO().OooO(), sets a flag so
 * later registrations return at once, removes the draw listener and empties the activity set.
 */
package com.bumptech.glide.manager;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

@RequiresApi(26)
final class FirstFrameWaiter implements FrameWaiter {

    /**
     * Registered activities are keys of a WeakHashMap, so the set holds no strong reference to
     * them; add returning false marks a duplicate.
     */
    public final Set<Activity> OooO00o =
            Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    /**
     * Set once the first draw is handled; volatile so the write made inside the runnable is seen
     * by later calls of OooO00o.
     */
    public volatile boolean OooO0O0;

    @Override
    public void OooO00o(Activity activity) {
        // Skips work after the first frame, or when this activity is already in the set, so an
        // activity never gets a second listener.
        if (OooO0O0 || !OooO00o.add(activity)) {
            return;
        }

        final View decorView = activity.getWindow().getDecorView();
        decorView
                .getViewTreeObserver()
                .addOnDrawListener(
                        new ViewTreeObserver.OnDrawListener() {
                            @Override
                            public void onDraw() {
                                // The listener is captured here because inside the Runnable below,
                                // this refers to the Runnable, not the listener that must be
                                // removed.
                                final ViewTreeObserver.OnDrawListener drawListener = this;
                                Util.OooOoO0(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                HardwareConfigState.OooO0OO().OooO();
                                                OooO0O0 = true;
                                                OooO0O0(decorView, drawListener);
                                                OooO00o.clear();
                                            }
                                        });
                            }
                        });
    }

    public static void OooO0O0(View view, ViewTreeObserver.OnDrawListener drawListener) {
        view.getViewTreeObserver().removeOnDrawListener(drawListener);
    }
}
