// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), which no registry here
// serves. There is no config server: a fetch completes at once with nothing new activated, and
// every key answers its default. The app sets no defaults, so that is Remote Config's own default
// for a string, "", and the app keeps its built-in values. Tasks are the served play-services-tasks.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        // The task completes at once with false and nothing is fetched, while Firebase fetches
        // from the server first.
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        return "";
    }
}
