package com.calldorado.ui.news.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.calldorado.ui.news.data.NewsItemKotlin
import unnamed.Topic

/**
 * Stand-in for the caller-ID SDK's live-news database (the SDK is not in the tree): the topics and
 * their headlines, one Room database (Impl written by hand in NewsDatabaseKotlin_Impl).
 */
@Database(entities = [Topic::class, NewsItemKotlin::class], version = 1)
abstract class NewsDatabaseKotlin : RoomDatabase() {
    abstract fun newsDao(): NewsDao

    companion object {
        private var instance: NewsDatabaseKotlin? = null
        private var instanceContext: Context? = null

        /** One database per application; a new application context opens it anew. */
        @Synchronized
        fun getInstance(context: Context): NewsDatabaseKotlin {
            val app = context.applicationContext ?: context
            if (instance == null || instanceContext !== app) {
                instance = Room.databaseBuilder(app, NewsDatabaseKotlin::class.java, "cdo_news_db").build()
                instanceContext = app
            }
            return instance!!
        }
    }
}
