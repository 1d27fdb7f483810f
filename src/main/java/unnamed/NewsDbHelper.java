/*
 * Keeps a list of news items in one SQLite table and moves them in and out as ContactInfo objects.
 * getInstance hands out one shared helper; saveNews appends a list inside one transaction,
 * getAllNews reads every row back, and clearNews deletes them all. Article fields travel in
 * ContactInfo's name, phone, email, address and website slots, so the column-to-setter mapping in
 * saveNews and getAllNews must stay mirrored.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class NewsDbHelper extends SQLiteOpenHelper {
    public static NewsDbHelper instance;

    public NewsDbHelper(Context context) {
        super(context, "cdonewsdb", null, 1);
    }

    /**
     * Synchronized lazy singleton: the Context passed on the first call is the one kept, and later
     * calls ignore their argument.
     */
    public static synchronized NewsDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NewsDbHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only when the database file "cdonewsdb" is first created at version 1, so a schema
        // change for existing installs needs a version bump and work in onUpgrade.
        sqLiteDatabase.execSQL("CREATE TABLE tbl_news (news_title TEXT, news_description INTEGER, news_publisher TEXT, news_date TEXT, news_link TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    public List<ContactInfo> getAllNews() {
        List<ContactInfo> newslist = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM tbl_news", null);

        // Indexes are looked up once by name, so the reads below do not depend on the column order
        // returned by SELECT *.
        final int index_title = cursor.getColumnIndex("news_title");
        final int index_date = cursor.getColumnIndex("news_date");
        final int index_description = cursor.getColumnIndex("news_description");
        final int index_link = cursor.getColumnIndex("news_link");
        final int index_publisher = cursor.getColumnIndex("news_publisher");

        // On an empty table moveToFirst is false and an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                String title = cursor.getString(index_title);
                FileLogger.debug("NewsCardDBHelper", "title " + title);
                String date = cursor.getString(index_date);
                String description = cursor.getString(index_description);
                String link = cursor.getString(index_link);
                String publisher = cursor.getString(index_publisher);

                // Title goes to name, description to phone, link to address, date to email and
                // publisher to website, the reverse of saveNews.
                ContactInfo info = new ContactInfo();
                info.setPhone(description);
                info.setAddress(link);
                info.setEmail(date);
                info.setWebsite(publisher);
                info.setName(title);

                newslist.add(info);

            } while (cursor.moveToNext());
        }


        cursor.close();
        return newslist;

    }


    public void clearNews() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("delete from tbl_news");
        db.close();
    }

    public boolean saveNews(List<ContactInfo> articleList) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();
        // Stays true unless a SQLException escapes the loop; then setTransactionSuccessful is
        // skipped and endTransaction rolls back every row inserted by this call.
        Boolean returnValue = true;
        db.beginTransaction();
        try {

            for (ContactInfo info : articleList) {
                ContentValues values = new ContentValues();
                values.put("news_title", info.getName());
                values.put("news_description", info.getPhone());
                values.put("news_date", info.getEmail());
                values.put("news_link", info.getAddress());
                values.put("news_publisher", info.getWebsite());

                db.insert("tbl_news", null, values);

            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            returnValue = false;
            FileLogger.debug("NewsCardDBHelper", "sql ex " + e);
        } finally {
            db.endTransaction();
        }
        db.close();
        return returnValue;
    }
}
