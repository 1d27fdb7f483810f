package com.calldorado.ui.aftercall.reengagement.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import unnamed.EventTableHelper;

/**
 * Stand-in for the caller-ID SDK's re-engagement event store (the SDK is not in the tree): each
 * event is recorded as a row of the tree's event table (EventTableHelper).
 */
public class EventDatabase extends SQLiteOpenHelper {
    private static EventDatabase instance;
    private final Context context;

    private EventDatabase(Context context) {
        super(context, "cdo_reengagement_events", null, 1);
        this.context = context;
    }

    /** The store of this application; a new application context gets a new one. */
    public static synchronized EventDatabase getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new EventDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        EventTableHelper.createEventTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        EventTableHelper.upgradeEventTable(db, oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        EventTableHelper.downgradeEventTable(db, oldVersion, newVersion);
    }

    /** The event's result, type, date, label (as its screen) and number go into the tree's event table. */
    public long insertEvent(EventModel event) {
        ContentValues values = new ContentValues();
        values.put("action", event.result.name());
        values.put("type", event.type.ordinal());
        values.put("date", event.date);
        values.put("screen", event.label);
        values.put("phone", event.phoneNumber);
        return getWritableDatabase().insert("event", null, values);
    }
}
