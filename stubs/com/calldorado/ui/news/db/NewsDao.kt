package com.calldorado.ui.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calldorado.ui.news.data.NewsItemKotlin
import unnamed.Topic

/**
 * The live-news queries of the NewsDatabaseKotlin stand-in. They block: NewsRepositoryKotlin runs
 * them off the main thread.
 */
@Dao
interface NewsDao {
    @Query("SELECT COUNT(*) FROM Topic")
    fun countTopics(): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTopic(topic: Topic)

    @Query("SELECT * FROM Topic")
    fun getAllTopics(): List<Topic>

    @Query("SELECT * FROM Topic WHERE topicId = :topicId")
    fun getTopic(topicId: String): Topic?

    /** Drops the topics, and their headlines, that the server no longer lists. */
    @Query("DELETE FROM Topic WHERE topicId NOT IN (:topicIds)")
    fun deleteTopicsNotIn(topicIds: List<String>)

    @Query("DELETE FROM NewsItemKotlin WHERE topicParentId NOT IN (:topicIds)")
    fun deleteNewsNotIn(topicIds: List<String>)

    /** A headline already stored keeps its row, and so the article text fetched for it. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertNews(item: NewsItemKotlin)

    @Query("UPDATE NewsItemKotlin SET content = :content WHERE headlineId = :headlineId")
    fun updateContent(headlineId: String, content: String)

    @Query("SELECT * FROM NewsItemKotlin WHERE topicParentId = :topicId")
    fun getNewsOfTopic(topicId: String): List<NewsItemKotlin>

    @Query("SELECT COUNT(*) FROM NewsItemKotlin WHERE topicParentId = :topicId")
    fun countNewsOfTopic(topicId: String): Long

    @Query("SELECT COUNT(*) FROM NewsItemKotlin")
    fun countNews(): Long

    /** Deletes the first stored headlines of a topic. */
    @Query("DELETE FROM NewsItemKotlin WHERE rowid IN (SELECT rowid FROM NewsItemKotlin WHERE topicParentId = :topicId ORDER BY rowid LIMIT :count)")
    fun deleteOldestNews(topicId: String, count: Long)
}
