/*
 * Callback adapter. When the news repository reports a loaded topic, it passes that topic and the
 * captured fragment to NewsDetailFragment.callPostAddMoreCard.
 */
package unnamed;

import com.calldorado.ui.news.db.NewsRepositoryKotlin;

public final class TopicForwarderD implements NewsRepositoryKotlin.OnGetTopicComplete {
    public final NewsDetailFragment fragment;

    public TopicForwarderD(NewsDetailFragment newsDetailFragment) {
        this.fragment = newsDetailFragment;
    }

    @Override // com.calldorado.ui.news.db.NewsRepositoryKotlin.OnGetTopicComplete
    public final void onTopicLoaded(Topic topic) {
        NewsDetailFragment.callPostAddMoreCard(this.fragment, topic);
    }
}
