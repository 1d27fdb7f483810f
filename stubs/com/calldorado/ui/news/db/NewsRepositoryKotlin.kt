package com.calldorado.ui.news.db

import android.content.Context
import com.calldorado.ui.news.data.NewsItemKotlin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Topic

/**
 * Stand-in for the caller-ID SDK's live-news repository (the SDK is not in the tree): the reads and
 * writes of NewsDatabaseKotlin, off the main thread. Suspending calls return when the write is
 * done; the others answer through their callback, from a background thread (the topic lookup on
 * the main thread).
 */
class NewsRepositoryKotlin(context: Context) {
    private val dao: NewsDao = NewsDatabaseKotlin.getInstance(context).newsDao()

    interface OnIsTableEmptyComplete {
        fun mvI(isTableEmpty: Long?)
    }

    interface OnGetAllTopics {
        fun onTopicsLoaded(topics: List<String>)
    }

    interface OnGetAllTopicsWithALotArticles {
        fun onArticleCount(count: Long?)
    }

    interface OniSMoreThanSpecificNumOfNewsInDatabase {
        fun onDatabaseCount(count: Long?)
    }

    interface OnGetTopicComplete {
        fun onTopicLoaded(topic: Topic)
    }

    interface OnGetAllTopicsCompleteTest {
        fun mvI(list: List<Topic>)
    }

    private fun background(block: suspend () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch { block() }
    }

    /** The number of stored topics. */
    fun mvI(callback: OnIsTableEmptyComplete) = background { callback.mvI(dao.countTopics()) }

    suspend fun mvI(topic: Topic) = withContext(Dispatchers.IO) { dao.insertTopic(topic) }

    /** Keeps only the given topics and their headlines. */
    suspend fun mvI(topicIds: List<String>) = withContext(Dispatchers.IO) {
        dao.deleteTopicsNotIn(topicIds)
        dao.deleteNewsNotIn(topicIds)
    }

    /** The topic of that id, or null, on the main thread (the article page changes its views there). */
    fun mvI(topicId: String, callback: (Topic?) -> Unit) = background {
        val topic = dao.getTopic(topicId)
        withContext(Dispatchers.Main) { callback(topic) }
    }

    fun getTopics(callback: OnGetAllTopicsCompleteTest) = background { callback.mvI(dao.getAllTopics()) }

    fun getAllTopics(callback: OnGetAllTopics) = background { callback.onTopicsLoaded(dao.getAllTopics().map { it.topicId }) }

    fun getNewsOfTopic(topicId: String, callback: (List<NewsItemKotlin>) -> Unit) =
        background { callback(dao.getNewsOfTopic(topicId)) }

    suspend fun insert(item: NewsItemKotlin) = withContext(Dispatchers.IO) { dao.insertNews(item) }

    suspend fun insertArticle(headlineId: String, content: String) =
        withContext(Dispatchers.IO) { dao.updateContent(headlineId, content) }

    fun checkTopicArticleCount(callback: OnGetAllTopicsWithALotArticles, topicId: String) =
        background { callback.onArticleCount(dao.countNewsOfTopic(topicId)) }

    fun checkDatabaseNewsCount(callback: OniSMoreThanSpecificNumOfNewsInDatabase) =
        background { callback.onDatabaseCount(dao.countNews()) }

    /** Deletes the first `count` stored headlines of the topic. */
    suspend fun trimTopicNews(topicId: String, count: Long) =
        withContext(Dispatchers.IO) { dao.deleteOldestNews(topicId, count) }
}
