// Part of the calendar view stand-in (see CalendarDay.kt).
package com.prolificinteractive.materialcalendarview

import android.graphics.drawable.Drawable

/** Month grid or a single week. */
enum class CalendarMode { MONTHS, WEEKS }

/** Decides which days it decorates and how. */
interface DayViewDecorator {
    fun shouldDecorate(day: CalendarDay?): Boolean
    fun decorate(view: DayViewFacade?)
}

/** What decorators may change on a day: spans over its number and the drawable behind it. */
class DayViewFacade internal constructor() {
    internal val spans = ArrayList<Any>()
    internal var selectionDrawable: Drawable? = null

    fun addSpan(span: Any) {
        spans.add(span)
    }

    fun setSelectionDrawable(drawable: Drawable) {
        selectionDrawable = drawable
    }
}

fun interface OnDateSelectedListener {
    fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean)
}
