/*
 * Keeps stats events in the SQLite file stats.db, which has an events table and an active_users
 * table holding one seeded row of four timestamps. Callers get the shared instance through
 * getInstance and add events with insertEvent. They read events back as a StatModelList, either
 * all of them, up to a row count or within a byte budget, and remove them by row id or by age.
 * Active-user timestamps are written only to the general config. Reads use the config value first
 * and use the active_users row only while that value is zero. Read methods store their handle in a
 * shared field that closeDb closes.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.Configs;
import com.calldorado.stats.StatModelList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StatsDatabase extends SQLiteOpenHelper {

    /**
     * Log tag passed to every FileLogger call in this class.
     */
    public static final String TAG = "BrE";
    /**
     * Returns each distinct event name with the number of rows that have it; getCountedEvents
     * reads the two columns by position.
     */
    public String countEventsQuery = "select distinct(event), count(event) from events group by event";

    /**
     * Handle from the latest getReadableDatabase call. It is shared by all read methods and is the
     * only handle closeDb closes.
     */
    public SQLiteDatabase database;
    public Context context;
    public static StatsDatabase instance;

    public StatsDatabase(Context ctx) {
        // Schema version 1 with the default cursor factory; a later version number would make the
        // helper call onUpgrade.
        super(ctx, "stats.db", null, 1);
        context = ctx;
    }

    /**
     * The context from the first call is kept for the life of the instance; later calls ignore
     * their argument.
     */
    public static synchronized StatsDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (StatsDatabase.class) {
                if (instance == null) {
                    instance = new StatsDatabase(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns one NamePair per distinct event, holding the name and its count, both read as
     * strings. Errors are logged, and the list built so far, possibly empty, is returned.
     */
    public List getCountedEvents() {
        FileLogger.debug(TAG, "testGetCountedEvents");
        try {
            database = this.getReadableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.error(TAG, e.toString());
        }
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(countEventsQuery, null);
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.error(TAG, e.toString());
        }
        List<NamePair> namePairs = new ArrayList<>();

        try {
            // On an empty table moveToFirst returns false and the list stays empty.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    namePairs.add(new NamePair(cursor.getString(0), cursor.getString(1)));
                    FileLogger.debug(TAG, "cursor.getString(0) = " + cursor.getString(0));
                    FileLogger.debug(TAG, "cursor.getString(1) = " + cursor.getString(1));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.error(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return namePairs;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The timestamp column holds epoch milliseconds, because deleteEventsOlderThan compares it
        // with System.currentTimeMillis.
        sqLiteDatabase.execSQL("create table events(_id integer primary key autoincrement, event text not null, timestamp integer, ad_unit text, cdo_version text);");
        sqLiteDatabase.execSQL("create table active_users(_id integer primary key, daily_active integer, monthly_active integer, daily_inactive integer, monthly_inactive integer);");

        // Seeds active_users so that getActiveUserTimestamp finds a row with _id 1; the first
        // insert into an empty integer-primary-key table gets rowid 1.
        ensureActiveUsersColumn(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        onCreate(sqLiteDatabase);

    }


    /**
     * Reads every events row into a StatModel using the column order _id, event, timestamp,
     * ad_unit, cdo_version. A failure is logged and the rows read so far are returned.
     */
    public StatModelList getAllEvents() {
        try {
            database = this.getReadableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.error(TAG, e.toString());
        }

        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select _id, event, timestamp, ad_unit, cdo_version from events", null);
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.error(TAG, e.toString());
        }
        StatModelList statModels = new StatModelList();
        try {
            // A fresh cursor sits before the first row, so moveToNext visits each row exactly
            // once.
            while (cursor.moveToNext()) {
                statModels.add(new StatModel(cursor.getLong(0), cursor.getString(1), cursor.getLong(2), cursor.getString(3), cursor.getString(4)));
            }
            FileLogger.debug(TAG, statModels.toString());
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.error(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return statModels;
    }

    /**
     * Behaves like getAllEvents, but the limit caps the row count; with no order by, rows come in
     * the table's default order.
     */
    public StatModelList getEventsLimit(int limit) {
        String query = "select _id, event, timestamp, ad_unit, cdo_version from events limit " + limit;
        try {
            database = this.getReadableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.error(TAG, e.toString());
        }

        Cursor cursor = null;
        try {
            cursor = database.rawQuery(query, null);
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.error(TAG, e.toString());
        }
        StatModelList statModels = new StatModelList();
        try {
            while (cursor.moveToNext()) {
                statModels.add(new StatModel(cursor.getLong(0), cursor.getString(1), cursor.getLong(2), cursor.getString(3), cursor.getString(4)));
            }
            FileLogger.debug(TAG, statModels.toString());
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.error(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return statModels;
    }

    /**
     * Type: 0 daily active, 1 monthly active, 2 daily inactive, 3 monthly inactive.
     */
    public long getActiveUserTimestamp(Context context, int type) {
        Configs configs = CalldoradoApplication.getInstance(context).getConfigs();
        long result = 0;
        String query = null;
        switch (type) {
            case 0:
                long dailyActive = configs.getGeneralConfig().getDailyActiveTimestamp();
                // Only a zero config value falls through to the active_users lookup; any nonzero
                // value is returned at once.
                if (dailyActive != 0) {
                    return dailyActive;
                }
                query = "daily_active";
                break;
            case 1:
                long monthlyActive = configs.getGeneralConfig().getMonthlyActiveTimestamp();
                if (monthlyActive != 0) {
                    return monthlyActive;
                }
                query = "monthly_active";
                break;
            case 2:
                long dailyInactive = configs.getGeneralConfig().getDailyInactiveTimestamp();
                if (dailyInactive != 0) {
                    return dailyInactive;
                }
                query = "daily_inactive";
                break;
            case 3:
                long monthlyInactive = configs.getGeneralConfig().getMonthlyInactiveTimestamp();
                if (monthlyInactive != 0) {
                    return monthlyInactive;
                }
                query = "monthly_inactive";
                break;
            // For an unknown type the query stays null, so the concatenated SQL selects the
            // literal null from row 1.
            default:
                FileLogger.warn(TAG, "no type value for active user timestamp");
                break;
        }
        try {
            database = this.getReadableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.error(TAG, e.toString());
        }
        Cursor cursor = null;
        try {
            // The selected column comes only from the switch above, never from caller text.
            cursor = database.rawQuery("select " + query + " from active_users where _id = 1", null);
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.error(TAG, e.toString());
        }
        try {
            // If row 1 is missing, getLong throws; the exception is logged, the cursor is closed,
            // and 0 is returned.
            cursor.moveToFirst();
            result = cursor.getLong(0);
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.error(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Uses the same type codes as getActiveUserTimestamp but writes only to the general config.
     * After a nonzero write, reads return the config value and never reach the table.
     */
    public void setActiveUserTimestamp(Context context, int type, long ts) {
        Configs configs = CalldoradoApplication.getInstance(context).getConfigs();
        switch (type) {
            case 0:
                configs.getGeneralConfig().setDailyActiveTimestamp(ts);
                break;
            case 1:
                configs.getGeneralConfig().setMonthlyActiveTimestamp(ts);
                break;
            case 2:
                configs.getGeneralConfig().setDailyInactiveTimestamp(ts);
                break;
            case 3:
                configs.getGeneralConfig().setMonthlyInactiveTimestamp(ts);
                break;
            default:
                FileLogger.warn(TAG, "no type value for active user timestamp");
                break;
        }
    }

    /**
     * Returns the new row id, or -1 when insert reports an error or throws. The model's own rowId
     * is neither read nor used.
     */
    public long insertEvent(StatModel model) {
        ContentValues values = new ContentValues();
        values.put("event", model.getEvent());
        values.put("timestamp", model.getTimestamp());
        values.put("ad_unit", model.getAdUnit());
        values.put("cdo_version", model.getCdoVersion());
        long id = -1;

        try {
            id = this.getWritableDatabase().insert("events", null, values);
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.error(TAG, e.toString());
        }
        return id;
    }

    /**
     * Reads up to count rows and keeps those whose running toString byte total stays below
     * bytesLimit. Only rows matching the version of the first row read are kept; rows with another
     * or a null version are dropped but still count toward the total.
     */
    public StatModelList getEventsByByteLimit(long bytesLimit, int count) {
        String query = "select _id, event, timestamp, ad_unit, cdo_version from events limit " + count;
        try {
            database = this.getReadableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.error(TAG, e.toString());
        }

        Cursor cursor = null;
        try {
            cursor = database.rawQuery(query, null);
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.error(TAG, e.toString());
        }

        String version = null;
        StatModelList statModels = new StatModelList();
        try {
            FileLogger.debug(TAG, "byteslimit = " + bytesLimit);
            // Example: bytesLimit 300 and rows of 120 bytes each. The running totals are 120 and
            // 240, so both rows are kept. At 360 the third row is not added and the loop ends.
            int bytesCounted = 0;
            while (!(cursor == null) && cursor.moveToNext() && bytesCounted < bytesLimit) {
                if (version == null) {
                    version = cursor.getString(4);
                }
                StatModel model = new StatModel(cursor.getLong(0), cursor.getString(1), cursor.getLong(2), cursor.getString(3), cursor.getString(4));
                FileLogger.debug(TAG, "Statmodel = " + model.toString());
                // getBytes uses the platform default charset, so non-ASCII text counts as more
                // than one byte per character.
                bytesCounted += model.toString().getBytes().length;
                // only events of the first seen version are batched together
                if (bytesCounted < bytesLimit) {
                    if (model.getCdoVersion() != null && model.getCdoVersion().equals(version)) {
                        statModels.add(model);
                    }
                }
            }
            FileLogger.debug(TAG, statModels.toString());
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.error(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return statModels;
    }

    /**
     * Closes only the handle last stored by a read method; a later read reopens through
     * getReadableDatabase.
     */
    public void closeDb() {
        try {
            if (database != null && database.isOpen()) {
                database.close();
            } else {
                FileLogger.info(TAG, "closeDb: not open");
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.error(TAG, "closeDb: " + e.getMessage());
        }
    }

    /**
     * deleting all entries older than n hours
     *
     * @param hours maximum age in hours of the events to keep
     */
    public void deleteEventsOlderThan(int hours) {
        // Example: 24 hours gives 86,400,000 ms. An event 25 hours old exceeds that and is
        // deleted; one exactly 24 hours old is kept because the comparison is strict.
        long keepTime = TimeUnit.HOURS.toMillis(hours);
        long currentTime = System.currentTimeMillis();
        long diff;
        StatModelList oldModels = new StatModelList();
        for (StatModel model : (Iterable<StatModel>) getAllEvents()) {

            // Events stamped at or after the current time are skipped, so they are never removed
            // by this method.
            if (model.getTimestamp() >= currentTime) {
                FileLogger.error(TAG, "deleteEventsOlderThan: recorded timestamp newer than now. Someone tampered with time");
                continue;
            }

            diff = currentTime - model.getTimestamp();
            if (diff > keepTime) {
                oldModels.add(model);
            }
        }

        // All old events are removed in a single delete keyed on their row ids.
        deleteEvents(oldModels);
    }

    public void deleteEvents(StatModelList toBeDeleted) {
        try {
            // The ids are joined with commas into one IN clause; if getRowIds yields 3, 7 and 9,
            // the clause is _id IN (3,7,9).
            String where = "_id IN (" + TextUtils.join(",", toBeDeleted.getRowIds()) + ")";

            // Errors are logged and not rethrown, so the caller cannot tell whether the rows were
            // removed.
            int rowsDeleted = this.getWritableDatabase().delete("events", where, null);
            FileLogger.info(TAG, "rowsDeleted = " + rowsDeleted);

        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.error(TAG, e.toString());
        }
    }

    /**
     * Checks for a row with _id 1 in active_users and, if there is none, inserts one row with all
     * four timestamps set to 0. A null db skips both the check and the insert.
     */
    public final void ensureActiveUsersColumn(SQLiteDatabase db) {
        boolean columnExists = false;
        Cursor c = null;
        try {
            if (db != null) {
                c = db.rawQuery("Select * from active_users where _id = 1", null);
                if (c != null) {
                    if (c.getCount() > 0) {
                        columnExists = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.error(TAG, e.toString());
        } finally {
            if (c != null) {
                c.close();
            }
        }

        if (columnExists) {
            FileLogger.debug(TAG, "Column exists already, returning");
            return;
        }

        FileLogger.debug(TAG, "Creating one column with 0 data");
        Integer a0 = 0;
        ContentValues values = new ContentValues();
        values.put("daily_active", a0);
        values.put("monthly_active", a0);
        values.put("daily_inactive", a0);
        values.put("monthly_inactive", a0);
        try {
            if (db != null) {
                db.insert("active_users", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.error(TAG, e.toString());
        }
    }
}
