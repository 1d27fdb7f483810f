/*
 * Stores one row per phone number in a local SQLite table: a shown count, two millisecond
 * timestamps and a name. It also answers timing questions about those rows. getInstance returns
 * one shared helper. insertCallLog creates a row, each update method overwrites columns of the row
 * whose number matches, and the getters and checks read the first matching row.
 * isStampOlderThanDay tests the last-shown timestamp against a 24-hour gap. wasShownRecently reads
 * the after-call timestamp and passes it to isWithinThirtyMinutes. When no row matches, the reads
 * return 0, an empty string or false.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CallLogDbHelper extends SQLiteOpenHelper {

    private static String TAG = "CallLogDbHelper";
    /**
     * These table and column names are used both by onCreate and by every query, so a change here
     * must keep the two in step.
     */
    private static String DATABASE_NAME = "cdocalllogdb";
    private static String TABLE_NAME = "tbl_call_log";
    private static String PHONE_NUMBER = "phonenumber";
    private static String F_AFTERCALL_CNT = "shown_count";
    private static String LAST_SHOWN_TS = "time_stamp";
    private static String LAST_SHOWN_ON_AC_TS = "shown_on_aftercall";
    private static String CALL_LOG_NAME = "call_log_name";
    /**
     * Set lazily by getInstance. Because the field is public, other code can also replace or clear
     * it.
     */
    public static CallLogDbHelper instance;

    public CallLogDbHelper(Context context) {
        // Opens or creates the database file named by DATABASE_NAME at schema version 1, using the
        // default cursor factory.
        super(context, DATABASE_NAME, null, 1);
    }

    /**
     * Synchronized so that two threads making the first call create only one helper. Every later
     * call returns that first instance, whatever context it is given.
     */
    public static synchronized CallLogDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CallLogDbHelper(context);
        }
        return instance;
    }


    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert fails. Phone number is the primary
     * key, so a second insert for the same number fails; existing rows are changed through the
     * update methods.
     */
    public long insertCallLog(String phoneNumber, int count, long timeStamp, long shownOnAfterCall, String callog_name){
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(PHONE_NUMBER, phoneNumber);
        values.put(F_AFTERCALL_CNT, count);
        values.put(LAST_SHOWN_TS, timeStamp);
        values.put(LAST_SHOWN_ON_AC_TS, shownOnAfterCall);
        values.put(CALL_LOG_NAME, callog_name);

        return db.insert(TABLE_NAME, null, values);
    }

    /**
     * Returns true only when newdate is at least 24 whole hours after the stored last-shown
     * timestamp. For example, with a stored 1,000,000, a newdate of 87,400,000 gives 24 hours and
     * true, and one millisecond less gives 23 and false. If no row matches, currentDate stays 0,
     * so any newdate of 86,400,000 or more returns true. Zero or negative differences return
     * false.
     */
    public boolean isStampOlderThanDay(String phonenumber, long newdate) {
        long currentDate = 0;

        SQLiteDatabase db = getWritableDatabase();

        Cursor cur = db.rawQuery("SELECT " + LAST_SHOWN_TS + " FROM " + TABLE_NAME +
                " WHERE " + PHONE_NUMBER + " = ?", new String[]{String.valueOf(phonenumber)});

        try {
            if (cur != null) {
                int i = cur.getColumnIndex(LAST_SHOWN_TS);
                if (cur.moveToFirst()) {
                    currentDate = cur.getLong(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cur.close();
        }

        FileLogger.debug(TAG, "STAMP newdate  = " + newdate);
        FileLogger.debug(TAG, "STAMP currentDate  = " + currentDate);

        long diff = newdate - currentDate;

        FileLogger.debug(TAG, "Diff = " + diff);

        if (diff > 0) {
            // Minutes are computed only for the log line; the decision uses hours alone.
            long minutes = diff / (60 * 1000);
            FileLogger.debug(TAG, "minutes = " + minutes);

            long hours = diff/(60 * 60 * 1000);
            FileLogger.debug(TAG, "hours = " + hours);

            // Integer division truncates, so 47 hours 59 minutes still counts as 47 hours, which
            // passes this check.
            if(hours >= 24)
                return true;
        }

        return false;
    }

    /**
     * Truncates the difference to whole minutes and accepts anything up to 30. For example, 30 min
     * 59 s gives 30 and true, and 31 min gives false. A newdate earlier than stmpCurrent gives a
     * negative difference, which also counts as in range.
     */
    public final boolean isWithinThirtyMinutes(long stmpCurrent, long newdate) {
        long diff = newdate - stmpCurrent;

        FileLogger.debug(TAG, "checkTime newdate  = " + newdate);
        FileLogger.debug(TAG, "checkTime currentDate  = " + stmpCurrent);
        FileLogger.debug(TAG, "checkTime diff  = " + diff);

        long min = diff / (60 * 1000);
        FileLogger.debug(TAG, "checkTime min  = " + min);

        boolean inRange = (min <= 30) ? true : false;

        FileLogger.debug(TAG, "inRange = " + inRange);

        return inRange;
    }

    /**
     * Counts the rows that match the number. Phone number is the primary key, so the count is 0 or
     * 1 in practice.
     */
    public boolean hasCallLogEntry(String phonenumber) {

        SQLiteDatabase db = getReadableDatabase();
        boolean exist = false;

        FileLogger.debug(TAG, "Phonenumber = " + phonenumber);

        Cursor cur = db.rawQuery("SELECT  * FROM " + TABLE_NAME
                + " WHERE " + PHONE_NUMBER + " = ?", new String[]{String.valueOf(phonenumber)});

        try {
            if (cur != null) {
                FileLogger.debug(TAG, "cursor count = " + cur.getCount());

                if (cur.getCount() >= 1) {
                    exist = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        FileLogger.debug(TAG, "Number exists = " + exist);

        return exist;
    }

    /**
     * Like the other update methods below, this returns true only if a row for the number already
     * exists. When none exists it inserts nothing and returns false.
     */
    public boolean updateCallLogName(String phoneNumber, String name) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues args = new ContentValues();
        FileLogger.debug(TAG, "Name = " + name);
        args.put(CALL_LOG_NAME, name);
        return db.update(TABLE_NAME, args, PHONE_NUMBER + " = ?", new String[]{String.valueOf(phoneNumber)}) > 0;
    }

    /**
     * Writes the timestamp and the count in a single update, so both columns change together or
     * neither does.
     */
    public boolean updateTimeStampAndCount(String phoneNumber, long timestamp, int count) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put(LAST_SHOWN_TS, timestamp);
        args.put(F_AFTERCALL_CNT, count);
        return db.update(TABLE_NAME, args, PHONE_NUMBER + " = ?", new String[]{String.valueOf(phoneNumber)}) > 0;
    }

    public boolean updateShownOnAfterCall(String phoneNumber, long timestamp) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put(LAST_SHOWN_ON_AC_TS, timestamp);
        return db.update(TABLE_NAME, args, PHONE_NUMBER + " = ?", new String[]{String.valueOf(phoneNumber)}) > 0;
    }

    public boolean updateShownCount(String phoneNumber, int time_shown) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues args = new ContentValues();
        FileLogger.debug(TAG, "Time shown = " + time_shown);
        args.put(F_AFTERCALL_CNT, time_shown);
        return db.update(TABLE_NAME, args, PHONE_NUMBER + " = ?", new String[]{String.valueOf(phoneNumber)}) > 0;
    }

    /**
     * Returns 0 when no row matches or when reading the cursor throws.
     */
    public int getShownCount(String phoneNumber) {
        int count = 0;

        SQLiteDatabase db = getReadableDatabase();
        final String query = "SELECT " + F_AFTERCALL_CNT + " FROM " + TABLE_NAME + " WHERE " + PHONE_NUMBER + " = ?";
        Cursor cur = db.rawQuery(query, new String[]{String.valueOf(phoneNumber)});
        int index = cur.getColumnIndex(F_AFTERCALL_CNT);
        try {
            if (cur.moveToFirst()) {
                count = cur.getInt(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cur.close();
        }

        return count;
    }

    /**
     * Returns an empty string when no row matches or when the read throws.
     */
    public String getCallLogName(String phoneNumber) {
        SQLiteDatabase db = getReadableDatabase();
        String name = "";

        final String query = "SELECT " + CALL_LOG_NAME + " FROM " + TABLE_NAME + " WHERE " + PHONE_NUMBER + " = ?";
        Cursor cur = db.rawQuery(query, new String[]{String.valueOf(phoneNumber)});

        try {
            if (cur != null) {
                int i = cur.getColumnIndex(CALL_LOG_NAME);
                if (cur.moveToFirst()) {
                    name = cur.getString(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return name;
    }

    /**
     * Returns false when no row matches. Otherwise the stored after-call timestamp and the given
     * timestamp go to isWithinThirtyMinutes, so a value at most 30 whole minutes later gives true.
     */
    public boolean wasShownRecently(String phoneNumber, long timestamp) {
        SQLiteDatabase db = getReadableDatabase();
        long stamp = 0;
        boolean was_shown_recently = false;

        final String query = "SELECT " + LAST_SHOWN_ON_AC_TS + " FROM " + TABLE_NAME + " WHERE " + PHONE_NUMBER + " = ?";
        Cursor cur = db.rawQuery(query, new String[]{String.valueOf(phoneNumber)});

        try {
            if (cur != null) {
                int i = cur.getColumnIndex(LAST_SHOWN_ON_AC_TS);
                if (cur.moveToFirst()) {
                    stamp = cur.getLong(i);
                    was_shown_recently = isWithinThirtyMinutes(stamp, timestamp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return was_shown_recently;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Phone number is TEXT PRIMARY KEY, which enforces one row per number. The timestamps and
        // the count are stored as INTEGER.
        String CREATE_BORDERS_TABLE = "CREATE TABLE " + TABLE_NAME +
                " ("+
                PHONE_NUMBER + " TEXT PRIMARY KEY, " +
                F_AFTERCALL_CNT + " INTEGER, " +
                LAST_SHOWN_TS + " INTEGER, " +
                LAST_SHOWN_ON_AC_TS + " INTEGER" + ", " +
                CALL_LOG_NAME    + " TEXT)";

        db.execSQL(CREATE_BORDERS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
