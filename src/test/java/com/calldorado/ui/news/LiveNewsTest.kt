/*
 * A MockWebServer answers for both the news server and the weather server. setUp points the SDK's
 * news address, weather address and weather key at it, and its dispatcher records every request
 * path and answers from routes by path without the query, or with 404. Tests fill routes, then
 * open after-call screens or call the fetch and cleanup entry points directly. await turns the
 * main looper while background requests and database writes finish, and checks then read the views
 * or the stored rows through the news DAO. The server is shut down after each test.
 */
package com.calldorado.ui.news

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calldorado.CalldoradoApplication
import com.calldorado.android.R
import com.calldorado.ui.aftercall.CallerIdActivity
import com.calldorado.ui.news.data.NewsItemKotlin
import com.calldorado.ui.news.db.NewsDatabaseKotlin
import com.calldorado.ui.views.WeatherCardLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.LiveNewsFragment
import unnamed.NewsDetailFragment
import java.time.Duration
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Live news and weather against a news and weather server on this machine, set in the SDK's
 * config.
 */
@RunWith(RobolectricTestRunner::class)
class LiveNewsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /**
     * The dispatcher adds to this list on server threads while the test reads it, hence a
     * copy-on-write list.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Routes are filled before the code that fetches is started.
     */
    private val routes = HashMap<String, MockResponse>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request.path)
                // Because the query is stripped, a request for "/headlines?..." is answered by the
                // "/headlines" route.
                return routes[request.path.substringBefore('?')] ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        val configs = CalldoradoApplication.getInstance(app).configs
        // The trailing slash is removed, so paths such as "/topics" join without a double slash.
        val url = server.url("").toString().removeSuffix("/")
        configs.generalConfig.setNewsServerUrl(url)
        configs.bgT().setWeatherServerUrl(url)
        configs.bgT().setWeatherKey("test-key")
    }

    @After
    fun tearDown() = server.shutdown()

    private fun json(body: Any) = MockResponse().setBody(body.toString()).setHeader("Content-Type", "application/json")

    /**
     * Runs the main looper, its clock too, until the condition holds (the requests and the database
     * work off it).
     */
    private fun await(condition: () -> Boolean) {
        // Ten seconds at most; past that the assertion fails with "timed out".
        val end = System.currentTimeMillis() + 10000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Advancing the looper clock by 20 ms lets delayed posts run; the sleep gives
            // background threads time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        // One last idle runs whatever the final step posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The after-call screen of a call from a number. */
    private fun afterCallScreen(): CallerIdActivity {
        // The number is set in phone-state data, and the screen is built without an intent.
        CalldoradoApplication.getInstance(app).phoneStateData.setPhoneNumber2("5551234")
        return Robolectric.buildActivity(CallerIdActivity::class.java).setup().get()
    }

    /**
     * Depth-first search that returns the first NewsCardLayout found, or null.
     */
    private fun View.newsCard(): NewsCardLayout? = when (this) {
        is NewsCardLayout -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).newsCard() }
        else -> null
    }

    private fun stored(topicId: String): List<NewsItemKotlin> =
        runBlocking(Dispatchers.IO) { NewsDatabaseKotlin.getInstance(app).newsDao().getNewsOfTopic(topicId) }

    /** The server's time stamp ("year:month:day:hour:minute:second", local time) of minutes ago. */
    private fun minutesAgo(minutes: Int): String {
        // For a time of 9:03:07, five minutes back gives hour 8, minute 58 and second 7, written
        // as "8:58:7" with no padding. Calendar months are zero-based, so 1 is added.
        val time = Calendar.getInstance().apply { add(Calendar.MINUTE, -minutes) }
        return "%d:%d:%d:%d:%d:%d".format(time.get(Calendar.YEAR), time.get(Calendar.MONTH) + 1,
            time.get(Calendar.DAY_OF_MONTH), time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.SECOND))
    }

    /**
     * Both the published and the created time stamps are set to the same number of minutes ago.
     */
    private fun headline(id: String, title: String, minutes: Int) = JSONObject()
        .put("headline-id", id).put("title", title).put("description", "About $title")
        .put("provider-headline-url", "https://news.example/$id").put("image-url", "")
        .put("published-timestamp", minutesAgo(minutes)).put("country-id", "us").put("create-timestamp", minutesAgo(minutes))
        .put("locale", "en").put("source-name", "Daily $id").put("source-headline-url", "https://news.example")

    /**
     * Serves one topic with the given total and per-topic limits, and places every headline under
     * that topic.
     */
    private fun serveNews(totalLimit: Int, topicLimit: Int, vararg headlines: JSONObject) {
        routes["/topics"] = json(JSONObject()
            .put("livenews-topic", JSONArray().put(JSONObject().put("topic-id", "i2-world").put("topic-name", "World")))
            .put("article-settings", JSONArray().put(JSONObject().put("total-num-news", totalLimit).put("num-topic-news", topicLimit))))
        routes["/headlines"] = json(JSONObject().put("livenews-headline",
            JSONArray().put(JSONObject().put("topic-id", "i2-world").put("headline", JSONArray(headlines.toList())))))
    }

    @Test
    fun theAfterCallNewsCardOpensTheListAndAHeadlineThereItsArticle() {
        // Limits of 200 and 20 are far above two headlines, so nothing is trimmed.
        serveNews(200, 20, headline("h1", "Rain in the north", 5), headline("h2", "Markets up", 150))
        routes["/article"] = json(JSONObject().put("article",
            JSONArray().put(JSONObject().put("headline-id", "h1").put("content", "First part.\nSecond part.\nThird part."))))
        // the first after-call screen fetches the news, the next shows it
        afterCallScreen()
        // Both headlines must be stored before the second screen, which shows them, is opened.
        await { stored("i2-world").size == 2 }
        val screen = afterCallScreen()
        val card = screen.findViewById<View>(R.id.cdo_card_list).newsCard()!!
        // The card turns visible only after it has loaded, so the test waits for that.
        await { card.visibility == View.VISIBLE }
        // The card holds h1, the headline from 5 minutes ago, rather than h2 from 150 minutes ago.
        assertEquals("h1", card.newsItem.PdM())

        card.performClick()
        await { screen.supportFragmentManager.fragments.isNotEmpty() }
        val list = screen.supportFragmentManager.fragments.single() as LiveNewsFragment
        // The test waits until both rows are laid out and the newest is first.
        await { list.newsRecyclerView.childCount == 2 && list.newsAdapter.items[0].PdM() == "h1" }
        val rows = (0..1).map { list.newsRecyclerView.getChildAt(it) }
        assertEquals(listOf("Rain in the north", "Markets up"), rows.map { it.findViewById<TextView>(R.id.cdo_livenews_title).text.toString() })
        // 150 minutes is 2.5 hours and is shown as "2 hours ago", in whole hours.
        assertEquals(listOf("5 minutes ago", "2 hours ago"), rows.map { it.findViewById<TextView>(R.id.cdo_livenews_date).text.toString() })
        assertEquals(listOf("Daily h1", "Daily h2"), rows.map { it.findViewById<TextView>(R.id.cdo_livenews_link).text.toString() })

        rows[0].performClick()
        await { screen.supportFragmentManager.fragments.last() is NewsDetailFragment }
        val article = screen.supportFragmentManager.fragments.last() as NewsDetailFragment
        // Three paragraphs give four children; only the children at 0, 2 and 3 are read as the
        // paragraph texts.
        await { article.binding.paragrahpHolder.childCount == 4 }
        assertEquals("Rain in the north", article.binding.cdoLivenewsItemTitle.text.toString())
        assertEquals(listOf("First part.", "Second part.", "Third part."), listOf(0, 2, 3).map { (article.binding.paragrahpHolder.getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun aServerErrorLeavesTheNewsEmptyWithoutACrash() {
        // Topics fail with 500, and every other path gets 404 from the dispatcher.
        routes["/topics"] = MockResponse().setResponseCode(500)
        val screen = afterCallScreen()
        // The test waits only until the topics request has been made.
        await { requests.contains("/topics") }
        // The list fragment is added by hand, since the hidden card cannot be tapped to open it.
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, LiveNewsFragment()).commitNow()
        // Two seconds of looper time let delayed work after the failure run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(View.GONE, screen.findViewById<View>(R.id.cdo_card_list).newsCard()!!.visibility)
        val list = screen.supportFragmentManager.fragments.single() as LiveNewsFragment
        assertTrue(list.newsAdapter.items.all { it.PdM() == "-1" })
    }

    @Test
    fun cleanupTrimsTheOldestHeadlinesPastTheLimits() {
        // A total limit of 3 and a per-topic limit of 2 against four headlines aged 40, 30, 20 and
        // 10 minutes.
        serveNews(3, 2, headline("h1", "One", 40), headline("h2", "Two", 30), headline("h3", "Three", 20), headline("h4", "Four", 10))
        // Fetching is started directly, without an after-call screen.
        com.calldorado.receivers.chain.mvI.requestTopics(app)
        await { stored("i2-world").size == 4 }

        unnamed.NewsCleanup.launchCleanup(app)
        await { stored("i2-world").size == 2 }

        // The two kept are the newest, 20 and 10 minutes old, so the per-topic limit of 2 is the
        // one that binds.
        assertEquals(setOf("h3", "h4"), stored("i2-world").map { it.PdM() }.toSet())
    }

    @Test
    fun weatherCardShowsTheTemperatureAndConditionAtTheLocation() {
        // Coarse location permission, an enabled network provider and a simulated fix at fixed
        // coordinates let the card get a location without a real device.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 52.52; longitude = 13.4; accuracy = 30f; time = System.currentTimeMillis()
        })
        // The assertions rely only on temp and the weather description; the other fields fill out
        // the payload.
        val current = JSONObject().put("dt", 1).put("sunrise", 2).put("sunset", 3).put("temp", 21.7).put("feels_like", 21)
            .put("pressure", 1012).put("humidity", 40).put("dew_point", 8).put("uvi", 3).put("clouds", 0)
            .put("wind_speed", 4.1).put("wind_deg", 200)
            .put("weather", JSONArray().put(JSONObject().put("id", 800).put("main", "Clear").put("description", "clear sky").put("icon", "01d")))
        routes["/data/2.5/onecall"] = json(JSONObject().put("timezone", "Europe/Berlin").put("current", current)
            .put("hourly", JSONArray().put(JSONObject().put("pop", 0.2))))

        // Building the card is enough to start its location lookup and request.
        val card = WeatherCardLayout(app)
        await { card.visibility == View.VISIBLE }

        // A temperature of 21.7 is shown as "21°C", with the fraction dropped.
        assertEquals("21°C", (card.getChildAt(0) as TextView).text.toString())
        assertEquals("Clear sky", (card.getChildAt(1) as TextView).text.toString())
        // Exactly one request is made, with longitude before latitude and the key at the end of
        // the query.
        assertTrue(requests.single().contains("lon=13.4&lat=52.52") && requests.single().endsWith("appid=test-key"))
    }
}
