package com.calldorado.ui.aftercall.reengagement.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for the caller-ID SDK's re-engagement event store (the SDK is not in the tree): each
 * event is recorded as a row of a local SQLite table.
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
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, result TEXT, action_taken INTEGER,"
                + " shown INTEGER, clicked INTEGER, type TEXT, date TEXT, label TEXT, phone_number TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long insertEvent(EventModel event) {
        ContentValues values = new ContentValues();
        values.put("result", event.result.name());
        values.put("action_taken", event.actionTaken);
        values.put("shown", event.shown);
        values.put("clicked", event.clicked);
        values.put("type", event.type.name());
        values.put("date", event.date);
        values.put("label", event.label);
        values.put("phone_number", event.phoneNumber);
        return getWritableDatabase().insert("events", null, values);
    }
}
