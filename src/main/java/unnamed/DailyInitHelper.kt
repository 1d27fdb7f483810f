package unnamed

import android.content.Context
import android.text.format.DateUtils
import com.calldorado.CalldoradoApplication
import com.calldorado.stats.StatsReceiver
import com.calldorado.util.UpgradeUtil

/**
 * Sends the daily init stats and a config request at most once per day.
 */
object DailyInitHelper {

    @JvmStatic
    @Synchronized
    fun trackDailyInit(context: Context) {
        // Synchronized, so concurrent calls cannot both pass the same-day check.
        val config = CalldoradoApplication.Cai(context).KpA().sTG()

        // isToday uses the local calendar day, so this runs again after local midnight, not 24
        // hours later.
        if (!DateUtils.isToday(config.nnx())) {
            StatsReceiver.broadcastStats(context, "daily_init_data", null)
            config.mvI(System.currentTimeMillis())
            UpgradeUtil.configRequest(context, "dau_tutela_worker_tag")

        }
    }

}
