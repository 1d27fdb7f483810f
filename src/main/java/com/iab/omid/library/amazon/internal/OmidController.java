/*
 * Coordinates the shared parts that run while at least one session is running, and passes device
 * volume on to sessions. getInstance lazily creates one controller with default factories.
 * initialize must run before start or tearDown, because both use the volumeObserver it creates.
 * start makes this controller the listener of the focus-aware monitor and starts monitoring,
 * TreeWalker and the volume observer; tearDown stops them. Each volume report is stored and sent
 * to each running session.
 */
package com.iab.omid.library.amazon.internal;

import android.content.Context;
import android.os.Handler;

import com.iab.omid.library.amazon.adsession.a_2;
import com.iab.omid.library.amazon.devicevolume.VolumeObserver;
import com.iab.omid.library.amazon.devicevolume.VolumeObserverFactory;
import com.iab.omid.library.amazon.devicevolume.VolumeRatioFactory;
import com.iab.omid.library.amazon.devicevolume.c;
import com.iab.omid.library.amazon.internal.AppStateMonitor.StateListener;
import com.iab.omid.library.amazon.walking.TreeWalker;

public class OmidController implements StateListener, c
{
    public final VolumeObserverFactory observerFactory;
    public final VolumeRatioFactory ratioFactory;
    public static OmidController instance;
    public SessionRegistry sessionRegistry;
    /**
     * Last volume ratio from the observer; 0 until the first report.
     */
    public float volume = 0.0f;
    public VolumeObserver volumeObserver;
    
    public OmidController(final VolumeObserverFactory observerFactory, final VolumeRatioFactory ratioFactory) {
        this.observerFactory = observerFactory;
        this.ratioFactory = ratioFactory;
    }
    
    public static OmidController getInstance() {
        if (OmidController.instance == null) {
            final VolumeRatioFactory ratioFactory = new VolumeRatioFactory();
            final VolumeObserverFactory observerFactory = new VolumeObserverFactory();
            OmidController.instance = new OmidController(observerFactory, ratioFactory);
        }
        return OmidController.instance;
    }
    
    public final SessionRegistry getSessionRegistry() {
        // Looked up on first use, then cached.
        if (this.sessionRegistry == null) {
            this.sessionRegistry = SessionRegistry.getInstance();
        }
        return this.sessionRegistry;
    }
    
    public void initialize(final Context context) {
        // new Handler() binds to the calling thread's Looper, so initialize must run on a thread
        // that has one, and onChange is delivered on that thread.
        this.volumeObserver = this.observerFactory.createVolumeObserver(new Handler(), context, this.ratioFactory.createVolumeRatio(), this);
    }
    
    public float getVolume() {
        return this.volume;
    }
    
    public void tearDown() {
        TreeWalker.OooOOo0().OooOo00();
        FocusAwareAppStateMonitor.getInstance().stopMonitoring();
        this.volumeObserver.stopObserving();
    }
    
    public void start() {
        // The listener is set again on each start because stopMonitoring in tearDown clears it.
        FocusAwareAppStateMonitor.getInstance().setListener(this);
        FocusAwareAppStateMonitor.getInstance().startMonitoring();
        TreeWalker.OooOOo0().OooOOo();
        // startObserving reports the current volume at once, so a runs right here and running
        // sessions get the volume at start.
        this.volumeObserver.startObserving();
    }
    
    @Override
    public void onStateChanged(final boolean b) {
        // b is the new foreground state reported by the monitor.
        if (b) {
            TreeWalker.OooOOo0().OooOOo();
        }
        else {
            TreeWalker.OooOOo0().OooOOOo();
        }
    }
    
    @Override
    public void a(final float volume) {
        // Stored even when no session is running, so getVolume always returns the latest value.
        this.volume = volume;
        for (final a_2 adSession : this.getSessionRegistry().getRunningSessions()) {
            adSession.OooO0o().OooO0O0(volume);
        }
    }
}
