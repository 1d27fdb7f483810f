package com.calldorado.stats;

import android.content.Context;

import unnamed.StatsCommHelper;

/**
 * Stand-in for the caller-ID SDK's background stats task (the SDK is not in the tree): it hands a
 * dispatch to StatsCommHelper, whose worker sends the stored events.
 */
public class BackgroundStatsTask {

    public static void start(Context context, String from) {
        StatsCommHelper.dispatchStatEvent(context, from);
    }

    /** An event name can be stored when it is not empty. */
    public static boolean isLoggable(String event) {
        return event != null && !event.isEmpty();
    }
}
