/*
 * Works out whether the app is in the foreground from activity lifecycle callbacks and process
 * importance, and notifies one StateListener of changes. registerCallbacks hooks into the
 * Application, then setListener and startMonitoring take the initial reading. After that, each
 * activity start forces foreground to true and each stop rechecks importance. updateForeground
 * reports only real changes, and only while monitoring is on. stopMonitoring drops the listener,
 * so a later start needs setListener again.
 */
package com.iab.omid.library.amazon.internal;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

public class AppStateMonitor implements Application.ActivityLifecycleCallbacks {
    public StateListener listener;
    public boolean foreground;
    /**
     * While false, updateForeground still tracks the flag but calls neither the hook nor the
     * listener.
     */
    public boolean monitoring;

    public interface StateListener {

        void onStateChanged(boolean appInForeground);
    }

    public void startMonitoring() {
        this.monitoring = true;
        this.foreground = this.isAppInForeground();
        // Calls only the hook, not the listener, so the listener hears nothing about the starting
        // state and has to read isForeground itself.
        this.onForegroundChanged(this.foreground);
    }

    public void stopMonitoring() {
        this.monitoring = false;
        this.listener = null;
    }

    public void registerCallbacks(@NonNull Context context) {
        // Only an Application can register lifecycle callbacks; any other Context is ignored, and
        // then only startMonitoring's one-time reading ever sets the flag.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
        }

    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public final void updateForeground(boolean foreground) {
        if (this.foreground != foreground) {
            this.foreground = foreground;
            if (this.monitoring) {
                this.onForegroundChanged(foreground);
                if (this.listener != null) {
                    this.listener.onStateChanged(this.foreground);
                }
            }

        }
    }

    public final boolean isAppInForeground() {
        // Importance is read for this process through getMyMemoryState; anything other than
        // IMPORTANCE_FOREGROUND falls back to hasFocusedWindow.
        return this.getRunningAppProcessInfo().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || this.hasFocusedWindow();
    }

    @VisibleForTesting
    public ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo() {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        return appProcessInfo;
    }

    public boolean isForeground() {
        return this.foreground;
    }

    public boolean hasFocusedWindow() {
        // The base monitor never reports focus, so importance alone decides here; subclasses may
        // override this.
        return false;
    }

    /**
     * Hook called on each reported change and once in startMonitoring; empty in the base class.
     */
    public void onForegroundChanged(boolean inForeground) {
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public void onActivityStarted(Activity activity) {
        // A started activity counts as foreground without querying the system.
        this.updateForeground(true);
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
        // After one activity stops, another may still be showing, so importance is rechecked
        // instead of assuming the app is in the background.
        this.updateForeground(this.isAppInForeground());
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
