/*
 * Gives one CalendarDay a custom selection background: shouldDecorate compares each day with
 * selectedDate by equality, and decorate sets backgroundDrawable as that day's selection drawable.
 */
package com.dramezo.stickynotepad.dateDecpre

import android.graphics.drawable.Drawable
import androidx.compose.runtime.internal.StabilityInferred
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

@StabilityInferred(parameters = 0)
class SelectedDateDecorator(
    private val backgroundDrawable: Drawable,
    private val selectedDate: CalendarDay
) : DayViewDecorator{
    override fun shouldDecorate(day: CalendarDay?): Boolean {
        // A null day never equals the non-null selectedDate, so it is not decorated.
        return day == selectedDate
    }

    override fun decorate(view: DayViewFacade?) {
        view?.setSelectionDrawable(backgroundDrawable)
    }
}
