/*
 * Holds one phone number's call data: a number, duration, type and date, plus call counts and
 * total durations for a month, week and day window. timeSpanIndicator picks the window that
 * getDuration, getCounter, getSpanLabel and getSpanDescription report, with 0 for month, 1 for
 * week and 2 for day. Callers fill the window values through the setters or public fields, then
 * set the indicator before reading.
 */
package unnamed;

import android.content.Context;

public class CallLogEntry {

    public int dailyCounter = 0, weeklyCounter = 0, monthlyCounter = 0, restCounter = 0;

    public int dailyDuration = 0, weeklyDuration = 0, monthlyDuration = 0;

    /**
     * -1 selects no window, so getDuration and getCounter return 0 and both text getters return
     * null until setTimeSpanIndicator is called.
     */
    public int timeSpanIndicator = -1;

    public String number;
    /**
     * These stay -1 when the empty constructor is used; none of the windowed getters read them.
     */
    public int duration = -1;
    public int type = -1;
    public long date = -1;

    /*empty constructor.*/
    public CallLogEntry() {

    }

    public CallLogEntry(String number, int duration, int type, long date) {
        this.number = number;
        this.duration = duration;
        this.type = type;
        this.date = date;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Returns a window total, not the duration field: with timeSpanIndicator 1 it returns
     * weeklyDuration, and any value outside 0 to 2 gives 0.
     */
    public int getDuration() {

        switch (timeSpanIndicator) {

            case 0:
                return monthlyDuration;

            case 1:
                return weeklyDuration;

            case 2:
                return dailyDuration;

            default:
                return 0;

        }
    }

    public void setMonthlyCounter(int monthlyCounter) {

        this.monthlyCounter = monthlyCounter;
    }

    public void setWeeklyCounter(int weeklyCounter) {

        this.weeklyCounter = weeklyCounter;
    }

    public void setTimeSpanIndicator(int timeSpanIndicator) {

        this.timeSpanIndicator = timeSpanIndicator;
    }

    /**
     * Same mapping as getDuration: 0 gives the month label, 1 the week label and 2 the today label.
     */
    public String getSpanLabel(Context context) {

        // Each case reads its label from AppLegislationText.getInstance(context); a value outside
        // 0 to 2 returns null.
        switch (timeSpanIndicator) {

            case 0:
                return AppLegislationText.getInstance(context).monthLabel;

            case 1:
                return AppLegislationText.getInstance(context).weekLabel;

            case 2:
                return AppLegislationText.getInstance(context).todayLabel;

            default:
                return null;
        }
    }

    /**
     * Same 0/1/2 mapping as getDuration, for counts: indicator 2 returns dailyCounter and -1
     * returns 0.
     */
    public int getCounter() {
        switch (timeSpanIndicator) {

            case 0:
                return monthlyCounter;

            case 1:
                return weeklyCounter;

            case 2:
                return dailyCounter;

            default:
                return 0;
        }
    }

    public void setDailyDuration(int dailyDuration) {
        this.dailyDuration = dailyDuration;
    }

    public void setWeeklyDuration(int weeklyDuration) {
        this.weeklyDuration = weeklyDuration;
    }

    /**
     * Same mapping as getSpanLabel: 0 month, 1 week, 2 today.
     */
    public String getSpanDescription(Context context) {
        // No default branch, so unmatched values leave the switch and reach the null return.
        switch (timeSpanIndicator) {
            case 0:
                return AppLegislationText.getInstance(context).monthDescription;
            case 1:
                return AppLegislationText.getInstance(context).weekDescription;
            case 2:
                return AppLegislationText.getInstance(context).todayDescription;
        }
        return null;
    }

    public void setDailyCounter(int dailyCounter) {
        this.dailyCounter = dailyCounter;
    }

    public int getMonthlyDuration() {
        return monthlyDuration;
    }

    public void setMonthlyDuration(int monthlyDuration) {
        this.monthlyDuration = monthlyDuration;
    }


    @Override
    public String toString() {
        // Prints every field, including restCounter, duration, type and date, which no getter here
        // returns.
        return "CallLogObject{" +
                "dailyCounter=" + dailyCounter +
                ", weeklyCounter=" + weeklyCounter +
                ", monthlyCounter=" + monthlyCounter +
                ", restCounter=" + restCounter +
                ", dailyDuration=" + dailyDuration +
                ", weeklyDuration=" + weeklyDuration +
                ", monthlyDuration=" + monthlyDuration +
                ", timeSpanIndicator=" + timeSpanIndicator +
                ", number='" + number + '\'' +
                ", duration=" + duration +
                ", type=" + type +
                ", date=" + date +
                '}';
    }
}
