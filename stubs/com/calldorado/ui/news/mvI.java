package com.calldorado.ui.news;

import android.content.Context;

import com.calldorado.ui.news.db.NewsRepositoryKotlin;

import java.util.List;

import kotlin.Unit;

/**
 * Stand-in for the caller-ID SDK's live-news manager (the SDK is not in the tree): one per
 * application, it hands the stored topics and each topic's headlines to the news screens, from a
 * background thread.
 */
public class mvI {

    /** A news screen. */
    public interface Cai {
        /** The stored topics (Topic); called only when there are some. */
        void mvI(List list);

        /** The stored headlines (NewsItemKotlin) of the topic asked for. */
        void bgT(List list);
    }

    /** The answer to an article request: its text, or mvI() when none came. */
    public interface mvI_2 {
        void mvI(String content);

        void mvI();
    }

    private static mvI instance;
    private final Context context;
    private final NewsRepositoryKotlin repository;

    private mvI(Context context) {
        this.context = context;
        repository = new NewsRepositoryKotlin(context);
    }

    public static synchronized mvI mvI(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new mvI(app);
        }
        return instance;
    }

    /** Registers a screen: it gets the stored topics. */
    public void mvI(Cai listener) {
        repository.getTopics(topics -> {
            if (!topics.isEmpty()) {
                listener.mvI(topics);
            }
        });
    }

    /** Loads the headlines of a topic for the screen. */
    public void mvI(String topicId, Cai listener) {
        repository.getNewsOfTopic(topicId, news -> {
            listener.bgT(news);
            return Unit.INSTANCE;
        });
    }
}
