package com.iab.omid.library.amazon;

import android.content.Context;

import com.iab.omid.library.amazon.internal.ActivityTracker;
import com.iab.omid.library.amazon.internal.AppContextHolder;
import com.iab.omid.library.amazon.internal.FocusAwareAppStateMonitor;
import com.iab.omid.library.amazon.internal.OmidController;
import com.iab.omid.library.amazon.utils.OutputDeviceMonitor;
import com.iab.omid.library.amazon.utils.ViewStateUtils;

/**
 * Stand-in for the ad-measurement SDK's entry point (an ad service, not rebuilt). activate hands the
 * context to the parts of the tree that need one and marks the SDK active.
 */
public final class Omid {

    public static boolean active;

    public static void activate(Context context) {
        Context appContext = context.getApplicationContext();
        AppContextHolder.getInstance().setContext(appContext);
        ViewStateUtils.initialize(appContext);
        OutputDeviceMonitor.registerHdmiReceiver(appContext);
        ActivityTracker.getInstance().initialize(appContext);
        FocusAwareAppStateMonitor.getInstance().registerCallbacks(appContext);
        OmidController.getInstance().initialize(appContext);
        active = true;
    }

    public static boolean isActive() {
        return active;
    }
}
