package com.iab.omid.library.amazon.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

import com.iab.omid.library.amazon.adsession.DeviceCategory;
import com.iab.omid.library.amazon.internal.AppContextHolder;

/**
 * Stand-in for the ad-measurement SDK's device category lookup (an ad service, not rebuilt): a
 * television is CTV, anything else MOBILE.
 */
public final class DeviceCategoryProvider {

    public static DeviceCategory getDeviceCategory() {
        Context context = AppContextHolder.getInstance().getContext();
        UiModeManager uiModeManager = context == null ? null : (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return DeviceCategory.CTV;
        }
        return DeviceCategory.MOBILE;
    }
}
