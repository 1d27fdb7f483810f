package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase's app registry (Firebase is not served here): no Firebase app is ever
 * initialised, so the list of apps is empty and the code's "Firebase not initialised" path runs.
 */
public class FirebaseApp {

    public static List<FirebaseApp> getApps(Context context) {
        return new ArrayList<>();
    }
}
