package com.calldorado.ui.news;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.calldorado.android.R;
import com.calldorado.ui.news.data.NewsItemKotlin;
import com.calldorado.ui.news.db.NewsRepositoryKotlin;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.List;

import kotlin.Unit;
import unnamed.LiveNewsAdapter;
import unnamed.LiveNewsUtil;
import unnamed.Topic;

/**
 * Stand-in for the caller-ID SDK's news card (the SDK is not in the tree): one stored headline of
 * a topic, the one at the given position of the topic's list (newest first, as the news list
 * shows it), in the news list's row layout; hidden while the topic has none there. With no topic
 * it shows the first stored topic. A tap hands the card's screen ("aftercall" on the after-call
 * screen, else "detailed") to the listener.
 */
public class NewsCardLayout extends FrameLayout {

    public interface OnCardClickedListener {
        void mvI(String screen);
    }

    private final int position;
    private final String screen;
    private final View row;
    private NewsItemKotlin newsItem;
    private String topicId;

    public NewsCardLayout(String topicId, boolean onAftercall, int position, Context context) {
        super(context);
        this.topicId = topicId;
        this.position = position;
        this.screen = onAftercall ? "aftercall" : "detailed";
        row = LayoutInflater.from(context).inflate(R.layout.cdo_livenews_layout, this, false);
        addView(row);
        setVisibility(GONE);
        NewsRepositoryKotlin repository = new NewsRepositoryKotlin(context);
        if (topicId != null) {
            repository.getNewsOfTopic(topicId, this::show);
        } else {
            repository.getTopics(topics -> {
                if (!topics.isEmpty()) {
                    this.topicId = topics.get(0).getTopicId();
                    repository.getNewsOfTopic(this.topicId, this::show);
                }
            });
        }
    }

    private Unit show(List<NewsItemKotlin> news) {
        LiveNewsAdapter.sortByDate(news);
        if (position < news.size()) {
            new Handler(Looper.getMainLooper()).post(() -> bind(news.get(position)));
        }
        return Unit.INSTANCE;
    }

    private void bind(NewsItemKotlin item) {
        newsItem = item;
        ((TextView) row.findViewById(R.id.cdo_livenews_title)).setText(item._HL());
        ((TextView) row.findViewById(R.id.cdo_livenews_desc)).setText(item.sTG());
        ((TextView) row.findViewById(R.id.cdo_livenews_link)).setText(item.dRj() == null ? "" : item.dRj().getSourceName());
        ((TextView) row.findViewById(R.id.cdo_livenews_date)).setText(LiveNewsUtil.formatTimeOrRaw(getContext(), item.yLa()));
        LiveNewsUtil.loadNewsImage(getContext(), item.LIX(), (AppCompatImageView) row.findViewById(R.id.cdo_livenews_iv),
                (ShimmerFrameLayout) row.findViewById(R.id.cdo_livenews_shimmering), item.KpA());
        setVisibility(VISIBLE);
    }

    /** The headline shown; null until it is loaded. */
    public NewsItemKotlin getNewsItem() {
        return newsItem;
    }

    /** The topic of the card. */
    public String getTopicId() {
        return topicId;
    }

    public void setOnCardClicked(OnCardClickedListener listener) {
        setOnClickListener(view -> listener.mvI(screen));
    }
}
