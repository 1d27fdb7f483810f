package com.calldorado.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for the caller-ID SDK's event forwarding (the SDK is not in the tree): an event goes
 * to the host app as the "custom_firebase_event" broadcast, which the host's receiver logs.
 */
public class IntentUtil {

    public enum EXTERNAL_BROADCAST_TYPE { crashlytics, firebase }

    public static void sendFirebaseEventIfPossible(Context context, String eventName, EXTERNAL_BROADCAST_TYPE type,
                                                   String fullText) {
        sendFirebaseEventIfPossibleExtended(context, eventName, type, fullText, null);
    }

    public static void sendFirebaseEventIfPossibleExtended(Context context, String eventName,
                                                           EXTERNAL_BROADCAST_TYPE type, String fullText,
                                                           Bundle eventParams) {
        Intent intent = new Intent("custom_firebase_event");
        intent.setPackage(context.getPackageName());
        intent.putExtra("eventName", eventName);
        intent.putExtra("eventType", type.name());
        intent.putExtra("fullText", fullText);
        if (eventParams != null) {
            intent.putExtra("eventParams", eventParams);
        }
        context.sendBroadcast(intent);
    }

    /** Opens the page in the browser. */
    public static void webPageIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
