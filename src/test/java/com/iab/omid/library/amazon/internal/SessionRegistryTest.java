/*
 * Starts one ad session in SessionRegistry and records every script sent to its web view, checking
 * the reports that follow app-state, volume and view-tree changes. Volume changes go through
 * AudioManager and a settings change notice. Foreground and background changes come from the
 * activity lifecycle together with the process importance the shadow ActivityManager reports.
 * Every expected script is built by bridge() plus the session-id suffix, so the assertions check
 * whole call text. Removing the session must stop the periodic view-tree reports.
 */
package com.iab.omid.library.amazon.internal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.iab.omid.library.amazon.Omid;
import com.iab.omid.library.amazon.adsession.Owner;
import com.iab.omid.library.amazon.adsession.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * An ad session started in the registry: the app state monitors, the volume observer and the view
 * tree walk report to its web view until the session is removed.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionRegistryTest {

    @Test
    public void startedSessionTellsItsWebViewTheAppStateVolumeAndViewTree() {
        Context app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Level 7 is expected back as 0.46666667, which is 7/15.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        Omid.activate(app);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        FrameLayout content = new FrameLayout(activity);
        View ad = new View(activity);
        content.addView(ad, 300, 250);
        activity.setContentView(content);
        List<String> scripts = new ArrayList<>();
        // Records each script instead of running it, so the test can read exactly what the
        // registry sent.
        WebView webView = new WebView(activity) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
                scripts.add(script);
            }
        };
        a_2 session = new a_2(ad, webView, Owner.NATIVE, Owner.NATIVE);
        // Every bridge call ends with the session id as its last argument, closing both the call
        // and the guard's block.
        String id = ",\"" + session.adSessionId + "\")}";

        SessionRegistry.getInstance().startSession(session);
        // Runs the main-thread work that starting the session posted, so its first reports arrive.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scripts.contains(bridge("setState(\"foregrounded\"" + id)));
        assertTrue(scripts.contains(bridge("setDeviceVolume(0.46666667" + id)));
        // The walk goes from the session's root view down to the ad view (300 x 250 px at mdpi).
        String walk = scripts.get(scripts.size() - 1);
        assertTrue(walk.startsWith(bridge("setNativeViewHierarchy({")) && walk.endsWith(id));
        // At mdpi one dp is one pixel, so the child sits at 0,0 with its laid-out size of 300 by
        // 250.
        assertTrue(walk.contains("\"childViews\":[{\"x\":0,\"y\":0,\"width\":300,\"height\":250}]"));

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        // Announces the change on the system settings URI. The new level 3 is expected as 0.2,
        // which is 3/15.
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scripts.contains(bridge("setDeviceVolume(0.2" + id)));

        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Marks the process as cached before stopping the activity, so the background check sees
        // it as backgrounded.
        setImportance(activityManager, RunningAppProcessInfo.IMPORTANCE_CACHED);
        controller.pause().stop();
        assertTrue(scripts.contains(bridge("setState(\"backgrounded\"" + id)));
        // Cleared so the foreground and last-activity checks can only match scripts sent on this
        // return.
        scripts.clear();
        setImportance(activityManager, RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        controller.start();
        assertTrue(scripts.contains(bridge("setState(\"foregrounded\"" + id)));
        assertTrue(scripts.stream().anyMatch(s -> s.startsWith(bridge("setLastActivity({\"timestamp\":"))));

        // Removing the last running session stops the walk.
        SessionRegistry.getInstance().removeSession(session);
        scripts.clear();
        // Advances one second of main-looper time; no script may be sent in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(scripts.isEmpty());
    }

    /**
     * The guard prefix that every call sent to the web view starts with.
     */
    private static String bridge(String call) {
        return "if(window.omidBridge!==undefined){omidBridge." + call;
    }

    /**
     * Replaces the shadow's process list with a single entry for this process, carrying the given
     * importance.
     */
    private static void setImportance(ActivityManager activityManager, int importance) {
        RunningAppProcessInfo process = new RunningAppProcessInfo();
        process.pid = Process.myPid();
        process.importance = importance;
        shadowOf(activityManager).setProcesses(List.of(process));
    }
}
