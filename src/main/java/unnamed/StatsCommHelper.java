/*
 * Turns stats requests into WorkManager jobs. Each entry method stamps an action string on an
 * Intent and calls enqueueStatWork. That method flattens the action and extras into a Data object
 * and appends a one-time request to the unique chain "cdo_stats_comm_worker". The stats config
 * chooses AsyncStatsCommunicationWorker or StatsCommunicationWorker as the worker.
 * ExistingWorkPolicy.APPEND makes each request wait for earlier ones in the chain. Exceptions
 * inside enqueueStatWork are swallowed, so callers get no sign of failure.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.calldorado.CalldoradoApplication;
import com.calldorado.stats.AsyncStatsCommunicationWorker;
import com.calldorado.stats.BackgroundStatsTask;
import com.calldorado.stats.StatsCommunicationWorker;

public abstract class StatsCommHelper {
    public static final CharSequence FIRST_MARKER = "first";

    /**
     * Overwrites the action of the caller's Intent. Its extras, including the event string that is
     * logged here, are passed on unchanged into the work data.
     */
    public static void insertStatWithBundle(Context context, Intent intent) {
        intent.setAction("com.calldorado.stats.action.insert_stat_with_bundle_event");
        FileLogger.debug("StatsCommService", "insertStatEvent = "
                + intent.getStringExtra("com.calldorado.stats.receiver.extra.event_string"));
        enqueueStatWork(context, intent);
    }
    public static void insertStatEvent(Context context, Intent intent) {
        intent.setAction("com.calldorado.stats.action.insert_stat_event");
        FileLogger.debug("StatsCommService", "insertStatEvent = "
                + intent.getStringExtra("com.calldorado.stats.receiver.extra.event_string"));
        enqueueStatWork(context, intent);
    }

    /**
     * The Intent here only carries the action into buildWorkData. enqueueStatWork reads it and
     * does not start it.
     */
    public static void sendInactivePing(Context context) {
        Intent intent = new Intent(context, StatsCommHelper.class);
        intent.setAction("com.calldorado.stats.action.inactive_ping_event");
        FileLogger.debug("StatsCommService", "insertStatEvent - intent=" + intent.toString());
        enqueueStatWork(context, intent);
    }
    public static void dispatchStatArrayEvent(Context context, Intent intent) {
        intent.setAction("com.calldorado.stats.action.dispatch_stat_array_event_string");
        FileLogger.debug("StatsCommService", "insertStatArrayEvent - intent=" + intent.toString());
        enqueueStatWork(context, intent);
    }

    /**
     * Copies only String, Boolean, Long, Double, Integer and String[] values. Null values and any
     * other type, such as a nested Bundle or a Float, are skipped without notice. A key already in
     * the builder is replaced. The given builder is returned, or null if it was null.
     */
    public static Data.Builder addBundleToData(Data.Builder builder, Bundle bundle) {
        if (bundle != null && builder != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value == null) continue;
                if(value instanceof String) {
                    builder.putString(key, (String) value);
                } else if(value instanceof Boolean) {
                    builder.putBoolean(key, (Boolean) value);
                } else if(value instanceof Long) {
                    builder.putLong(key, (Long) value);
                } else if(value instanceof Double) {
                    builder.putDouble(key, (Double) value);
                } else if(value instanceof Integer) {
                    builder.putInt(key, (Integer) value);
                } else if (value instanceof String[]) {
                    builder.putStringArray(key, (String[]) value);
                }
            }
        }
        return builder;
    }

    public static void sendPing(Context context) {
        Intent intent = new Intent(context, StatsCommHelper.class);
        intent.setAction("com.calldorado.stats.action.ping_event");
        FileLogger.debug("StatsCommService", "insertStatEvent - intent=" + intent.toString());
        enqueueStatWork(context, intent);
    }

    /**
     * Puts the action under "action", then the top-level extras, then the contents of the nested
     * "PARAM_EXTRA_EVENT_BUNDLE" bundle. Nested values are added last, so they overwrite top-level
     * keys with the same name. Returns null if reading the extras throws.
     */
    public static Data buildWorkData(Intent intent) {
        Data.Builder data = new Data.Builder();
        data.putString("action", intent.getAction());
        try {
            Bundle intentBundle = intent.getExtras();
            if(intentBundle != null){
                data = addBundleToData(data, intentBundle);
                    if(intentBundle.containsKey("PARAM_EXTRA_EVENT_BUNDLE")){
                        Bundle eventBundle = intentBundle.getBundle("PARAM_EXTRA_EVENT_BUNDLE");
                        if(eventBundle != null){
                            data = addBundleToData(data, eventBundle);
                        }
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return data.build();
    }

    public static void enqueueStatWork(Context context, Intent intent) {
        try {
            // Both branches use the same unique work name, so async and sync requests form one
            // ordered chain.
            if (CalldoradoApplication.getInstance(context).getConfigs().getStatsConfig().isAsyncStatsEnabled()) {
                Data data = buildWorkData(intent);
                FileLogger.debug("StatsCommService", "async enqueue: " + intent.getAction());

                OneTimeWorkRequest.Builder workRequestBuilder = new OneTimeWorkRequest.Builder(AsyncStatsCommunicationWorker.class);
                // With null data, the request is still built, just without input data.
                if (data != null) {
                    workRequestBuilder.setInputData(data);
                }
                WorkManager.getInstance(context).beginUniqueWork("cdo_stats_comm_worker", ExistingWorkPolicy.APPEND, workRequestBuilder.build()).enqueue();
            } else {
                Data data = buildWorkData(intent);
                FileLogger.debug("StatsCommService", "sync enqueue: " + intent.getAction());

                OneTimeWorkRequest.Builder workRequestBuilder = new OneTimeWorkRequest.Builder(StatsCommunicationWorker.class);
                if (data != null) {
                    workRequestBuilder.setInputData(data);
                }

                // Logs the event string only when BackgroundStatsTask.isLoggable accepts it. When
                // data is present, an exception from this check is logged as an invalid stat, and
                // the request is still enqueued below.
                try {
                    if (BackgroundStatsTask.isLoggable(data.getString("com.calldorado.stats.receiver.extra.event_string"))) {
                        FileLogger.verbose("StatsCommService", "event to insert " + data.getString("com.calldorado.stats.receiver.extra.event_string"));
                    }
                } catch (Exception e) {
                    FileLogger.error("StatsCommService", "onHandleWork: Stat is invalid! " + data.getString("com.calldorado.stats.receiver.extra.event_string"));
                }
                WorkManager.getInstance(context).beginUniqueWork("cdo_stats_comm_worker", ExistingWorkPolicy.APPEND, workRequestBuilder.build()).enqueue();
            }
        } catch (Exception e) {

        }
    }

    /*
     * Use to send stats events that only have a "from" parameter.
     */
    public static void dispatchStatEvent(Context context, String fromVal) {
        // The value reaches the work data under the key "from" through addBundleToData.
        Intent intent = new Intent(context, StatsCommHelper.class);
        intent.setAction("com.calldorado.stats.action.dispatch_stat_event");
        intent.putExtra("from", fromVal);

        enqueueStatWork(context, intent);
    }
}
