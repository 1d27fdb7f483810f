/*
 * Holds one call-log entry: caller name, a call-state code, number, duration text, a selection
 * flag, an attached view and a timestamp kept both as epoch milliseconds and as a java.sql.Date.
 * formatTime and formatDate render that Date with the device's locale-aware time and date formats.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;

import java.sql.Date;

public class CardCallLogHolder {

    
    /**
     * All fields are public, so callers can change them directly as well as through the setters.
     */
    public String name;
    public int callState;
    public String number;
    public String duration;
    public boolean selected = false;
    public Date date;
    public View viewHolder;
    public long longDate = 0;

    
    /**
     * The timestamp is stored twice, as longDate and as the Date that formatTime and formatDate
     * read.
     */
    public CardCallLogHolder(String name, int callState, String number, long date, String duration) {
        this.name = name;
        this.callState = callState;
        this.number = number;
        this.date = toDate(date);
        this.longDate = date;
        this.duration = duration;
    }

    /**
     * Leaves date null and longDate 0 until the fields are set.
     */
    public CardCallLogHolder() {}

    
    public void setName(String name) {
        this.name = name;
    }

    
    public String getName() {
        return this.name;
    }

    
    public long getLongDate() {
        return longDate;
    }

    
    public String formatTime(Context context) {
        return DateFormat.getTimeFormat(context).format(this.date);
    }

    
    /**
     * Changes only longDate; date stays as the constructor built it, so formatTime and formatDate
     * keep showing the old time.
     */
    public void setLongDate(long longDate) {
        this.longDate = longDate;
    }

    
    public int getCallState() {
        return callState;
    }

    
    public void setNumber(String number) {
        this.number = number;
    }

    
    public String formatDate(Context context) {
        return DateFormat.getDateFormat(context).format(this.date);
    }


    
    /**
     * Being final, subclasses cannot change what the constructor stores in date.
     */
    public final Date toDate(long longDate) {
        return new Date(longDate);
    }

    
    public String getNumber() {
        return this.number;
    }

    @Override
    public String toString() {
        return "CardCallLogHolder{" +
                "name='" + name + '\'' +
                ", callState=" + callState +
                ", number='" + number + '\'' +
                ", duration='" + duration + '\'' +
                ", selected=" + selected +
                ", date=" + date +
                ", viewHolder=" + viewHolder +
                ", longDate=" + longDate +
                '}';
    }
}
