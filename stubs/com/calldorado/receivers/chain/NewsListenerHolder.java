package com.calldorado.receivers.chain;

/**
 * Stand-in for the caller-ID SDK's holder of the listener of the article being fetched (the SDK is
 * not in the tree); bgT sets it for each request.
 */
public class NewsListenerHolder {

    public interface NewsListener {
        void onEmptyData();

        void onArticleSaved(String content);
    }

    public static volatile NewsListener newsListener;
}
