/*
 * Creates the single SQLite "event" table and rebuilds it on schema version changes. Upgrade and
 * downgrade do the same thing: drop the table and recreate it from createEventTable. Any version
 * change therefore wipes every stored event row.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public abstract class EventTableHelper {

    /**
     * The version arguments are ignored: whatever the old and new versions, existing rows are
     * discarded rather than migrated.
     */
    public static void upgradeEventTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists event");
        createEventTable(db);
    }

    /**
     * "_id" is an autoincrementing integer key. Date and datasource_id are stored as text, and
     * type, phonebook, incoming and rating as integers.
     */
    public static void createEventTable(SQLiteDatabase db) {
        String createEventTableString = "create table event("
                + "_id integer primary key autoincrement not null, "
                + "screen text, "
                + "type integer, "
                + "phonebook integer, "
                + "incoming integer, "
                + "action text, "
                + "date text, "
                + "datasource_id text, "
                + "phone text, "
                + "rating integer, "
                + "review text "
                + ");";
        db.execSQL(createEventTableString);
    }

    /**
     * Mirrors the upgrade path, so a downgrade also drops all rows and recreates the same schema.
     */
    public static void downgradeEventTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists event");
        createEventTable(db);
    }
}
