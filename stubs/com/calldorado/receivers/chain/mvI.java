package com.calldorado.receivers.chain;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.calldorado.CalldoradoApplication;

import org.json.JSONObject;

import unnamed.FileLogger;
import unnamed.NewsRemovalSettings;
import unnamed.NewsSync;
import unnamed.NewsTopicsSync;
import unnamed.RequestManager;

/**
 * Stand-in for the caller-ID SDK's live-news chain (the SDK is not in the tree): the requests to
 * the news server set in the config (GeneralConfig.getNewsServerUrl). Its answers go to the tree's
 * NewsTopicsSync and NewsRemovalSettings ("/topics": topics and limits), NewsSync ("/headlines")
 * and, through bgT, NewsHandler ("/article"). With no server set nothing is requested.
 */
public class mvI {
    private static final String TAG = "NewsChain";

    /** Fetches the headlines of the topics; NewsSync stores them. */
    public static void mvI(Context context) {
        get(context, "/headlines", response -> NewsSync.Companion.processAsync(response, context),
                error -> FileLogger.debug(TAG, "headlines: " + error));
    }

    /** Fetches the topics and the news limits; NewsTopicsSync then refreshes the headlines when due. */
    public static void requestTopics(Context context) {
        get(context, "/topics", response -> {
            NewsRemovalSettings.Companion.saveArticleSettingsInBackground(response, context);
            NewsTopicsSync.Companion.processTopicsAsync(response, context);
        }, error -> FileLogger.debug(TAG, "topics: " + error));
    }

    static void get(Context context, String path, Response.Listener<JSONObject> listener,
                    Response.ErrorListener errorListener) {
        String server = CalldoradoApplication.getInstance(context).getConfigs().getGeneralConfig().getNewsServerUrl();
        if (server.isEmpty()) {
            return;
        }
        RequestManager.getInstance(context).addToRequestQueue(
                new JsonObjectRequest(Request.Method.GET, server + path, null, listener, errorListener));
    }
}
