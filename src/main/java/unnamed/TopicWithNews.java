/*
 * Room query result that pairs one Topic, built from the columns of the query row, with the news
 * items related to it. Room fills both public fields, and the getters and setters only read and
 * write those same fields.
 */
package unnamed;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Embedded;
import androidx.room.Relation;

import com.calldorado.ui.news.data.NewsItemKotlin;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class TopicWithNews {

    @Nullable
    @Embedded
    public Topic topic;

    @Nullable
    @Relation(parentColumn = "topicId", entityColumn = "topicParentId")
    public List<NewsItemKotlin> newsItems;

    @Nullable
    public final Topic getTopic() {
        return this.topic;
    }

    @Nullable
    public final List<NewsItemKotlin> getNewsItems() {
        return this.newsItems;
    }

    public final void setNewsItems(@Nullable List<NewsItemKotlin> list) {
        this.newsItems = list;
    }

    public final void setTopic(@Nullable Topic topicEntity) {
        this.topic = topicEntity;
    }
}
