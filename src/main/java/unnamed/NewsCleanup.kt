/*
 * Trims stored news in two stages, reading both limits from the "news_removal_preferences" shared
 * preferences. launchCleanup starts the chain on an IO coroutine, and trimNewsDatabase checks the
 * total article count. Only when that count is above "total-num-news" (default 200) does
 * fetchAllTopics load every topic. removeNewsForTopics then checks each topic and trims any that
 * are above "num-topic-news" (default 20). Each stage runs inside a repository callback and starts
 * a fresh, unscoped IO coroutine for the next suspend function, so the caller cannot wait for or
 * cancel the work.
 */
package unnamed

import android.content.Context
import com.calldorado.ui.news.db.NewsRepositoryKotlin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class NewsCleanup {
    companion object {

        @JvmField
        val TAG: String = NewsCleanup::class.java.simpleName

        private suspend fun fetchAllTopics(
            context: Context,
            newsRepositoryKotlin: NewsRepositoryKotlin
        ) {
            newsRepositoryKotlin.getAllTopics(object : NewsRepositoryKotlin.OnGetAllTopics {
                override fun onTopicsLoaded(topics: List<String>) {
                    // The callback is not a suspend function, so a new coroutine is needed to call
                    // removeNewsForTopics.
                    CoroutineScope(Dispatchers.IO).launch {
                        removeNewsForTopics(topics, context, newsRepositoryKotlin)
                    }
                }
            })
        }

        private suspend fun removeNewsForTopics(
            listTopics: List<String?>?,
            context: Context,
            newsRepositoryKotlin: NewsRepositoryKotlin
        ) {
            val prefs = context.getSharedPreferences(
                "news_removal_preferences",
                Context.MODE_PRIVATE
            )
            listTopics?.forEach { i ->
                i?.let {
                    newsRepositoryKotlin.checkTopicArticleCount(object :
                        NewsRepositoryKotlin.OnGetAllTopicsWithALotArticles {
                        override fun onArticleCount(count: Long?) {
                            if (count != null && count > prefs.getLong(
                                    "num-topic-news",
                                    20
                                )
                            ) {
                                // Remove only the articles above the per-topic limit
                                val toDelete = count - prefs.getLong("num-topic-news", 20)
                                // With 35 articles and the default limit of 20, toDelete is 15,
                                // which is passed to trimTopicNews for this topic.
                                CoroutineScope(Dispatchers.IO).launch {
                                    newsRepositoryKotlin.trimTopicNews(i, toDelete)
                                }
                            }
                        }
                    }, i)
                }
            }
        }

        private suspend fun trimNewsDatabase(context: Context) {

            val newsRepositoryKotlin = NewsRepositoryKotlin(context)
            val prefs = context.getSharedPreferences(
                "news_removal_preferences",
                Context.MODE_PRIVATE
            )

            newsRepositoryKotlin.checkDatabaseNewsCount(object :
                NewsRepositoryKotlin.OniSMoreThanSpecificNumOfNewsInDatabase {
                override fun onDatabaseCount(count: Long?) {
                    // A null count is handled like a count within the limit, so no trimming
                    // starts.
                    if (count != null && count > prefs.getLong("total-num-news", 200)) {
                        CoroutineScope(Dispatchers.IO).launch {
                            fetchAllTopics(context, newsRepositoryKotlin)
                        }
                    }
                }
            })
        }

        /**
         * Returns at once, because the cleanup runs on its own IO coroutine.
         */
        fun launchCleanup(context: Context) {
            CoroutineScope(Dispatchers.IO).launch {
                trimNewsDatabase(context)
            }
        }

    }
}
