/*
 * Wraps Firebase Remote Config in a process-wide instance guarded by a lock. The first getInstance
 * call sets fetch settings and starts an asynchronous fetch-and-activate whose result is only
 * logged. The variant id and name do not read any fetched value.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.locks.ReentrantLock;

public class RemoteConfigManager {

    public static ReentrantLock lock = new ReentrantLock();
    public static RemoteConfigManager instance;

    public FirebaseRemoteConfig remoteConfig;

    public RemoteConfigManager(Context context) {
        // If no FirebaseApp exists, remoteConfig stays null and fetchRemoteConfig does nothing.
        // The half-built instance is still cached, so later calls never try again.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FileLogger.error("CdoRemoteConfig", "CdoRemoteConfig not starting because " +
                    "Firebase has not been initialized in the app");
            return;
        }
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60*60*8).build());
        fetchRemoteConfig();
    }

    public static RemoteConfigManager getInstance(Context context) {
        // The lock makes the null check and construction happen as one step, so concurrent callers
        // share a single instance.
        lock.lock();

        if (instance == null) {
            instance = new RemoteConfigManager(context);
        }
        lock.unlock();
        return instance;
    }

    // Fixed to 4 (aftercall)
    public long getVariantId() {
        return 4;
    }

    public String getVariantName() {
        // getVariantId always returns 4, so this always returns "aftercall".
        long variantId = getVariantId();

        if (variantId == 0) {
            return "normal";
        } else if (variantId == 1) {
            return "overlay_first";
        } else if (variantId == 2) {
            return "card";
        } else if (variantId == 3) {
            return "snackbar";
        }else if (variantId == 4) {
            return "aftercall";
        }
        // An id with no matching name gives an empty string.
        return "";
    }

    public final void onFetchComplete(Task<Boolean> task) {
        FileLogger.debug("CdoRemoteConfig", "fetch: variant = " + getVariantId());
    }

    public void fetchRemoteConfig() {
        if (remoteConfig != null) {
                // This runs asynchronously. The listener fires once the fetch finishes, whether it
                // succeeded or failed.
                remoteConfig.fetchAndActivate()
                        .addOnCompleteListener(task -> onFetchComplete(task));
        }
    }
}
