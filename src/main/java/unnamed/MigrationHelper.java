/*
 * Helpers that detect and record a one-time migration of stored settings, and check whether a
 * daily-activity report already went out today. State is kept in several SharedPreferences files.
 * The "cdo_config_client" file holds the migration timestamp, written by migrateFromCdo7IfNeeded
 * and read by isMigratedToday, plus a one-shot check flag cleared by consumeShouldCheckCdo7Dau.
 * checkDauSentToday reads a stored token and posts it with Retrofit to a configured lookup URL. It
 * then compares the returned timestamp's calendar day with today's.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.WorkManager;

import com.calldorado.CalldoradoApplication;
import com.calldorado.util.crypt.CalldoradoPreferences;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class MigrationHelper {
    /**
     * Tag passed to FileLogger for this class's debug output.
     */
    public static final String TAG = "ZCd";
    private static final String APP_DATA_PREFS_NAME = "doraSdk";
    private static final String KEY_TOKEN = "client_key";
    /**
     * Arrays.asList returns a fixed-size list, so add or remove on it throws
     * UnsupportedOperationException; only set can change an element.
     */
    public static final List knownVendors = Arrays.asList(
            "ciamedia",
            "gfs",
            "stoik",
            "emoji",
            "jaredco",
            "pansoft",
            "dbdigital",
            "quantic",
            "celltick",
            "speaktranslate",
            "leon",
            "emojigames",
            "belmedia"
    );

    /**
     * Returns true at most once per install. The first time the flag is unset and the
     * "cdo_prefs_unsec" preference file exists, it sets the flag. While that file does not exist
     * the flag stays unset, so a later call can still return true once the file appears.
     */
    public static boolean shouldMigrateSecuredPrefs(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("calldorado_migration", Context.MODE_PRIVATE);
        // The && short-circuits, so the preference-file lookup only runs while the migration flag
        // is still false.
        boolean result = !sharedPrefs.getBoolean("hasMigratedFromSecPref", false) && CalldoradoPreferences.doesSharedPrefExist(context, "cdo_prefs_unsec");
        if (result) {
            sharedPrefs.edit().putBoolean("hasMigratedFromSecPref", true).apply();
        }
        FileLogger.debug(TAG, "shouldMigrateSecuredPrefs " + result);
        return result;
    }

    /**
     * Returns true only on the first call that finds the old "cdo_preferences" file non-empty. It
     * then records the current time in milliseconds as the migration marker. Once the marker
     * exists, every later call returns false without looking at the old preferences.
     */
    public static boolean migrateFromCdo7IfNeeded(Context context) {
        SharedPreferences configPrefs = context.getSharedPreferences("cdo_config_client", Context.MODE_PRIVATE);
        if (configPrefs.contains("user_migrated_from_cdo7")) {
            return false;
        }
        SharedPreferences cdoPrefs = context.getSharedPreferences("cdo_preferences", Context.MODE_PRIVATE);
        if (cdoPrefs.getAll() == null || cdoPrefs.getAll().isEmpty()) {
            return false;
        }
        // The stored value is a wall-clock time, not just a flag; isMigratedToday compares its
        // calendar day with the current one.
        configPrefs.edit().putLong("user_migrated_from_cdo7", System.currentTimeMillis()).apply();
        // Handle the work tagged for DAU reporting
        WorkManager.getInstance(context).cancelAllWorkByTag("DAU_REPORT_TAG");
        return true;
    }

    /**
     * Reports true only when the server's last timestamp falls on today's local date. An empty
     * token or lookup URL, a null body (including non-2xx responses) or a network failure all report false. The
     * result always arrives through the callback, asynchronously.
     */
    public static void checkDauSentToday(Context context, DauCallback callback) {
        SharedPreferences appDataPrefs = context.getSharedPreferences(APP_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        String token = appDataPrefs.getString(KEY_TOKEN, "");
        // This URL becomes the Retrofit base URL below, so the request path in ApiService is
        // resolved against it.
        String lookupUrl = CalldoradoApplication.getInstance(context).getConfigs().getStatsConfig().getClientLookupUrl();

        if (token.isEmpty() || lookupUrl.isEmpty()) {
            callback.onResult(false);
            return;
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(lookupUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiService apiService = retrofit.create(ApiService.class);

        ApiRequest request = new ApiRequest(token);

        // enqueue runs the call asynchronously, and Retrofit delivers onResponse or onFailure on
        // its callback executor, the main thread on Android.
        apiService.sendPayload(request).enqueue(new Callback<ClientInfoResponse>() {
            @Override
            public void onResponse(Call<ClientInfoResponse> call, Response<ClientInfoResponse> response) {
                // Retrofit gives a null body for non-2xx responses, so HTTP errors end up on the
                // same false path as an empty body.
                ClientInfoResponse clientInfoResponse = response.body();
                if (clientInfoResponse == null) {
                    callback.onResult(false);
                    return;
                }

                long lastCdoClientInfo = clientInfoResponse.getLastCdoClientInfo();

                Calendar currentCalendar = Calendar.getInstance();
                Calendar targetCalendar = Calendar.getInstance();
                targetCalendar.setTimeInMillis(lastCdoClientInfo);

                // The days are compared in the device's default time zone. For example, a
                // timestamp at 23:30 yesterday local time gives a different DAY_OF_YEAR, so the
                // result is false even if it was only minutes ago. A zero timestamp maps to 1970
                // and gives false.
                boolean sentToday = currentCalendar.get(Calendar.YEAR) == targetCalendar.get(Calendar.YEAR)
                        && currentCalendar.get(Calendar.DAY_OF_YEAR) == targetCalendar.get(Calendar.DAY_OF_YEAR);

                callback.onResult(sentToday);
            }

            @Override
            public void onFailure(Call<ClientInfoResponse> call, Throwable t) {
                callback.onResult(false);
            }
        });
    }

    /**
     * Reads the flag with a default of true and always writes false. So the first call returns
     * true, and every later call returns false unless something else sets the flag back to true.
     */
    public static boolean consumeShouldCheckCdo7Dau(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("cdo_config_client", Context.MODE_PRIVATE);
        boolean shouldCheck = prefs.getBoolean("should_check_cdo7_dau_sent", true);
        prefs.edit().putBoolean("should_check_cdo7_dau_sent", false).apply();
        return shouldCheck;
    }

    /**
     * A stored value of 0, which is also the default when the key is absent, means no migration
     * was recorded. Otherwise the result is true only when the migration time falls on the same
     * local year and day of year as now.
     */
    public static boolean isMigratedToday(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("cdo_config_client", Context.MODE_PRIVATE);
        long migrationTimestamp = prefs.getLong("user_migrated_from_cdo7", 0);

        if (migrationTimestamp == 0) {
            return false;
        }

        Calendar now = Calendar.getInstance();
        Calendar migrationDate = Calendar.getInstance();
        migrationDate.setTimeInMillis(migrationTimestamp);

        return now.get(Calendar.YEAR) == migrationDate.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == migrationDate.get(Calendar.DAY_OF_YEAR);
    }

}
