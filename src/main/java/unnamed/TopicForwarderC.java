/*
 * Callback adapter. When the news repository reports a loaded topic, it passes that topic and the
 * captured fragment to NewsDetailFragment.callPostMoreCardView.
 */
package unnamed;

import com.calldorado.ui.news.db.NewsRepositoryKotlin;

public final class TopicForwarderC implements NewsRepositoryKotlin.OnGetTopicComplete {
    public final NewsDetailFragment fragment;

    public TopicForwarderC(NewsDetailFragment newsDetailFragment) {
        this.fragment = newsDetailFragment;
    }

    @Override // com.calldorado.ui.news.db.NewsRepositoryKotlin.OnGetTopicComplete
    public final void onTopicLoaded(Topic topic) {
        NewsDetailFragment.callPostMoreCardView(this.fragment, topic);
    }
}
