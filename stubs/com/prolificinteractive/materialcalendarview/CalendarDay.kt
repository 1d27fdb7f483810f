// Stand-in for the calendar view library (com.prolificinteractive:material-calendarview): the
// registry serves only its 1.x build, which needs the pre-AndroidX support library that no registry
// here serves, and whose API is not the one the app calls. This folder holds the members the app
// calls, doing the work itself: see MaterialCalendarView.
package com.prolificinteractive.materialcalendarview

import java.time.LocalDate

/** A calendar date; month runs 1..12. */
data class CalendarDay(val year: Int, val month: Int, val day: Int) {

    internal val date: LocalDate get() = LocalDate.of(year, month, day)

    companion object {
        @JvmStatic
        fun today(): CalendarDay = from(LocalDate.now())

        // An impossible date such as February 30 gets through here and only the date getter
        // throws, while the library's from throws at once.
        @JvmStatic
        fun from(year: Int, month: Int, day: Int): CalendarDay = CalendarDay(year, month, day)

        internal fun from(date: LocalDate): CalendarDay = CalendarDay(date.year, date.monthValue, date.dayOfMonth)
    }
}
