/*
 * Decides whether to show a card for one phone number by reading that number's call log for the
 * past seven days and looking for a repeated pattern of calls under the same cached name.
 * shouldShow is the entry point: it checks a stored last-shown time and a stored count in configs,
 * calls loadCallLog to fill incomingCalls and outgoingCalls, then calls isSpamPattern to scan
 * them. isSpamPattern reads only those two lists, so loadCallLog must run first. When it finds a
 * match, it records suspectCall and writes the time and shownCount back to configs.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.Configs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CallLogChecker {

    public static final String TAG = "I5f";
    public Context context;
    public String number;

    public ArrayList<CardCallLogHolder> outgoingCalls = new ArrayList<>();
    public ArrayList<CardCallLogHolder> incomingCalls = new ArrayList<>();


    /**
     * Set by isSpamPattern to the incoming call that completed the pattern; stays null until a
     * match is found.
     */
    public CardCallLogHolder suspectCall;
    public boolean enabled = true;
    public Configs configs;
    /**
     * Loaded from configs in shouldShow and written back there, so it carries over between
     * instances.
     */
    public int shownCount = 0;

    public CardCallLogHolder getSuspectCall() {
        return suspectCall;
    }

    public CallLogChecker(Context context, String number, boolean popupEnabled){
        this.context = context;
        this.number = number;
        this.enabled = popupEnabled;
        this.configs = CalldoradoApplication.Cai(context).KpA();
    }
    public final void loadCallLog() {
        // The lists are reused, so clearing them keeps a repeated load from adding the same rows
        // twice.
        if(outgoingCalls != null) outgoingCalls.clear();
        if(incomingCalls != null) incomingCalls.clear();
        // Run query
        Uri uri = CallLog.Calls.CONTENT_URI;
        String[] projection = new String[]{
                CallLog.Calls._ID,
                CallLog.Calls.CACHED_NAME,
                CallLog.Calls.DATE,
                CallLog.Calls.TYPE
        };

        Calendar cal = Calendar.getInstance();
        String fromDate = String.valueOf(cal.getTimeInMillis());
        // cal now holds the time seven days ago, which goes into toDate, while fromDate keeps the
        // present.
        cal.add(Calendar.DAY_OF_YEAR, -7);

        String toDate = String.valueOf(cal.getTimeInMillis());
        FileLogger.debug(TAG, "fromDate = " + fromDate + "toDate = " + toDate);

        // The order matches the selection: the earlier time is BETWEEN's lower bound, then the
        // later time, then the exact number; BETWEEN includes both ends.
        String[] selectionArgs = new String[] {toDate, fromDate, number};
        String sortOrder = CallLog.Calls.DATE + " DESC";

        // The lint warning is suppressed, so the caller must hold the call-log read permission;
        // without it the content resolver throws SecurityException.
        @SuppressLint("MissingPermission")
        Cursor cur = context.getContentResolver().query(uri, projection, CallLog.Calls.DATE + " BETWEEN ? AND ?" + " AND " + CallLog.Calls.NUMBER + " = ?", selectionArgs, sortOrder);

        if (cur != null) {
            FileLogger.debug(TAG, "Cursor not null");
            int dateIndex = cur.getColumnIndex(CallLog.Calls.DATE);
            int nameIndex = cur.getColumnIndex(CallLog.Calls.CACHED_NAME);
            int typeColumn = cur.getColumnIndex(CallLog.Calls.TYPE);

            if (cur.moveToFirst()) {


                do {
                    int type;
                    int dirCode = cur.getInt(typeColumn);

                    // Rows arrive newest first. Rejected calls count as missed; voicemail and
                    // other codes become 0 and are not stored.
                    switch (dirCode) {
                        case CallLog.Calls.OUTGOING_TYPE:
                            type = 2;
                            break;

                        case CallLog.Calls.INCOMING_TYPE:
                            type = 1;
                            break;

                        case CallLog.Calls.MISSED_TYPE:
                        case CallLog.Calls.REJECTED_TYPE:
                            type = 3;
                            break;

                        default:
                            type = 0;
                            break;
                    }


                    String cachedName = cur.getString(nameIndex);
                    if (cachedName == null) {
                        cachedName = "";
                    }

                    CardCallLogHolder cardCallLogHolder = new CardCallLogHolder();
                    cardCallLogHolder.setName(cachedName);
                    // The number comes from this checker, not from a column, because the query
                    // only matches this number.
                    cardCallLogHolder.setNumber(number);
                    cardCallLogHolder.setLongDate(cur.getLong(dateIndex));
                    FileLogger.info(TAG, "cardCallLogHolder=" + cardCallLogHolder.toString());
                    // Missed and rejected calls (3) go into outgoingCalls together with outgoing
                    // calls (2).
                    if (type == 2 || type == 3) {

                        outgoingCalls.add(cardCallLogHolder);

                    } else if (type == 1) {
                        incomingCalls.add(cardCallLogHolder);
                    }


                } while (cur.moveToNext());
            }
            cur.close();
        }


        FileLogger.debug(TAG, "outgoingCalls size = " + outgoingCalls.size());
        FileLogger.debug(TAG, "incomingCalls size = " + incomingCalls.size());
    }

    public final boolean isSpamPattern()
    {
        int incomingThresh = 5;
        int outgoingThresh = 5;

        boolean showCard = false;

        HashMap<String, Integer> nameCountMap = new HashMap<>();
        HashMap<String, Integer> nameCountMapIncoming = new HashMap<>();

        List<String> sospects = new ArrayList<>();
        List<String> banned = new ArrayList<>();

        // Both lists need at least five entries; otherwise no scan runs and false is returned.
        if(incomingCalls.size() >= incomingThresh && outgoingCalls.size() >= outgoingThresh){

            //Do an int map and count the number of instances
            for(CardCallLogHolder outgoingCall : outgoingCalls)
            {
                // A call within the last hour bans the name from being counted
                if(outgoingCall.getLongDate() > 0 && isWithinMinutes(Calendar.getInstance().getTimeInMillis(), outgoingCall.getLongDate(), 60))
                {
                    FileLogger.debug(TAG, " Banned = " + outgoingCall.getName());
                    // A banned name is recorded once. Any count or suspect entry already collected
                    // for it is dropped, so it cannot reach the threshold later.
                    if(!banned.contains(outgoingCall.getName()))
                    {
                        if(sospects.contains(outgoingCall.getName())) sospects.remove(outgoingCall.getName());
                        if(nameCountMap.containsKey(outgoingCall.getName())) nameCountMap.remove(outgoingCall.getName());
                        banned.add(outgoingCall.getName());
                    }
                    continue;
                }

                if(outgoingCall.getName() == null || outgoingCall.getName().isEmpty() || banned.contains(outgoingCall.getName())) continue;

                if(nameCountMap.containsKey(outgoingCall.getName()))
                {
                    int count = nameCountMap.get(outgoingCall.getName());
                    count++;
                    nameCountMap.put(outgoingCall.getName(), count);
                    // The first sighting stores 1, so a name becomes a suspect on its fifth
                    // outgoing or missed call. Further calls raise the count past 5 without adding
                    // the name twice.
                    if(count == outgoingThresh)
                    {
                        sospects.add(outgoingCall.getName());
                    }
                }
                else
                {
                    nameCountMap.put(outgoingCall.getName(), 1);
                }
            }

            // Incoming calls are counted only for names already marked as suspects.
            if(sospects.size() > 0){
                for(CardCallLogHolder incomingCall : incomingCalls)
                {
                    if(incomingCall.getName() == null || incomingCall.getName().isEmpty()) continue;

                    if(sospects.contains(incomingCall.getName()))
                    {
                        if(nameCountMapIncoming.containsKey(incomingCall.getName()))
                        {
                            int count = nameCountMapIncoming.get(incomingCall.getName());
                            count++;
                            nameCountMapIncoming.put(incomingCall.getName(), count);
                            // The first suspect name to reach five incoming calls sets
                            // suspectCall, stores the current time and the incremented shownCount
                            // in configs, and sets showCard, so later names reaching five are
                            // ignored. For example, name A with six outgoing calls older than an
                            // hour and five incoming calls returns true, with A's fifth incoming
                            // call in list order as suspectCall.
                            if(!showCard && count == incomingThresh)
                            {
                                suspectCall = incomingCall;
                                configs.bgT().Cai(Calendar.getInstance().getTimeInMillis());
                                configs.bgT().nnx(++shownCount);
                                showCard = true;
                            }
                        }
                        else
                        {
                            nameCountMapIncoming.put(incomingCall.getName(), 1);
                        }
                    }
                }
            }
        }

        return showCard;
    }

    public final boolean isWithinMinutes(long nowMillis, long callLogMillis, int minutes){
        Calendar cal = Calendar.getInstance();
        long dateNow = cal.getTimeInMillis();

        // Integer division drops the remainder: a gap of 60 min 59 s gives 60 and counts as within
        // 60 minutes, while 61 min gives false. A callLogMillis later than nowMillis gives a
        // negative difference and always counts as within.
        long diffInMin = (nowMillis - callLogMillis)/(1000*60);

        return diffInMin <= minutes ? true : false;
    }

    public boolean shouldShow(){
        long lastShown = configs.bgT().iMs();


        // A stored time of 0 or less skips this check. Otherwise, anything shown in the last 300
        // minutes (five hours) ends the check before the call log is read.
        if(lastShown > 0)
        {
            Calendar cal = Calendar.getInstance();
            long dateNow = cal.getTimeInMillis();

            if(isWithinMinutes(dateNow, lastShown, 300))
            {
                return false;
            }
        }

        // The log is loaded before the count checks, even when the timeout branch then returns
        // false.
        loadCallLog();
        shownCount = configs.bgT().vdQ();


        FileLogger.debug(TAG, "shownCount = " + shownCount);
        // A count of 2 or more passes true to configs.bgT().Cai.
        if(shownCount >= 2)
        {
            configs.bgT().Cai(true);
        }

        // While foE reports true, each call lowers shownCount by one and writes it back, and
        // passes false to Cai when the count hits 0. For example, starting from 2, two calls in
        // this branch write 1 and then 0. No pattern scan runs in this branch.
        if(configs.bgT().foE())
        {
            FileLogger.debug(TAG, "Timeout ");

            shownCount--;
            FileLogger.debug(TAG, "shownCount in timeout = " + shownCount);
            if(shownCount == 0)
            {
                configs.bgT().Cai(false);

            }
            configs.bgT().nnx(shownCount);
            return false;
        }

        return isSpamPattern();

    }

}
