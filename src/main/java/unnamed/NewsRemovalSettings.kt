/*
 * Saves two numeric article limits from a JSON payload into private shared preferences, off the
 * main thread. The public method starts the private save in a new IO-dispatcher coroutine scope,
 * so it returns at once and the write is not tied to any lifecycle. Every element of
 * "article-settings" writes the same two keys, so later elements overwrite earlier ones.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

abstract class NewsRemovalSettings {
    companion object {
        @JvmField
        val TAG: String = NewsRemovalSettings::class.java.simpleName

        private fun saveArticleSettings(data: JSONObject, context: Context) {


            // An empty object skips the save and leaves the stored values untouched.
            if (data.toString() != "{}") {
                val sharedPreferences =
                    context.getSharedPreferences("news_removal_preferences", Context.MODE_PRIVATE)
                val editor = sharedPreferences.edit()

                try {
                    val articleSettingsArray = data.getJSONArray("article-settings")
                    for (i in 0 until articleSettingsArray.length()) {
                        val totalNumNews = articleSettingsArray.getJSONObject(i).get("total-num-news")
                        val numTopicNews = articleSettingsArray.getJSONObject(i).get("num-topic-news")

                        if (totalNumNews != 0) {
                            editor.putLong("total-num-news", (totalNumNews as Number).toLong())
                        }

                        if (numTopicNews != 0) {
                            editor.putLong("num-topic-news", (numTopicNews as Number).toLong())
                        }

                        // commit writes synchronously after each element, which is acceptable
                        // because this runs on the IO dispatcher.
                        editor.commit()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        fun saveArticleSettingsInBackground(data: JSONObject, context: Context) {
            CoroutineScope(Dispatchers.IO).launch {
                saveArticleSettings(data, context)
            }
        }

    }
}
