/*
 * Keeps the latest activity time, which is set when the app moves from background to foreground,
 * and pushes it to every running session. The static instance wraps its own plain AppStateMonitor,
 * separate from the focus-aware monitor. initialize registers lifecycle callbacks, makes this
 * tracker the monitor's listener and starts it. A false-to-true foreground change then calls
 * updateLastActivity, which stamps the TimeProvider's time and, if that time is later than the
 * stored one, hands a copy to each running session in SessionRegistry. Nothing is propagated until
 * initialize has run.
 */
package com.iab.omid.library.amazon.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import com.iab.omid.library.amazon.adsession.a_2;
import com.iab.omid.library.amazon.internal.AppStateMonitor.StateListener;
import com.iab.omid.library.amazon.utils.TimeProvider;

import java.util.Date;

public class ActivityTracker implements StateListener
{
    public static ActivityTracker instance;
    public AppStateMonitor appStateMonitor;
    public boolean appInForeground;
    /**
     * Guards initialize so callbacks and the listener are registered only once.
     */
    public boolean initialized;
    public Date lastActivityDate;
    public TimeProvider clock;
    
    static {
        ActivityTracker.instance = new ActivityTracker(new AppStateMonitor());
    }
    
    public ActivityTracker(final AppStateMonitor appStateMonitor) {
        this.clock = new TimeProvider();
        this.appStateMonitor = appStateMonitor;
    }
    
    public static ActivityTracker getInstance() {
        return ActivityTracker.instance;
    }
    
    public void initialize(@NonNull final Context context) {
        if (this.initialized) {
            return;
        }
        this.appStateMonitor.registerCallbacks(context);
        this.appStateMonitor.setListener(this);
        this.appStateMonitor.startMonitoring();
        // Seeds the flag from the monitor so the first onStateChanged compares against the real
        // starting state.
        this.appInForeground = this.appStateMonitor.isForeground();
        this.initialized = true;
    }
    
    public Date getLastActivityDate() {
        if (this.lastActivityDate != null) {
            // Returns a clone so callers cannot change the stored date.
            return (Date)this.lastActivityDate.clone();
        }
        return null;
    }
    
    public final void propagateLastActivity() {
        if (this.initialized && this.lastActivityDate != null) {
            for (final a_2 adSession : SessionRegistry.getInstance().getRunningSessions()) {
                adSession.OooO0o().OooOOO0(this.getLastActivityDate());
            }
        }
    }
    
    public void updateLastActivity() {
        final Date date = this.clock.getDate();
        if (this.lastActivityDate != null) {
            // Time must move strictly forward: a reading equal to or earlier than the stored date
            // is ignored and nothing is propagated.
            if (!date.after(this.lastActivityDate)) {
                return;
            }
        }
        this.lastActivityDate = date;
        this.propagateLastActivity();
    }
    
    @Override
    public void onStateChanged(final boolean appInForeground) {
        // Only a false-to-true change refreshes the activity time; staying in the foreground or
        // going to the background just records the new state.
        if (!this.appInForeground) {
            if (appInForeground) {
                this.updateLastActivity();
            }
        }
        this.appInForeground = appInForeground;
    }
}
