package com.calldorado.ui.news.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Room implementation of the NewsDatabaseKotlin stand-in, schema version 1: the tables Topic and
 * NewsItemKotlin (the headline's SourceItem embedded as sourceName and sourceHeadlineUrl).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDatabaseKotlin_Impl extends NewsDatabaseKotlin {
  private volatile NewsDao _newsDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Topic` (`topicId` TEXT NOT NULL, `topicName` TEXT, PRIMARY KEY(`topicId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `NewsItemKotlin` (`headlineId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `content` TEXT NOT NULL, `articleUrl` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `publishedTimestamp` TEXT NOT NULL, `countryId` TEXT NOT NULL, `createTimestamp` TEXT NOT NULL, `locale` TEXT NOT NULL, `sourceName` TEXT, `sourceHeadlineUrl` TEXT, `topicParentId` TEXT NOT NULL, PRIMARY KEY(`headlineId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d0c3f4a1e2b7c9d8e6f5a4b3c2d1e0f')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Topic`");
        db.execSQL("DROP TABLE IF EXISTS `NewsItemKotlin`");
      }

      // The new database goes to no RoomDatabase.Callback in this stub, unlike Room's generated
      // onCreate, which passes it to each registered callback.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Version 1 has no migration to check.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The schema is always reported valid in this stub, unlike Room's generated code, which
        // reads each table's columns and reports a mismatch as invalid.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5d0c3f4a1e2b7c9d8e6f5a4b3c2d1e0f", "5d0c3f4a1e2b7c9d8e6f5a4b3c2d1e0f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "Topic", "NewsItemKotlin");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Topic`");
      _db.execSQL("DELETE FROM `NewsItemKotlin`");
      super.setTransactionSuccessful();
    } finally {
      // Nothing follows the transaction in this stub, unlike Room's generated clearAllTables,
      // which then runs a full WAL checkpoint and, outside a transaction, VACUUM.
      super.endTransaction();
    }
  }

  @Override
  public NewsDao newsDao() {
    if (_newsDao == null) {
      synchronized (this) {
        if (_newsDao == null) {
          _newsDao = new NewsDao_Impl(this);
        }
      }
    }
    return _newsDao;
  }
}
