/*
 * Takes a JSON object of news topics and, on IO coroutines, hands its "livenews-topic" entries to
 * a topic repository. The path depends on the value the repository's callback reports: 0 sends the
 * entries through storeTopics, anything else sends them through parseTopics, which also passes on
 * the list of received ids. Afterwards it checks whether a news refresh is due and, if so, records
 * the current time and starts the news chain. processTopicsAsync is the only public entry point.
 */
package unnamed

import android.content.Context

import com.calldorado.CalldoradoApplication
import com.calldorado.ui.news.db.NewsRepositoryKotlin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

abstract class NewsTopicsSync {
    companion object {
        val tag: String = NewsTopicsSync::class.java.simpleName

        private suspend fun insertOrUpdateTopics(
            data: JSONObject,
            context: Context,
        ) {
            val repository = NewsRepositoryKotlin(context)
            // An object with no keys serialises to "{}", so in that case the repository is not
            // consulted and only the payload is logged.
            if(data.toString() != "{}") {
                repository.mvI(
                    object : NewsRepositoryKotlin.OnIsTableEmptyComplete {
                        override fun mvI(isTableEmpty: Long?) {
                            // A null or non-zero value from the callback is treated as existing
                            // data; only exactly 0 takes the insert path.
                            if (isTableEmpty == null || isTableEmpty != 0L) {
                                CoroutineScope(Dispatchers.IO).launch {
                                    parseTopics(data, repository)
                                }
                            } else {
                                // zero means no data is present
                                // => insert data into the database
                                CoroutineScope(Dispatchers.IO).launch {
                                    storeTopics(data, repository)
                                }
                            }
                        }
                    }
                )
            } else {
                FileLogger.debug(tag, "data: $data")
            }

            // Nothing here waits for the topic coroutines launched above, so the refresh may start
            // before the topics are written.
            FileLogger.debug("NewsDebug", "insertOrUpdateTopics: should trigger get headline list  = showUpdateNews = ${LiveNewsUtil.isRefreshDue(context)}")
            if (LiveNewsUtil.isRefreshDue(context)) {
                // store the refresh time and trigger the news chain
                CalldoradoApplication.Cai(context).KpA().PdM().KpA(System.currentTimeMillis())
                com.calldorado.receivers.chain.mvI.mvI(context)
            }
        }

        // runs insertOrUpdateTopics off the caller's thread
        fun processTopicsAsync(data: JSONObject, context: Context) {
            // Each call creates a fresh scope that no caller lifecycle cancels.
            CoroutineScope(Dispatchers.IO).launch {
                insertOrUpdateTopics(data, context)
            }
        }

        private suspend fun parseTopics(data: JSONObject, repository: NewsRepositoryKotlin) {
            // Nested jsons has topics to be updated into DB OR deleted from DB
            val newIds = ArrayList<String>()
            // One try wraps the whole loop. For example, if the second of three entries lacks
            // "topic-name", the loop stops there and newIds holds only the first id.
            try {
                val newsArray = data.getJSONArray("livenews-topic")
                // To update topics
                for (i in 0 until newsArray.length()) {
                    val topic = Topic(
                        newsArray.getJSONObject(i).get("topic-id").toString(),
                        newsArray.getJSONObject(i).get("topic-name").toString()
                    )
                    newIds.add(topic.topicId)
                    repository.mvI(topic)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // This runs even after a JSONException, so a payload without the array sends an empty
            // list.
            repository.mvI(newIds)
        }

        private suspend fun storeTopics(data: JSONObject, repository: NewsRepositoryKotlin) {
            try {
                // No ids are collected here. An error at entry i leaves the entries before i
                // already passed to the repository.
                val newsArray = data.getJSONArray("livenews-topic")
                for (i in 0 until newsArray.length()) {
                    repository.mvI(
                        Topic(
                            newsArray.getJSONObject(i).get("topic-id").toString(),
                            newsArray.getJSONObject(i).get("topic-name").toString()
                        )
                    )
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
