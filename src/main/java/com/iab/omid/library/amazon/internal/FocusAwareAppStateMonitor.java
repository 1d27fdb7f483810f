/*
 * A single shared AppStateMonitor that adds session awareness: each foreground change is forwarded
 * to every registered session, not only running ones, and the app also counts as in the foreground
 * when any running session's view has window focus.
 */
package com.iab.omid.library.amazon.internal;

import android.annotation.SuppressLint;
import android.view.View;

import com.iab.omid.library.amazon.adsession.a_2;

import java.util.Iterator;

public class FocusAwareAppStateMonitor extends AppStateMonitor
{
    @SuppressLint({ "StaticFieldLeak" })
    public static FocusAwareAppStateMonitor instance;
    
    static {
        FocusAwareAppStateMonitor.instance = new FocusAwareAppStateMonitor();
    }
    
    public static FocusAwareAppStateMonitor getInstance() {
        return FocusAwareAppStateMonitor.instance;
    }
    
    @Override
    public void onForegroundChanged(final boolean b) {
        final Iterator<a_2> iterator = SessionRegistry.getInstance().getAllSessions().iterator();
        while (iterator.hasNext()) {
            iterator.next().OooO0o().OooOOOO(b);
        }
    }
    
    @Override
    public boolean hasFocusedWindow() {
        // Checks running sessions only, skips null views and stops at the first view that has
        // window focus.
        for (final a_2 adSession : SessionRegistry.getInstance().getRunningSessions()) {
            final View view = adSession.OooOOo();
            if (view != null && view.hasWindowFocus()) {
                return true;
            }
        }
        return false;
    }
}
