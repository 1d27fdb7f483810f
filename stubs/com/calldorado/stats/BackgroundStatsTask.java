package com.calldorado.stats;

import android.content.Context;

/**
 * Stand-in for the caller-ID SDK's background stats task (the SDK is not in the tree). It would
 * send the stored events to the stats server, which cannot be had, so the events stay stored.
 */
public class BackgroundStatsTask {

    public static void start(Context context, String from) {
    }

    /** An event name can be stored when it is not empty. */
    public static boolean isLoggable(String event) {
        return event != null && !event.isEmpty();
    }
}
