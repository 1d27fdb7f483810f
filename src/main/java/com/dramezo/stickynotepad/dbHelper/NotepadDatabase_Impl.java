/*
 * Supplies the schema, the open-time hooks and the DAO instances behind NotepadDatabase.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and validates the two
 * tables and stamps the file with an identity hash. The configuration's SQLite helper factory then
 * builds the helper around that delegate. The invalidation tracker watches both tables so
 * observers rerun after writes, and clearAllTables empties them. Each DAO getter creates its DAO
 * once on first use and shares that instance afterwards.
 */
package com.dramezo.stickynotepad.dbHelper;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dramezo.stickynotepad.dbHelper.dao.NotepadDao;
import com.dramezo.stickynotepad.dbHelper.dao.NotepadDao_Impl;
import com.dramezo.stickynotepad.dbHelper.dao.NotepadLabelDao;
import com.dramezo.stickynotepad.dbHelper.dao.NotepadLabelDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of NotepadDatabase, schema version 2: the tables NotepadModel (with its one
 * five-column index) and LabelModel. onValidateSchema holds the same columns, types, NOT NULL flags
 * and index that MIGRATION_1_2 creates, so a migrated file passes Room's check.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotepadDatabase_Impl extends NotepadDatabase {
  // Written only under the lock in getNotepadDao. volatile makes the unlocked read in that method
  // see a fully built DAO that another thread published.
  private volatile NotepadDao _notepadDao;

  // Uses the same double-checked publication as _notepadDao, for the DAO returned by
  // notepadLabelDao.
  private volatile NotepadLabelDao _notepadLabelDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 2 is the schema version, so a file at a lower version must be carried up by migrations.
    // The first hash after the delegate must match the one stored in room_master_table, or Room
    // refuses to open the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs only when the file is new. Every column is NOT NULL, so each insert needs a value
        // for all sixteen columns. Under AUTOINCREMENT, SQLite never reuses an id from a deleted
        // row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `NotepadModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `actionType` TEXT NOT NULL, `saveType` TEXT NOT NULL, `noteTitle` TEXT NOT NULL, `saveTime` INTEGER NOT NULL, `noteBody` TEXT NOT NULL, `checkedItems` TEXT NOT NULL, `itemBG` TEXT NOT NULL, `isPinned` INTEGER NOT NULL, `styles` TEXT NOT NULL, `labelList` TEXT NOT NULL, `imagesList` TEXT NOT NULL, `textTypeFace` INTEGER NOT NULL, `createdDate` INTEGER NOT NULL, `recorderList` TEXT NOT NULL, `isNoteChecked` INTEGER NOT NULL)");
        // The index name, column list and column order must equal the Index built in
        // onValidateSchema, because any difference fails validation.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_NotepadModel_id_saveType_isPinned_saveTime_labelList` ON `NotepadModel` (`id`, `saveType`, `isPinned`, `saveTime`, `labelList`)");
        // Making labelName the primary key keeps label names unique, so a second row with an equal
        // name is a conflict.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LabelModel` (`labelName` TEXT NOT NULL, PRIMARY KEY(`labelName`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the identity hash passed to RoomOpenHelper below. Room reads it
        // back on every open to check that the file matches this schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a4b3bb2366f97c621a39c8d5077c9e1a')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Used for a destructive migration. Both tables are dropped, then every registered
        // callback is told, and createAllTables rebuilds the tables afterwards.
        db.execSQL("DROP TABLE IF EXISTS `NotepadModel`");
        db.execSQL("DROP TABLE IF EXISTS `LabelModel`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Reached once a brand-new file has its tables, so registered callbacks can act on the
        // empty database.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The open database and the invalidation tracker are set before any callback learns of the
        // open.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers before migrations run. No FTS table is declared in this
        // schema.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares the tables found in the file with the entities. A migration that leaves a column,
      // type, NOT NULL flag, default or index different from these makes opening the database
      // throw.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The capacity 16 matches the sixteen columns. Each Column gives the name, the type, the
        // NOT NULL flag, the position in the primary key (1 for id, 0 for the rest), the default
        // (none here) and the origin.
        final HashMap<String, TableInfo.Column> _columnsNotepadModel = new HashMap<String, TableInfo.Column>(16);
        _columnsNotepadModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotepadModel.put("actionType", new TableInfo.Column("actionType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotepadModel.put("saveType", new TableInfo.Column("saveType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotepadModel.put("noteTitle", new TableInfo.Column("noteTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotepadModel.put("saveTime", new TableInfo.Column("saveTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotepadModel.put("noteBody", new TableInfo.Column("noteBody", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotepadModel.put("checkedItems", new TableInfo.Column("checkedItems", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotepadModel.put("itemBG", new TableInfo.Column("itemBG", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotepadModel.put("isPinned", new TableInfo.Column("isPinned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotepadModel.put("styles", new TableInfo.Column("styles", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotepadModel.put("labelList", new TableInfo.Column("labelList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotepadModel.put("imagesList", new TableInfo.Column("imagesList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotepadModel.put("textTypeFace", new TableInfo.Column("textTypeFace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotepadModel.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotepadModel.put("recorderList", new TableInfo.Column("recorderList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotepadModel.put("isNoteChecked", new TableInfo.Column("isNoteChecked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotepadModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotepadModel = new HashSet<TableInfo.Index>(1);
        // false marks the index as not unique. Each of the five columns has its own sort order,
        // and all of them are ascending.
        _indicesNotepadModel.add(new TableInfo.Index("index_NotepadModel_id_saveType_isPinned_saveTime_labelList", false, Arrays.asList("id", "saveType", "isPinned", "saveTime", "labelList"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoNotepadModel = new TableInfo("NotepadModel", _columnsNotepadModel, _foreignKeysNotepadModel, _indicesNotepadModel);
        final TableInfo _existingNotepadModel = TableInfo.read(db, "NotepadModel");
        // TableInfo.read describes the table as it exists in the file. Any difference returns a
        // failed result whose text shows both versions, and LabelModel is then never checked.
        if (!_infoNotepadModel.equals(_existingNotepadModel)) {
          return new RoomOpenHelper.ValidationResult(false, "NotepadModel(com.dramezo.stickynotepad.models.NotepadModel).\n"
                  + " Expected:\n" + _infoNotepadModel + "\n"
                  + " Found:\n" + _existingNotepadModel);
        }
        final HashMap<String, TableInfo.Column> _columnsLabelModel = new HashMap<String, TableInfo.Column>(1);
        // labelName is NOT NULL and holds position 1 in the primary key, as the only key column.
        _columnsLabelModel.put("labelName", new TableInfo.Column("labelName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLabelModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLabelModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLabelModel = new TableInfo("LabelModel", _columnsLabelModel, _foreignKeysLabelModel, _indicesLabelModel);
        final TableInfo _existingLabelModel = TableInfo.read(db, "LabelModel");
        if (!_infoLabelModel.equals(_existingLabelModel)) {
          return new RoomOpenHelper.ValidationResult(false, "LabelModel(com.dramezo.stickynotepad.models.LabelModel).\n"
                  + " Expected:\n" + _infoLabelModel + "\n"
                  + " Found:\n" + _existingLabelModel);
        }
        // Both tables matched, so the open goes ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a4b3bb2366f97c621a39c8d5077c9e1a", "60c79bc62a78e56d5273bc8c256f9f6c");
    // The configuration's factory builds the helper under the configured database name, and the
    // Room callback above drives creation, migration and opening.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views. Only the two named
    // tables are watched, so a write to either one reruns queries that observe it, such as the
    // label LiveData.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "NotepadModel","LabelModel");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes, the checkpoint and VACUUM below
    // all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `NotepadModel`");
      _db.execSQL("DELETE FROM `LabelModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has closed, a full WAL checkpoint copies the log back into the main
      // file. VACUUM then compacts the file, but only when no outer transaction is still open,
      // since SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the converter classes it needs. The label DAO's list is empty.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NotepadDao.class, NotepadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotepadLabelDao.class, NotepadLabelDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migration specs, and getAutoMigrations below returns none. Any version
    // step must therefore come from migrations supplied when the database is built.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public NotepadDao getNotepadDao() {
    // The first caller builds the DAO under the lock. The second null check stops two threads that
    // both saw null from building two instances.
    if (_notepadDao != null) {
      return _notepadDao;
    } else {
      synchronized(this) {
        if(_notepadDao == null) {
          _notepadDao = new NotepadDao_Impl(this);
        }
        return _notepadDao;
      }
    }
  }

  @Override
  public NotepadLabelDao notepadLabelDao() {
    // Uses the same lazy, locked creation as getNotepadDao, so every caller shares one label DAO.
    if (_notepadLabelDao != null) {
      return _notepadLabelDao;
    } else {
      synchronized(this) {
        if(_notepadLabelDao == null) {
          _notepadLabelDao = new NotepadLabelDao_Impl(this);
        }
        return _notepadLabelDao;
      }
    }
  }
}
