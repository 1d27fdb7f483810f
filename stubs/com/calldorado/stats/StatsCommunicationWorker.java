package com.calldorado.stats;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.calldorado.CalldoradoApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import unnamed.FileLogger;
import unnamed.StatModel;
import unnamed.StatsDatabase;

/**
 * Stand-in for the caller-ID SDK's stats worker (the SDK is not in the tree), run by WorkManager
 * with the data StatsCommHelper builds: an event it is given is stored in StatsDatabase; a dispatch
 * sends the stored events, as a JSON array, to the stats URL setting (none is set here, so they
 * stay stored) and deletes those the server took. The SDK's stats server cannot be had.
 */
public class StatsCommunicationWorker extends Worker {
    private static final String TAG = "StatsCommunicationWorker";
    private static final long BATCH_BYTES = 64 * 1024;
    private static final int BATCH_COUNT = 500;

    public StatsCommunicationWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        Data data = getInputData();
        StatsDatabase database = StatsDatabase.getInstance(context);
        String event = data.getString("com.calldorado.stats.receiver.extra.event_string");
        if (BackgroundStatsTask.isLoggable(event)) {
            database.insertEvent(new StatModel(event, System.currentTimeMillis(), data.getString("ad_unit"),
                    StatsReceiver.CDO_VERSION));
        }
        if ("com.calldorado.stats.action.dispatch_stat_event".equals(data.getString("action"))) {
            send(context, database);
        }
        // A failed run would fail every stat work appended after it, so each run succeeds.
        return Result.success();
    }

    private static void send(Context context, StatsDatabase database) {
        String url = CalldoradoApplication.getInstance(context).getConfigs().getStatsConfig().getStatsUrl();
        StatModelList batch = database.getEventsByByteLimit(BATCH_BYTES, BATCH_COUNT);
        if (url.isEmpty() || batch.isEmpty()) {
            return;
        }
        try {
            JSONArray events = new JSONArray();
            for (StatModel model : batch) {
                events.put(new JSONObject().put("event", model.getEvent()).put("timestamp", model.getTimestamp())
                        .put("ad_unit", model.getAdUnit()).put("cdo_version", model.getCdoVersion()));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(events.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() / 100 == 2) {
                database.deleteEvents(batch);
            }
            connection.disconnect();
        } catch (IOException | JSONException e) {
            FileLogger.error(TAG, "send: " + e);
        }
    }
}
