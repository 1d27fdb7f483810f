/*
 * Colors the text of one calendar day: shouldDecorate matches only the given CalendarDay, and
 * decorate adds a ForegroundColorSpan.
 */
package com.dramezo.stickynotepad.dateDecpre

import android.app.Activity
import android.text.style.ForegroundColorSpan
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

@StabilityInferred(parameters = 0)
class CurrentDateDecorator(
    private val activity: Activity,
    private val color: Int,
    private val dates: CalendarDay
) : DayViewDecorator {
    override fun shouldDecorate(day: CalendarDay?): Boolean {
        return dates == day
    }

    override fun decorate(view: DayViewFacade?) {
        // color is a resource id, not an ARGB value, because it is resolved through
        // ContextCompat.getColor with the activity.
        view?.addSpan(ForegroundColorSpan(ContextCompat.getColor(activity, color)))
    }
}
