/*
 * Puts a DotSpan of radius 5 in the given color under each day found in the dates set; membership
 * in the HashSet decides which days are decorated.
 */
package com.dramezo.stickynotepad.dateDecpre

import androidx.compose.runtime.internal.StabilityInferred
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.spans.DotSpan

@StabilityInferred(parameters = 0)
class EventDecorator(
    private val color: Int,
    private val dates: HashSet<CalendarDay>
) : DayViewDecorator {


    override fun shouldDecorate(day: CalendarDay?): Boolean {
        return dates.contains(day)
    }

    override fun decorate(view: DayViewFacade?) {
        // Unlike CurrentDateDecorator, color is passed straight through as a color int, not as a
        // resource id.
        view?.addSpan(DotSpan(5f, color))
    }
}
