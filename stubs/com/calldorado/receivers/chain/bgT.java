package com.calldorado.receivers.chain;

import android.content.Context;
import android.net.Uri;

import com.calldorado.ui.news.mvI;

import unnamed.NewsHandler;

/**
 * Stand-in for the caller-ID SDK's article request (the SDK is not in the tree): fetches the text
 * of one headline from the news server ("/article"); the tree's NewsHandler stores it and hands it
 * on through NewsListenerHolder to the callback, which gets mvI() when the server has none.
 */
public class bgT {

    public static void mvI(Context context, String headlineId, mvI.mvI_2 callback) {
        NewsListenerHolder.newsListener = new NewsListenerHolder.NewsListener() {
            @Override
            public void onEmptyData() {
                callback.mvI();
            }

            @Override
            public void onArticleSaved(String content) {
                callback.mvI(content);
            }
        };
        com.calldorado.receivers.chain.mvI.get(context, "/article?headline-id=" + Uri.encode(headlineId),
                response -> NewsHandler.Companion.launchProcessing(response, context),
                error -> callback.mvI());
    }
}
