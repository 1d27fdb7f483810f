/*
 * Parses a news JSON payload and stores each headline in the news repository, away from the
 * calling thread. processAsync starts a coroutine on the IO dispatcher that runs handleData.
 * handleData drops null or empty payloads and passes the rest to insertNews. insertNews walks
 * every topic and each of its headlines, builds one item per headline and inserts it.
 */
package unnamed

import android.content.Context
import com.calldorado.ui.news.data.NewsItemKotlin
import com.calldorado.ui.news.db.NewsRepositoryKotlin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/*
this is the class that inserts json into db.
*/
abstract class NewsSync {
    companion object {
        private val TAG: String = NewsSync::class.java.getSimpleName()

        private suspend fun handleData(data: JSONObject?, context: Context) {
            // A JSONObject with no keys serializes as "{}", so empty payloads are only logged and
            // never reach the repository.
            if (data != null && data.toString() != "{}") {
                Companion.insertNews(data, context)
            } else {
                FileLogger.debug(getTag(), "data: $data")
            }
        }

        private suspend fun insertNews(data: JSONObject, context: Context) {
            FileLogger.debug("NewsDebug", "insert: inserting news into DB")
            // A fresh repository is built on every call; nothing is cached between payloads.
            val mRepository: NewsRepositoryKotlin = NewsRepositoryKotlin(context)
            try {
                // Any missing key or wrongly typed value below throws JSONException, which ends
                // both loops. Items inserted before the failure remain stored, and the rest of the
                // payload is skipped.
                val news: JSONArray = data.getJSONArray("livenews-headline")
                var i = 0
                while (i < news.length()) {
                    // The topic id is read with get and toString, so a numeric or string id both
                    // work. It is attached to every headline under this topic.
                    val id: String = news.getJSONObject(i)["topic-id"].toString()
                    val headline: JSONArray = news.getJSONObject(i).getJSONArray("headline")
                    var j = 0
                    while (j < headline.length()) {
                        val hlid: String = headline.getJSONObject(j).getString("headline-id")
                        val title: String = headline.getJSONObject(j).getString("title")
                        val description: String =
                            headline.getJSONObject(j).getString("description")
                        val articleUrl: String =
                            headline.getJSONObject(j).getString("provider-headline-url")
                        val imageUrl: String = headline.getJSONObject(j).getString("image-url")
                        val publishedAt: String =
                            headline.getJSONObject(j).getString("published-timestamp")
                        val countryId: String = headline.getJSONObject(j).getString("country-id")
                        val createdTimestamp: String =
                            headline.getJSONObject(j).getString("create-timestamp")
                        val locale: String = headline.getJSONObject(j).getString("locale")
                        val sourceName: String = headline.getJSONObject(j).getString("source-name")
                        val sourceUrl: String =
                            headline.getJSONObject(j).getString("source-headline-url")
                        // One item per headline: a payload with 2 topics of 3 headlines each leads
                        // to 6 inserts, in document order.
                        val entity = NewsItemKotlin(
                            hlid,
                            title,
                            description,
                            "",
                            articleUrl,
                            imageUrl,
                            publishedAt,
                            countryId,
                            createdTimestamp,
                            locale,
                            SourceItem(sourceName, sourceUrl),
                            id
                        )
                        mRepository.insert(entity)
                        j++
                    }
                    i++
                }
            } catch (err: JSONException) {
                err.printStackTrace()
            }
        }

        fun processAsync(data: JSONObject, context: Context) {
            // Each call creates its own scope and discards the Job, so callers cannot wait for or
            // cancel the insert.
            CoroutineScope(Dispatchers.IO).launch { handleData(data, context) }
        }

        fun getTag(): String = TAG
    }
}
