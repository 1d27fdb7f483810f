/*
 * Every helper here ends in broadcastStats or broadcastStatWithBundle, which put the event name
 * and ad unit into Intent extras for StatsCommHelper; the bundle variant takes its ad unit from
 * the bundle's "ad_unit" key and attaches the whole bundle.
 */
package com.calldorado.stats;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.StatsCommHelper;

/**
 * Stand-in for the caller-ID SDK's stats entry point (the SDK is not in the tree): every stat is
 * handed to the project's StatsCommHelper, whose worker records it as an event row in
 * StatsDatabase.
 */
public class StatsReceiver {
    /** Version stamp of the events this stand-in records. */
    public static final String CDO_VERSION = "stand-in";

    public static void broadcastStats(Context context, String event, String adUnit) {
        StatsCommHelper.insertStatEvent(context, statIntent(context, event, adUnit));
    }

    public static void broadcastStatWithBundle(Context context, String event, Bundle bundle) {
        Intent intent = statIntent(context, event, bundle == null ? null : bundle.getString("ad_unit"));
        StatsCommHelper.insertStatWithBundle(context, intent.putExtra("PARAM_EXTRA_EVENT_BUNDLE", bundle));
    }

    private static Intent statIntent(Context context, String event, String adUnit) {
        return new Intent(context, StatsReceiver.class)
                .putExtra("com.calldorado.stats.receiver.extra.event_string", event)
                .putExtra("ad_unit", adUnit);
    }

    public static void broadCastIdleEnd(Context context) {
        broadcastStats(context, "idle_end", null);
    }

    public static void broadCastDontStartActivity(Context context) {
        broadcastStats(context, "dont_start_activity", null);
    }

    public static void broadcastInactiveUserPing(Context context) {
        broadcastStats(context, "inactive_user_ping", null);
    }

    public static void broadCastAfterCallClickEvent(Context context, String event) {
        broadcastStats(context, event, null);
    }

    public static void broadCastNoShow(Context context, String event) {
        broadcastStats(context, event, null);
    }

    public static void broadCastSettingsClickEvents(Context context, String event) {
        broadcastStats(context, event, null);
    }

    public static void broadCastFillType(Context context, String fillType, String adUnit) {
        broadcastStats(context, fillType, adUnit);
    }

    public static void broadCastAdsSdkAdLoadedEvent(Context context, String network, String adUnit) {
        broadcastStats(context, "ad_loaded_" + network, adUnit);
    }

    public static void broadcastLiveNewsStats(Context context, String event, String detail) {
        broadcastStats(context, event + "_" + detail, null);
    }
}
