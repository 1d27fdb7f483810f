// Stand-in for the Meta SDK's AppEventsLogger (com.facebook.appevents), an analytics service: it
// accepts every event and drops it (see FacebookSdk for why the served facebook-core is not used).
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public final class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
    }
}
