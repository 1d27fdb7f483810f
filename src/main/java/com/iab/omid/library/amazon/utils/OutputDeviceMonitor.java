/*
 * Tracks whether an external output device is attached, from HDMI audio plug broadcasts. The
 * status lives in one static field shared process-wide and is written by the receiver. It is
 * reported only when the device category is CTV; every other category reads as UNKNOWN.
 */
package com.iab.omid.library.amazon.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import androidx.annotation.NonNull;

import com.iab.omid.library.amazon.adsession.DeviceCategory;
import com.iab.omid.library.amazon.adsession.OutputDeviceStatus;

public class OutputDeviceMonitor {


    public static OutputDeviceStatus outputDeviceStatus = OutputDeviceStatus.UNKNOWN;

    public static OutputDeviceStatus getOutputDeviceStatus() {
        if (DeviceCategoryProvider.getDeviceCategory() == DeviceCategory.CTV) {
            return outputDeviceStatus;
        } else {
            return OutputDeviceStatus.UNKNOWN;
        }
    }

    /**
     * Returns the value it stored, so a caller can set the status and use it in one expression.
     */
    public static OutputDeviceStatus setOutputDeviceStatus(OutputDeviceStatus status) {
        outputDeviceStatus = status;
        return status;
    }

    /**
     * Each call registers a new receiver on the given context.
     */
    public static void registerHdmiReceiver(@NonNull Context context) {
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (AudioManager.ACTION_HDMI_AUDIO_PLUG.equals(intent.getAction())) {
                    // A missing extra yields -1, which, like any state other than 0 or 1, leaves
                    // the stored status unchanged.
                    switch (intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, -1)) {
                        case 0:
                            setOutputDeviceStatus(OutputDeviceStatus.NOT_DETECTED);
                            break;
                        case 1:
                            setOutputDeviceStatus(OutputDeviceStatus.UNKNOWN);
                    }
                }
            }
        };
        context.registerReceiver(receiver, intentFilter);
    }

}
