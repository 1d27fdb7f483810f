/*
 * Stores news articles from a JSON payload and reports each step to a shared listener.
 * launchProcessing starts handleData on a background coroutine, which either signals empty data or
 * hands the object to processArticles to clean and save each article.
 */
package unnamed

import android.content.Context
import com.calldorado.receivers.chain.NewsListenerHolder
import com.calldorado.ui.news.db.NewsRepositoryKotlin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

abstract class NewsHandler {


    companion object {
        private val tag = NewsHandler::class.java.simpleName

        suspend fun handleData(data: JSONObject?, context: Context) {
            // A null object and one that serializes to "{}" both count as empty; only the
            // listener, if set, is told.
            if (data == null || data.toString() == "{}") {
                NewsListenerHolder.newsListener?.onEmptyData()
                FileLogger.debug(logTag, "data: $data")
            } else {
                processArticles(data, context)
            }
        }

        private suspend fun processArticles(data: JSONObject, context: Context) {
            val newsRepositoryKotlin = NewsRepositoryKotlin(context)
            try {
                val articles = data.getJSONArray("article")
                var content: String
                for (i in 0 until articles.length()) {
                    content = articles.getJSONObject(i)["content"].toString()
                    //Content formating to remove ad and newline formatting
                    content = stripAdMarkers(content)
                    val headlineId = articles.getJSONObject(i)["headline-id"].toString()
                    newsRepositoryKotlin.insertArticle(headlineId, content)
                    NewsListenerHolder.newsListener?.onArticleSaved(content);
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }


        /**
         * Drops ADVERTISEMENT and AD lines only when newlines surround them, then turns each
         * remaining newline into a space plus two newlines; for example "a\nAD\nb\nc" becomes "ab
         * \n \nc".
         */
        private fun stripAdMarkers(content: String): String {
            return content.replace("\nADVERTISEMENT\n", "")
                .replace("\nAD\n", "")
                .replace("\n", " \n \n")
        }

        private val logTag: String
            get() = tag

        fun launchProcessing(data: JSONObject, context: Context) {
            // Returns at once; the work runs on Dispatchers.Default in a fresh scope that is not
            // returned, so the caller cannot cancel it.
            CoroutineScope(Dispatchers.Default).launch { handleData(data, context) }
        }
    }
}
