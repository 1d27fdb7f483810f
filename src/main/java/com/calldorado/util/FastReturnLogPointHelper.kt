/*
 * Decides whether an ad click was accidental by timing how soon the screen showing the ad is
 * dismissed after the click. Call onAdClicked first and onScreenWithAdDismissed afterwards. The
 * two share the click time, the screen and a pending flag, so each click is judged at most once.
 * Results go out as stats broadcasts.
 */
package com.calldorado.util

import android.content.Context
import com.calldorado.CalldoradoApplication.ScreenState
import com.calldorado.configs.AdConfig
import com.calldorado.stats.StatsReceiver
import unnamed.FileLogger

class FastReturnLogPointHelper(private val context: Context, adConfig: AdConfig) {
    private val tag = "FastReturnLogPointHelper"
    private val timeForAccidentalAdClick: Int = adConfig.timeForAccidentalAdClick
    private val timeForAccidentalAdClickOne: Int = adConfig.timeForAccidentalAdClickOne
    private val timeForAccidentalAdClickTwo: Int = adConfig.timeForAccidentalAdClickTwo

    private var currentScreen: ScreenState = ScreenState.AFTERCALL_SCREEN

    private var timeAtAdClick: Long = 0
    /**
     * A dismissal without an earlier click reports nothing. A second click before dismissal
     * overwrites the stored time and screen.
     */
    private var isAdClicked : Boolean = false

    private fun getEventNameFromScreenState() = when (currentScreen) {
        ScreenState.WEATHER_SCREEN -> "aftercall_click_weather_ad_accidental"
        ScreenState.NEWS_SCREEN_DETAILED -> "aftercall_click_news_detailed_ad_accidental"
        ScreenState.NEWS_SCREEN_EXPANDED -> "aftercall_click_news_expanded_ad_accidental"
        ScreenState.AFTERCALL_SCREEN -> "aftercall_click_sticky_ad_accidental"
    }

    fun onAdClicked(currentScreenState: ScreenState){
        currentScreen = currentScreenState
        isAdClicked = true
        timeAtAdClick = System.currentTimeMillis()
    }

    fun onScreenWithAdDismissed(){
        if(isAdClicked){
            // Cleared first so that a repeated dismissal cannot report the same click twice.
            isAdClicked = false
            val timeDifference = System.currentTimeMillis() - timeAtAdClick
            // Two bands, for example with One = 3000 and Two = 1500: a 2000 ms gap falls in the
            // first band and sends the suffix _3000, while a 700 ms gap falls in the second and
            // sends _1500. A gap exactly equal to Two matches neither band.
            if(timeDifference < timeForAccidentalAdClickOne && timeForAccidentalAdClickTwo + 1 <= timeDifference) {
                StatsReceiver.broadCastAfterCallClickEvent(context, "aftercall_click_ad_accidental_" + timeForAccidentalAdClickOne)
                StatsReceiver.broadCastAfterCallClickEvent(context, getEventNameFromScreenState() + "_" + timeForAccidentalAdClickOne)
                FileLogger.debug(tag, "accidental click within 2000ms and above 1000ms")
            } else if (timeDifference < timeForAccidentalAdClickTwo){
                FileLogger.debug(tag, "accidental click within 1000ms")
                StatsReceiver.broadCastAfterCallClickEvent(context, "aftercall_click_ad_accidental_" + timeForAccidentalAdClickTwo)
                StatsReceiver.broadCastAfterCallClickEvent(context, getEventNameFromScreenState() + "_" + timeForAccidentalAdClickTwo)
            } else {
                FileLogger.debug(tag, "non accidental click")
            }

            // Checked apart from the bands above, so one dismissal can send both a band event and
            // this one.
            if(timeDifference < timeForAccidentalAdClick){
                StatsReceiver.broadCastAfterCallClickEvent(context, "aftercall_click_add_accidental")
                FileLogger.debug(tag, "accidental click")
            } else {
                FileLogger.debug(tag, "non accidental click")
            }
        }
    }

}
