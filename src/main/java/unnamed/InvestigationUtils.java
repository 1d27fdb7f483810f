/*
 * Debug helpers that record and display event timestamps. The timestamps are stored as longs in
 * the "investigation_prefs" preferences file. saveCurrentTime, saveTimestamp and clearTimestamp
 * write them, and formatInvestigationValue and getTimeDiffText read them back, with a stored 0
 * meaning "not recorded". Separate preference files hold the dark mode checkboxes and a network
 * model list in string form. createScrollContainer and formatTimeMillis are standalone view and
 * text helpers.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.calldorado.ui.debug_dialog_items.model.NetworkModelList;
import com.calldorado.util.CustomizationUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class InvestigationUtils {

    public static final String TAG = InvestigationUtils.class.getSimpleName();
    private static final String INVESTIGATION_PREFS = "investigation_prefs";
    private static final String DARK_MODE_DEFAULT = "dark_mode_default_checked";
    private static final String NETWORK_SHARED_PREFS = "NETWORK_SHARED_PREFS";
    private static final String NETWORK_STORED_LIST_AS_STRING = "NETWORK_STORED_LIST_AS_STRING";
    /**
     * Counter shared across threads, starting at 1; atomic increments give each caller a distinct
     * value.
     */
    public static final AtomicInteger requestCounter = new AtomicInteger(1);

    /**
     * Turns a millisecond epoch string into local time as "HH:mm:ss.m". The millisecond part is
     * not zero-padded, so 5 ms past 09:04:03 gives "09:04:03.5".
     */
    public static String formatTimeMillis(String currentTimeMillis) {
        // A null argument throws here, outside the try block. An empty string gives an empty
        // result.
        if (currentTimeMillis.isEmpty()) {
            return "";
        }

        try {
            Calendar calendar = Calendar.getInstance();
            // A non-numeric string makes parseLong throw, and the catch then leads to an empty
            // result.
            calendar.setTimeInMillis(Long.parseLong(currentTimeMillis));

            return new StringBuilder()
                    .append(String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY)))
                    .append(":")
                    .append(String.format("%02d", calendar.get(Calendar.MINUTE)))
                    .append(":")
                    .append(String.format("%02d", calendar.get(Calendar.SECOND)))
                    .append(".")
                    .append(calendar.get(Calendar.MILLISECOND))
                    .toString();


        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Builds a ScrollView meant for a vertical LinearLayout parent. A height of 0 with weight 2
     * gives it two shares of the leftover height. It also gets 20dp top and bottom margins and
     * 20dp side padding.
     */
    public static ScrollView createScrollContainer(final Context context) {
        ScrollView container = new ScrollView(context);

        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 2);
        linearLayoutParams.topMargin = CustomizationUtil.dpToPx(context, 20);
        linearLayoutParams.bottomMargin = CustomizationUtil.dpToPx(context, 20);

        // Fill viewport stretches short content to the full visible height.
        container.setFillViewport(true);
        container.setLayoutParams(linearLayoutParams);

        container.setPadding(
                CustomizationUtil.dpToPx(context, 20),
                0,
                CustomizationUtil.dpToPx(context, 20),
                0
        );

        return container;
    }


    /**
     * Maps a known investigation key to display text. Strings are shown as stored, and timestamps
     * as "HH:mm:ss:SSS" in the default locale. An unrecorded timestamp (0) shows as "-". An
     * unknown key yields an empty string.
     */
    public static String formatInvestigationValue(Context context, String prefString) {

        SharedPreferences prefs = context.getSharedPreferences(INVESTIGATION_PREFS, Context.MODE_PRIVATE);
        StringBuilder value = new StringBuilder();
        // Colons separate all four fields here, unlike the dot before the milliseconds in
        // formatTimeMillis.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss:SSS", Locale.getDefault());

        if ("INVESTIGATION_KEY_TRIGGER_NAME".equals(prefString)) {
            value.append(prefs.getString("INVESTIGATION_KEY_TRIGGER_NAME", ""));
        } else if ("INVESTIGATION_KEY_TRIGGER_TIME_START".equals(prefString)) {
            long startTime = prefs.getLong("INVESTIGATION_KEY_TRIGGER_TIME_START", 0);
            value.append(startTime != 0 ? sdf.format(startTime) : "-");
        } else if ("INVESTIGATION_KEY_LATEST_CALL_START".equals(prefString)) {
            long callStart = prefs.getLong("INVESTIGATION_KEY_LATEST_CALL_START", 0);
            value.append(callStart != 0 ? sdf.format(callStart) : "-");
        } else if ("INVESTIGATION_KEY_LATEST_CALL_END".equals(prefString)) {
            long callEnd = prefs.getLong("INVESTIGATION_KEY_LATEST_CALL_END", 0);
            value.append(callEnd != 0 ? sdf.format(callEnd) : "-");
        } else if ("INVESTIGATION_KEY_WATERFALL_ERROR".equals(prefString)) {
            value.append(prefs.getString("INVESTIGATION_KEY_WATERFALL_ERROR", ""));
        } else if ("INVESTIGATION_KEY_AFTERCALL_STARTED".equals(prefString)) {
            long aftercallStart = prefs.getLong("INVESTIGATION_KEY_AFTERCALL_STARTED", 0);
            value.append(aftercallStart != 0 ? sdf.format(aftercallStart) : "-");
        } else if ("INVESTIGATION_KEY_AFTERCALL_CREATED".equals(prefString)) {
            long aftercallCreate = prefs.getLong("INVESTIGATION_KEY_AFTERCALL_CREATED", 0);
            value.append(aftercallCreate != 0 ? sdf.format(aftercallCreate) : "-");
        } else if ("INVESTIGATION_KEY_WIC_STARTED".equals(prefString)) {
            long wicStart = prefs.getLong("INVESTIGATION_KEY_WIC_STARTED", 0);
            value.append(wicStart != 0 ? sdf.format(wicStart) : "-");
        } else if ("INVESTIGATION_KEY_WIC_CREATED".equals(prefString)) {
            long wicCreate = prefs.getLong("INVESTIGATION_KEY_WIC_CREATED", 0);
            value.append(wicCreate != 0 ? sdf.format(wicCreate) : "-");
        } else if ("INVESTIGATION_KEY_WIC_DESTROYED".equals(prefString)) {
            long wicDestroyed = prefs.getLong("INVESTIGATION_KEY_WIC_DESTROYED", 0);
            value.append(wicDestroyed != 0 ? sdf.format(wicDestroyed) : "-");
        } else if ("INVESTIGATION_KEY_NETWORK_COMM_END".equals(prefString)) {
            long networkCommEnd = prefs.getLong("INVESTIGATION_KEY_NETWORK_COMM_END", 0);
            // Only this key has a third state: -1 is shown literally as "-1" instead of being
            // formatted as a time.
            if (networkCommEnd == 0) {
                value.append("-");
            } else if (networkCommEnd == -1) {
                value.append("-1");
            } else {
                value.append(sdf.format(networkCommEnd));
            }
        } else if ("INVESTIGATION_KEY_SERVER_RESULT".equals(prefString)) {
            long serverResult = prefs.getLong("INVESTIGATION_KEY_SERVER_RESULT", 0);
            value.append(serverResult != 0 ? sdf.format(serverResult) : "-");
        }

        return value.toString();
    }

    /**
     * Stores the current wall-clock time under the given key. apply updates the in-memory values
     * at once and writes to disk in the background.
     */
    public static void saveCurrentTime(Context context, String actionName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(INVESTIGATION_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong(actionName, System.currentTimeMillis());
        edit.apply();
    }

    /**
     * Writes 0 rather than removing the key, so formatInvestigationValue shows "-" for it.
     */
    public static void clearTimestamp(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(INVESTIGATION_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong(key, 0);
        edit.apply();
    }

    /**
     * Subtracts the stored earlier value from the later one, treating a missing key as 0. For
     * earlier 1000 and later 1250 the text is " (diff = 250 ms)". If only the earlier value is
     * set, the difference is negative and "diff = - " is returned.
     */
    public static String getTimeDiffText(Context context, String earlier, String later) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(INVESTIGATION_PREFS, Context.MODE_PRIVATE);
        long timeDiff = sharedPreferences.getLong(later, 0) - sharedPreferences.getLong(earlier, 0);

        if (timeDiff < 0) {
            return "diff = - ";
        } else {
            return " (diff = " + timeDiff + " ms)";
        }
    }

    /**
     * Uses its own preferences file, separate from the timestamp file, keyed by the name the
     * caller passes.
     */
    public static void saveDarkModeChecked(Context context, String prefs, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DARK_MODE_DEFAULT, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(prefs, value);
        edit.apply();
    }

    public static void saveTimestamp(Context context, String actionName, long time) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(INVESTIGATION_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong(actionName, time);
        edit.apply();
    }

    /**
     * Persists the list through its toString form; loadNetworkModelList reads it back through
     * fromString.
     */
    public static void saveNetworkModelList(Context context, NetworkModelList networkModelList) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NETWORK_SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(NETWORK_STORED_LIST_AS_STRING, networkModelList.toString());
        edit.apply();
    }

    public static NetworkModelList loadNetworkModelList(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NETWORK_SHARED_PREFS, Context.MODE_PRIVATE);

        // When nothing has been stored yet, fromString receives null.
        return new NetworkModelList().fromString(sharedPreferences.getString(NETWORK_STORED_LIST_AS_STRING, null));
    }


}
