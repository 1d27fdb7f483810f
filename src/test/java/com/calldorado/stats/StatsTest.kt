/*
 * Checks that a broadcast stat lands in StatsDatabase and that an upload keeps it until the server
 * answers with success. It also checks that the daily init stat is recorded once per day.
 * WorkManager runs with synchronous executors, so work the SDK enqueues finishes within the call
 * that enqueued it.
 */
package com.calldorado.stats

import android.app.Application
import android.os.Looper
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.calldorado.Calldorado
import com.calldorado.CalldoradoApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.StatsDatabase
import java.time.Duration
import java.util.concurrent.TimeUnit

/** Stats through StatsCommHelper's WorkManager work into StatsDatabase and on to the stats server. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.calldorado", "unnamed"])
class StatsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @Before
    fun setUp() {
        StatsDatabase.instance = null
        // WorkManager as the app starts it, running its work at once on an in-memory database.
        val config = Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build()
        // setDelegate makes this instance the one the SDK's WorkManager calls reach.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor), true))
    }

    @After
    fun tearDown() {
        // Drops the delegate so the next test installs its own.
        WorkManagerImpl.setDelegate(null)
        server.shutdown()
    }

    private fun stored(): List<String> {
        // Idles first so work posted to the main thread is stored before the events are read.
        shadowOf(Looper.getMainLooper()).idle()
        return StatsDatabase.getInstance(app).allEvents.map { it.event }
    }

    @Test
    fun aStatIsStoredAndSentToTheStatsServerWhichKeepsItUntilTheServerTakesIt() {
        // Queued responses are served in order: the first upload gets 500, the second gets the
        // default 200.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse())
        server.start()
        CalldoradoApplication.getInstance(app).configs.statsConfig.setStatsUrl(server.url("/stats").toString())

        StatsReceiver.broadcastStats(app, "call_ended", null)
        assertEquals(listOf("call_ended"), stored())

        // The first upload gets the 500, so the event stays stored.
        BackgroundStatsTask.start(app, "Phone State")
        assertEquals(listOf("call_ended"), stored())
        assertTrue(server.takeRequest(1, TimeUnit.SECONDS)!!.body.readUtf8().contains("\"event\":\"call_ended\""))

        // The second upload gets success, so the stored event is deleted.
        BackgroundStatsTask.start(app, "Phone State")
        assertEquals(emptyList<String>(), stored())
        // Exactly two requests reached the server, one per start.
        assertEquals(2, server.requestCount)
    }

    @Test
    fun theDailyInitRunsOnceADay() {
        // The test clock starts on the day of time 0, which stands for "never run".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1))
        Calldorado.acceptConditions(app, hashMapOf(Calldorado.Condition.EULA to true, Calldorado.Condition.PRIVACY_POLICY to true))
        Calldorado.start(app)
        // A second start on the same day adds no second event.
        Calldorado.start(app)
        assertEquals(listOf("daily_init_data"), stored())

        // One day later, the next start records the event again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1))
        Calldorado.start(app)
        assertEquals(listOf("daily_init_data", "daily_init_data"), stored())
    }
}
