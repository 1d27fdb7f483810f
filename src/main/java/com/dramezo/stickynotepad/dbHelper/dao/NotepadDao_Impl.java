/*
 * Stores, changes and reads sticky notes in the NotepadModel table of a Room SQLite database,
 * turning each row into a NotepadModel object and each object back into a row. The constructor
 * prepares the insert adapters, a label update adapter and four reusable statements, and keeps
 * them in fields beside the shared database handle __db. Each write method binds its arguments and
 * runs the statement inside a transaction on __db. Reads either return once, as plain or
 * suspending methods, or return LiveData that re-runs its query whenever the table changes. Enum
 * columns pass through the string converters at the end of the class, and list and style columns
 * pass through DatabaseConverters.INSTANCE, so each written form must be readable by its matching
 * reverse converter.
 */
package com.dramezo.stickynotepad.dbHelper.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dramezo.stickynotepad.allEnum.ActionType;
import com.dramezo.stickynotepad.allEnum.ItemBG;
import com.dramezo.stickynotepad.allEnum.SaveType;
import com.dramezo.stickynotepad.dbHelper.DatabaseConverters;
import com.dramezo.stickynotepad.dbHelper.NotepadDatabase;
import com.dramezo.stickynotepad.models.ImagesModel;
import com.dramezo.stickynotepad.models.LabelModel;
import com.dramezo.stickynotepad.models.LabelsInSaveNotes;
import com.dramezo.stickynotepad.models.ListCheckedModel;
import com.dramezo.stickynotepad.models.NotepadModel;
import com.dramezo.stickynotepad.models.TextStyleModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements NotepadDao on top of one RoomDatabase. Blocking methods call
 * assertNotSuspendingTransaction before touching the database, while the methods that take a
 * Continuation hand their work to CoroutinesRoom or RoomDatabaseKt and return whatever those
 * helpers return. Every read maps columns by name rather than by position, so column order in the
 * table does not matter, but every column name used here must exist.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotepadDao_Impl implements NotepadDao {
  // The one database every statement, cursor and transaction in this class goes through. Each
  // adapter and shared statement below is built against this same instance, so their transactions
  // and the table-change notifications that LiveData relies on all meet in one place.
  public final RoomDatabase __db;

  // Insert adapter with a REPLACE conflict rule, used by insertNote. A row whose id already exists
  // is overwritten rather than rejected.
  public final EntityInsertionAdapter<NotepadModel> __insertionAdapterOfNotepadModel;

  // Insert adapter with an ABORT conflict rule, used by insertNotes. A conflicting row raises an
  // error instead of overwriting, which then undoes the whole batch.
  public final EntityInsertionAdapter<NotepadModel> __insertionAdapterOfNotepadModel_1;

  // Update adapter keyed by LabelsInSaveNotes.getNoteId. It rewrites only the labelList column of
  // the matching note and leaves every other column alone.
  public final EntityDeletionOrUpdateAdapter<LabelsInSaveNotes> __updateAdapterOfLabelsInSaveNotes;

  // Reusable statement that replaces one note's imagesList. Callers borrow it with acquire and
  // must hand it back with release so the next caller can reuse the compiled form.
  public final SharedSQLiteStatement __preparedStmtOfUpdateImages;

  // Reusable statement that replaces one note's labelList, borrowed and returned the same way as
  // the images statement.
  public final SharedSQLiteStatement __preparedStmtOfUpdateLabels;

  // Reusable statement that deletes one note by id.
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Reusable statement that deletes every note with a given saveType.
  public final SharedSQLiteStatement __preparedStmtOfDeleteBySaveType;

  // Only builds the adapter and statement objects. Each createQuery override returns the SQL that
  // the library compiles when that statement is first needed, so nothing runs against the database
  // here.
  public NotepadDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotepadModel = new EntityInsertionAdapter<NotepadModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The sixteen columns and sixteen placeholders must stay in the same order as the bind
        // calls below. nullif(?, 0) turns a bound id of 0 into NULL, so a new note whose id is
        // still 0 does not store 0 as its key. A nonzero id names a specific row, and REPLACE then
        // overwrites that row if it already exists.
        return "INSERT OR REPLACE INTO `NotepadModel` (`id`,`actionType`,`saveType`,`noteTitle`,`saveTime`,`noteBody`,`checkedItems`,`itemBG`,`isPinned`,`styles`,`labelList`,`imagesList`,`textTypeFace`,`createdDate`,`recorderList`,`isNoteChecked`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NotepadModel entity) {
        // Position 1 is the id that nullif inspects. A note with id 0 becomes NULL here, while id
        // 42 stays 42.
        statement.bindLong(1, entity.getId());
        // Enums are stored as their constant names, for example ActionType.LIST becomes the text
        // LIST. The read path turns them back with the matching FromString method, which throws on
        // any name it does not know.
        statement.bindString(2, NotepadDao_Impl.this.actionTypeToString(entity.getActionType()));
        statement.bindString(3, NotepadDao_Impl.this.saveTypeToString(entity.getSaveType()));
        statement.bindString(4, entity.getNoteTitle());
        statement.bindLong(5, entity.getSaveTime());
        statement.bindString(6, entity.getNoteBody());
        // The checked items, styles, label list and image list are each stored as one text value
        // produced by DatabaseConverters. They are read back with the matching FromJson converter,
        // so both directions must agree on the format. The framework's bindString rejects null, so
        // these strings must not be null.
        final String _tmp = DatabaseConverters.INSTANCE.checkedItemsToString(entity.getCheckedItems());
        statement.bindString(7, _tmp);
        statement.bindString(8, NotepadDao_Impl.this.itemBgToString(entity.getItemBG()));
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers treat any
        // nonzero value as true.
        final int _tmp_1 = entity.isPinned() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        final String _tmp_2 = DatabaseConverters.INSTANCE.textStylesToString(entity.getStyles());
        statement.bindString(10, _tmp_2);
        final String _tmp_3 = DatabaseConverters.INSTANCE.labelListToString(entity.getLabelList());
        statement.bindString(11, _tmp_3);
        final String _tmp_4 = DatabaseConverters.INSTANCE.imageListToString(entity.getImagesList());
        statement.bindString(12, _tmp_4);
        // textTypeFace is an int widened to long for binding, and it is read back with getInt.
        statement.bindLong(13, entity.getTextTypeFace());
        statement.bindLong(14, entity.getCreatedDate());
        // recorderList is written with labelListToString, the same converter as labelList, and the
        // readers decode it with fromJsonStringList, also the same as labelList.
        final String _tmp_5 = DatabaseConverters.INSTANCE.labelListToString(entity.getRecorderList());
        statement.bindString(15, _tmp_5);
        final int _tmp_6 = entity.isNoteChecked() ? 1 : 0;
        statement.bindLong(16, _tmp_6);
      }
    };
    this.__insertionAdapterOfNotepadModel_1 = new EntityInsertionAdapter<NotepadModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Identical to the REPLACE insert except for the conflict clause. Here a duplicate id
        // fails the statement instead of replacing the stored row.
        return "INSERT OR ABORT INTO `NotepadModel` (`id`,`actionType`,`saveType`,`noteTitle`,`saveTime`,`noteBody`,`checkedItems`,`itemBG`,`isPinned`,`styles`,`labelList`,`imagesList`,`textTypeFace`,`createdDate`,`recorderList`,`isNoteChecked`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NotepadModel entity) {
        // Binds the same sixteen positions in the same order as the REPLACE adapter. A column
        // added to the entity must be added to both adapters and to every cursor-mapping block.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, NotepadDao_Impl.this.actionTypeToString(entity.getActionType()));
        statement.bindString(3, NotepadDao_Impl.this.saveTypeToString(entity.getSaveType()));
        statement.bindString(4, entity.getNoteTitle());
        statement.bindLong(5, entity.getSaveTime());
        statement.bindString(6, entity.getNoteBody());
        final String _tmp = DatabaseConverters.INSTANCE.checkedItemsToString(entity.getCheckedItems());
        statement.bindString(7, _tmp);
        statement.bindString(8, NotepadDao_Impl.this.itemBgToString(entity.getItemBG()));
        final int _tmp_1 = entity.isPinned() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        final String _tmp_2 = DatabaseConverters.INSTANCE.textStylesToString(entity.getStyles());
        statement.bindString(10, _tmp_2);
        final String _tmp_3 = DatabaseConverters.INSTANCE.labelListToString(entity.getLabelList());
        statement.bindString(11, _tmp_3);
        final String _tmp_4 = DatabaseConverters.INSTANCE.imageListToString(entity.getImagesList());
        statement.bindString(12, _tmp_4);
        statement.bindLong(13, entity.getTextTypeFace());
        statement.bindLong(14, entity.getCreatedDate());
        final String _tmp_5 = DatabaseConverters.INSTANCE.labelListToString(entity.getRecorderList());
        statement.bindString(15, _tmp_5);
        final int _tmp_6 = entity.isNoteChecked() ? 1 : 0;
        statement.bindLong(16, _tmp_6);
      }
    };
    this.__updateAdapterOfLabelsInSaveNotes = new EntityDeletionOrUpdateAdapter<LabelsInSaveNotes>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Setting id to the same value it is matched on leaves the key unchanged, so in effect
        // only labelList is rewritten. A noteId with no matching row updates nothing and raises no
        // error.
        return "UPDATE OR ABORT `NotepadModel` SET `id` = ?,`labelList` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LabelsInSaveNotes entity) {
        // Positions 1 and 3 both get the note id: position 1 for the SET id and position 3 for the
        // WHERE. Position 2 gets the encoded label list.
        statement.bindLong(1, entity.getNoteId());
        final String _tmp = DatabaseConverters.INSTANCE.labelListToString(entity.getLabelList());
        statement.bindString(2, _tmp);
        statement.bindLong(3, entity.getNoteId());
      }
    };
    this.__preparedStmtOfUpdateImages = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Position 1 is the encoded image list and position 2 is the note id, matching the bind
        // order in updateImages.
        final String _query = "UPDATE NotepadModel SET imagesList = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLabels = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Position 1 is the encoded label list and position 2 is the note id, matching the bind
        // order in updateLabelList.
        final String _query = "UPDATE NotepadModel SET labelList = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches at most one row, because the note is found by id.
        final String _query = "DELETE FROM NotepadModel WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySaveType = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every note in the given saveType at once, for example every DELETE note.
        final String _query = "DELETE FROM NotepadModel WHERE saveType = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertNotes(final List<NotepadModel> note) {
    // Inserts the whole list in one transaction with the ABORT adapter. If any row conflicts,
    // insert throws before setTransactionSuccessful, so endTransaction rolls back the rows already
    // inserted in this batch and the error reaches the caller. An empty list commits a transaction
    // that changed nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotepadModel_1.insert(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertNote(final NotepadModel note) {
    // Inserts or replaces one note and returns the row id that SQLite reports for it. When the
    // note's id was 0 and became NULL through nullif, this return value is the only way the caller
    // learns the id the row received.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfNotepadModel.insertAndReturnId(note);
      // Commit is marked only after insertAndReturnId returns. An exception skips this line and
      // the finally block then rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItemBg(final long[] id, final ItemBG newBg) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE NotepadModel SET itemBG = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE id IN (");
    final int _inputSize = id.length;
    // Appends one comma-separated ? for each id. An empty array leaves the list empty, and SQLite
    // then matches no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindString(_argIndex, NotepadDao_Impl.this.itemBgToString(newBg));
    // Ids start at position 2 because position 1 already holds the new background.
    _argIndex = 2;
    for (long _item : id) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Compiling and binding happen before the transaction starts, so only the execution itself
    // sits inside beginTransaction and endTransaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the Callable as transactional work. The Callable still opens
    // its own begin, commit and end around the statement.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is borrowed and bound before the outer try. The outer finally
        // always gives it back, even when execution throws, so the next caller is not left without
        // it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Runs after the transaction has ended, whether it committed or rolled back.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, continuation);
  }

  // Replaces the entire stored image list of one note with the encoded form of images, rather than
  // appending to it. Passing an empty list stores whatever the converter produces for an empty
  // list.
  @Override
  public Object updateImages(final long id, final List<ImagesModel> images,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateImages.acquire();
        int _argIndex = 1;
        // Encoding happens inside the Callable, on the worker thread, immediately before binding.
        // An exception from the converter escapes before the try, so the statement is never
        // executed.
        final String _tmp = DatabaseConverters.INSTANCE.imageListToString(images);
        _stmt.bindString(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateImages.release(_stmt);
        }
      }
    }, continuation);
  }

  // Replaces the whole labelList of one note with the given labels, encoded by the same converter
  // the insert adapters use. Other notes that carry the same label are not touched.
  @Override
  public Object updateLabelList(final long id, final List<String> labels,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLabels.acquire();
        int _argIndex = 1;
        final String _tmp = DatabaseConverters.INSTANCE.labelListToString(labels);
        _stmt.bindString(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateLabels.release(_stmt);
        }
      }
    }, continuation);
  }

  // Applies one UPDATE for each LabelsInSaveNotes entry, all inside one transaction. If any update
  // fails, none of them stay applied. Entries whose noteId has no row change nothing.
  @Override
  public Object updateLabelsInNotes(final List<LabelsInSaveNotes> labels,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple binds and runs the adapter's UPDATE once for each element. Its own
          // count of affected rows is not used here.
          __updateAdapterOfLabelsInSaveNotes.handleMultiple(labels);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Moves several notes into one saveType with a single UPDATE, for example ids {3, 8} and ARCHIVE
  // give SET saveType = 'ARCHIVE' WHERE id IN (3, 8) after binding. Because saveType is also the
  // filter of the LiveData queries, their lists refresh once this transaction commits.
  @Override
  public Object updateSaveTypeByIds(final long[] ids, final SaveType type,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Built and compiled on every call instead of being shared, since the placeholder count
        // follows ids.length.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE NotepadModel SET saveType = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE id IN (");
        final int _inputSize = ids.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Position 1 holds the new saveType name, and the ids start at position 2, in array order.
        _stmt.bindString(_argIndex, NotepadDao_Impl.this.saveTypeToString(type));
        _argIndex = 2;
        for (long _item : ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex ++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Pins or unpins several notes with one UPDATE. With pinned true and ids {5}, the row with id 5
  // gets isPinned 1. In the sorted queries it then moves ahead of unpinned notes.
  @Override
  public Object updatePinned(final long[] ids, final boolean pinned,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE NotepadModel SET isPinned = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE id IN (");
        final int _inputSize = ids.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // The boolean is bound as 1 or 0, the same encoding the insert adapters use, so the
        // isPinned DESC ordering keeps working.
        final int _tmp = pinned ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        for (long _item : ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex ++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes several notes in one statement. For example, ids {2, 6} build DELETE FROM NotepadModel
  // WHERE id IN (?,?) and bind 2 and 6 at positions 1 and 2. Ids with no row are skipped, and an
  // empty array deletes nothing.
  @Override
  public Object deleteByIds(final long[] ids, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM NotepadModel WHERE id IN (");
        final int _inputSize = ids.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // No value comes before the ids here, so binding starts at position 1, unlike the UPDATE
        // builders that reserve position 1 for the new value.
        for (long _item : ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex ++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes all notes in one saveType. For example, passing DELETE removes every row whose
  // saveType text is DELETE, whatever their ids.
  @Override
  public Object deleteBySaveType(final SaveType saveType,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySaveType.acquire();
        int _argIndex = 1;
        // The enum is bound through saveTypeToString, so the comparison is against the same
        // constant name the insert adapters stored.
        _stmt.bindString(_argIndex, NotepadDao_Impl.this.saveTypeToString(saveType));
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteBySaveType.release(_stmt);
        }
      }
    }, continuation);
  }

  // Runs the interface's default insertNotesAndLabels body inside RoomDatabaseKt.withTransaction.
  // Everything that body does through the database commits together, and it all rolls back if the
  // body throws. The lambda passes this DAO, the database, both lists and the transaction's
  // continuation through unchanged.
  @Override
  public Object insertNotesAndLabels(final NotepadDatabase notesDatabase,
      final List<NotepadModel> notes, final List<LabelModel> labels,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> NotepadDao.DefaultImpls.insertNotesAndLabels(NotepadDao_Impl.this, notesDatabase, notes, labels, __cont), continuation);
  }

  // Returns LiveData of the notes in one saveType, sorted by three keys. Unchecked notes
  // (isNoteChecked 0) come before checked ones, pinned notes (isPinned 1) come first within each
  // group, and newer saveTime comes first after that. For example, a checked pinned note sorts
  // after an unchecked unpinned note.
  @Override
  public LiveData<List<NotepadModel>> getNotesLiveBySaveType(final SaveType saveType) {
    final String _sql = "SELECT * FROM NotepadModel WHERE saveType = ? ORDER BY isNoteChecked ASC, isPinned DESC, saveTime DESC";
    // The query object carries one argument and is acquired once for the life of this LiveData,
    // not once per run, because the Callable below may be run many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, NotepadDao_Impl.this.saveTypeToString(saveType));
    // The invalidation tracker re-runs the Callable whenever the NotepadModel table is written.
    // Every insert, update or delete in this class therefore pushes a fresh list to observers. The
    // false flag marks the read as non-transactional.
    return __db.getInvalidationTracker().createLiveData(new String[] {"NotepadModel"}, false, new Callable<List<NotepadModel>>() {
      @Override
      @Nullable
      public List<NotepadModel> call() throws Exception {
        // Reuses the same bound query each time the table changes. The cursor is closed in finally
        // after every run, but the query object is kept.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run. getColumnIndexOrThrow throws if a
          // name is missing from the result, which would surface as an error while loading the
          // LiveData.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
          final int _cursorIndexOfSaveType = CursorUtil.getColumnIndexOrThrow(_cursor, "saveType");
          final int _cursorIndexOfNoteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTitle");
          final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
          final int _cursorIndexOfNoteBody = CursorUtil.getColumnIndexOrThrow(_cursor, "noteBody");
          final int _cursorIndexOfCheckedItems = CursorUtil.getColumnIndexOrThrow(_cursor, "checkedItems");
          final int _cursorIndexOfItemBG = CursorUtil.getColumnIndexOrThrow(_cursor, "itemBG");
          final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
          final int _cursorIndexOfStyles = CursorUtil.getColumnIndexOrThrow(_cursor, "styles");
          final int _cursorIndexOfLabelList = CursorUtil.getColumnIndexOrThrow(_cursor, "labelList");
          final int _cursorIndexOfImagesList = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesList");
          final int _cursorIndexOfTextTypeFace = CursorUtil.getColumnIndexOrThrow(_cursor, "textTypeFace");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfRecorderList = CursorUtil.getColumnIndexOrThrow(_cursor, "recorderList");
          final int _cursorIndexOfIsNoteChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isNoteChecked");
          // Sized from the cursor's row count so the list does not need to grow while rows are
          // added.
          final List<NotepadModel> _result = new ArrayList<NotepadModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NotepadModel _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final ActionType _tmpActionType;
            // A stored actionType text that is not exactly NOTES or LIST makes
            // actionTypeFromString throw, which aborts the whole list rather than skipping the one
            // row.
            _tmpActionType = NotepadDao_Impl.this.actionTypeFromString(_cursor.getString(_cursorIndexOfActionType));
            final SaveType _tmpSaveType;
            _tmpSaveType = NotepadDao_Impl.this.saveTypeFromString(_cursor.getString(_cursorIndexOfSaveType));
            final String _tmpNoteTitle;
            _tmpNoteTitle = _cursor.getString(_cursorIndexOfNoteTitle);
            final long _tmpSaveTime;
            _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
            final String _tmpNoteBody;
            _tmpNoteBody = _cursor.getString(_cursorIndexOfNoteBody);
            final List<ListCheckedModel> _tmpCheckedItems;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCheckedItems);
            // Each list column is decoded from its stored text by the converter that reverses the
            // encoding done at insert time.
            _tmpCheckedItems = DatabaseConverters.INSTANCE.checkedItemsFromJson(_tmp);
            final ItemBG _tmpItemBG;
            _tmpItemBG = NotepadDao_Impl.this.itemBgFromString(_cursor.getString(_cursorIndexOfItemBG));
            final boolean _tmpIsPinned;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPinned);
            // Any nonzero stored value counts as pinned. For example, 1 gives true and 0 gives
            // false.
            _tmpIsPinned = _tmp_1 != 0;
            final List<TextStyleModel> _tmpStyles;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStyles);
            _tmpStyles = DatabaseConverters.INSTANCE.textStylesFromJson(_tmp_2);
            final List<String> _tmpLabelList;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLabelList);
            _tmpLabelList = DatabaseConverters.INSTANCE.fromJsonStringList(_tmp_3);
            final List<ImagesModel> _tmpImagesList;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfImagesList);
            _tmpImagesList = DatabaseConverters.INSTANCE.imageListFromJson(_tmp_4);
            final int _tmpTextTypeFace;
            _tmpTextTypeFace = _cursor.getInt(_cursorIndexOfTextTypeFace);
            final long _tmpCreatedDate;
            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
            final List<String> _tmpRecorderList;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfRecorderList);
            _tmpRecorderList = DatabaseConverters.INSTANCE.fromJsonStringList(_tmp_5);
            final boolean _tmpIsNoteChecked;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsNoteChecked);
            _tmpIsNoteChecked = _tmp_6 != 0;
            // The arguments follow the NotepadModel constructor's parameter order, which matches
            // the insert column order, so adding a field means updating this call in every mapping
            // block.
            _item = new NotepadModel(_tmpId,_tmpActionType,_tmpSaveType,_tmpNoteTitle,_tmpSaveTime,_tmpNoteBody,_tmpCheckedItems,_tmpItemBG,_tmpIsPinned,_tmpStyles,_tmpLabelList,_tmpImagesList,_tmpTextTypeFace,_tmpCreatedDate,_tmpRecorderList,_tmpIsNoteChecked);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is released only when this Callable is finalized. Releasing it after each
      // run would break later refreshes, which reuse it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns LiveData of ALL_NOTE notes in which word appears in the title, body, checked items or
  // label list. It is ordered pinned first and then newest saveTime first. Unlike the saveType
  // lists, isNoteChecked takes no part in the order.
  @Override
  public LiveData<List<NotepadModel>> searchAllNotes(final String word) {
    // Each LIKE wraps the word in % on both sides, so it matches anywhere in the field. SQLite's
    // LIKE ignores ASCII case by default, and a % or _ inside word acts as a wildcard.
    // checkedItems and labelList are matched against their stored text form, not against their
    // elements one at a time.
    final String _sql = "SELECT * FROM NotepadModel WHERE saveType = 'ALL_NOTE' AND (noteTitle LIKE '%' || ? || '%' OR noteBody LIKE '%' || ? || '%' OR checkedItems LIKE '%' || ? || '%' OR labelList LIKE '%' || ? || '%') ORDER BY isPinned DESC, saveTime DESC";
    // Four placeholders, one for each LIKE, so the same word has to be bound four times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Positions 1 to 4 all receive the same word, in the order the four fields appear in the SQL.
    _statement.bindString(_argIndex, word);
    _argIndex = 2;
    _statement.bindString(_argIndex, word);
    _argIndex = 3;
    _statement.bindString(_argIndex, word);
    _argIndex = 4;
    _statement.bindString(_argIndex, word);
    return __db.getInvalidationTracker().createLiveData(new String[] {"NotepadModel"}, false, new Callable<List<NotepadModel>>() {
      @Override
      @Nullable
      public List<NotepadModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
          final int _cursorIndexOfSaveType = CursorUtil.getColumnIndexOrThrow(_cursor, "saveType");
          final int _cursorIndexOfNoteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTitle");
          final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
          final int _cursorIndexOfNoteBody = CursorUtil.getColumnIndexOrThrow(_cursor, "noteBody");
          final int _cursorIndexOfCheckedItems = CursorUtil.getColumnIndexOrThrow(_cursor, "checkedItems");
          final int _cursorIndexOfItemBG = CursorUtil.getColumnIndexOrThrow(_cursor, "itemBG");
          final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
          final int _cursorIndexOfStyles = CursorUtil.getColumnIndexOrThrow(_cursor, "styles");
          final int _cursorIndexOfLabelList = CursorUtil.getColumnIndexOrThrow(_cursor, "labelList");
          final int _cursorIndexOfImagesList = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesList");
          final int _cursorIndexOfTextTypeFace = CursorUtil.getColumnIndexOrThrow(_cursor, "textTypeFace");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfRecorderList = CursorUtil.getColumnIndexOrThrow(_cursor, "recorderList");
          final int _cursorIndexOfIsNoteChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isNoteChecked");
          final List<NotepadModel> _result = new ArrayList<NotepadModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NotepadModel _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final ActionType _tmpActionType;
            _tmpActionType = NotepadDao_Impl.this.actionTypeFromString(_cursor.getString(_cursorIndexOfActionType));
            final SaveType _tmpSaveType;
            _tmpSaveType = NotepadDao_Impl.this.saveTypeFromString(_cursor.getString(_cursorIndexOfSaveType));
            final String _tmpNoteTitle;
            _tmpNoteTitle = _cursor.getString(_cursorIndexOfNoteTitle);
            final long _tmpSaveTime;
            _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
            final String _tmpNoteBody;
            _tmpNoteBody = _cursor.getString(_cursorIndexOfNoteBody);
            final List<ListCheckedModel> _tmpCheckedItems;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCheckedItems);
            _tmpCheckedItems = DatabaseConverters.INSTANCE.checkedItemsFromJson(_tmp);
            final ItemBG _tmpItemBG;
            _tmpItemBG = NotepadDao_Impl.this.itemBgFromString(_cursor.getString(_cursorIndexOfItemBG));
            final boolean _tmpIsPinned;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPinned);
            _tmpIsPinned = _tmp_1 != 0;
            final List<TextStyleModel> _tmpStyles;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStyles);
            _tmpStyles = DatabaseConverters.INSTANCE.textStylesFromJson(_tmp_2);
            final List<String> _tmpLabelList;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLabelList);
            _tmpLabelList = DatabaseConverters.INSTANCE.fromJsonStringList(_tmp_3);
            final List<ImagesModel> _tmpImagesList;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfImagesList);
            _tmpImagesList = DatabaseConverters.INSTANCE.imageListFromJson(_tmp_4);
            final int _tmpTextTypeFace;
            _tmpTextTypeFace = _cursor.getInt(_cursorIndexOfTextTypeFace);
            final long _tmpCreatedDate;
            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
            final List<String> _tmpRecorderList;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfRecorderList);
            _tmpRecorderList = DatabaseConverters.INSTANCE.fromJsonStringList(_tmp_5);
            final boolean _tmpIsNoteChecked;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsNoteChecked);
            _tmpIsNoteChecked = _tmp_6 != 0;
            _item = new NotepadModel(_tmpId,_tmpActionType,_tmpSaveType,_tmpNoteTitle,_tmpSaveTime,_tmpNoteBody,_tmpCheckedItems,_tmpItemBG,_tmpIsPinned,_tmpStyles,_tmpLabelList,_tmpImagesList,_tmpTextTypeFace,_tmpCreatedDate,_tmpRecorderList,_tmpIsNoteChecked);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Delegates to the interface's default getNotesByLabel body, passing this DAO so that body can
  // call the other methods here.
  @Override
  public Object getNotesByLabel(final String label,
      final Continuation<? super List<NotepadModel>> continuation) {
    return NotepadDao.DefaultImpls.getNotesByLabel(NotepadDao_Impl.this, label, continuation);
  }

  // Suspending one-shot read of the notes whose labelList text contains label anywhere, across
  // every saveType and in no particular order. Because it is a substring match, label work also
  // matches a note whose list holds homework.
  @Override
  public Object queryNotesByLabel(final String label,
      final Continuation<? super List<NotepadModel>> continuation) {
    final String _sql = "SELECT * FROM NotepadModel WHERE labelList LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, label);
    // The cancellation signal lets cancelling the calling coroutine also stop the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // False means this read is not run as a transaction. The query object is used once, so it is
    // released together with the cursor in the finally block below.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NotepadModel>>() {
      @Override
      @NonNull
      public List<NotepadModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
          final int _cursorIndexOfSaveType = CursorUtil.getColumnIndexOrThrow(_cursor, "saveType");
          final int _cursorIndexOfNoteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTitle");
          final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
          final int _cursorIndexOfNoteBody = CursorUtil.getColumnIndexOrThrow(_cursor, "noteBody");
          final int _cursorIndexOfCheckedItems = CursorUtil.getColumnIndexOrThrow(_cursor, "checkedItems");
          final int _cursorIndexOfItemBG = CursorUtil.getColumnIndexOrThrow(_cursor, "itemBG");
          final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
          final int _cursorIndexOfStyles = CursorUtil.getColumnIndexOrThrow(_cursor, "styles");
          final int _cursorIndexOfLabelList = CursorUtil.getColumnIndexOrThrow(_cursor, "labelList");
          final int _cursorIndexOfImagesList = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesList");
          final int _cursorIndexOfTextTypeFace = CursorUtil.getColumnIndexOrThrow(_cursor, "textTypeFace");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfRecorderList = CursorUtil.getColumnIndexOrThrow(_cursor, "recorderList");
          final int _cursorIndexOfIsNoteChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isNoteChecked");
          final List<NotepadModel> _result = new ArrayList<NotepadModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NotepadModel _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final ActionType _tmpActionType;
            _tmpActionType = NotepadDao_Impl.this.actionTypeFromString(_cursor.getString(_cursorIndexOfActionType));
            final SaveType _tmpSaveType;
            _tmpSaveType = NotepadDao_Impl.this.saveTypeFromString(_cursor.getString(_cursorIndexOfSaveType));
            final String _tmpNoteTitle;
            _tmpNoteTitle = _cursor.getString(_cursorIndexOfNoteTitle);
            final long _tmpSaveTime;
            _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
            final String _tmpNoteBody;
            _tmpNoteBody = _cursor.getString(_cursorIndexOfNoteBody);
            final List<ListCheckedModel> _tmpCheckedItems;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCheckedItems);
            _tmpCheckedItems = DatabaseConverters.INSTANCE.checkedItemsFromJson(_tmp);
            final ItemBG _tmpItemBG;
            _tmpItemBG = NotepadDao_Impl.this.itemBgFromString(_cursor.getString(_cursorIndexOfItemBG));
            final boolean _tmpIsPinned;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPinned);
            _tmpIsPinned = _tmp_1 != 0;
            final List<TextStyleModel> _tmpStyles;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStyles);
            _tmpStyles = DatabaseConverters.INSTANCE.textStylesFromJson(_tmp_2);
            final List<String> _tmpLabelList;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLabelList);
            _tmpLabelList = DatabaseConverters.INSTANCE.fromJsonStringList(_tmp_3);
            final List<ImagesModel> _tmpImagesList;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfImagesList);
            _tmpImagesList = DatabaseConverters.INSTANCE.imageListFromJson(_tmp_4);
            final int _tmpTextTypeFace;
            _tmpTextTypeFace = _cursor.getInt(_cursorIndexOfTextTypeFace);
            final long _tmpCreatedDate;
            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
            final List<String> _tmpRecorderList;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfRecorderList);
            _tmpRecorderList = DatabaseConverters.INSTANCE.fromJsonStringList(_tmp_5);
            final boolean _tmpIsNoteChecked;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsNoteChecked);
            _tmpIsNoteChecked = _tmp_6 != 0;
            _item = new NotepadModel(_tmpId,_tmpActionType,_tmpSaveType,_tmpNoteTitle,_tmpSaveTime,_tmpNoteBody,_tmpCheckedItems,_tmpItemBG,_tmpIsPinned,_tmpStyles,_tmpLabelList,_tmpImagesList,_tmpTextTypeFace,_tmpCreatedDate,_tmpRecorderList,_tmpIsNoteChecked);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the single run, unlike the LiveData queries, which keep their
          // query object until finalize.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Delegates to the interface's default getNotesLiveByKeyword body, passing this DAO and the word
  // unchanged.
  @Override
  public LiveData<List<NotepadModel>> getNotesLiveByKeyword(final String word) {
    return NotepadDao.DefaultImpls.getNotesLiveByKeyword(NotepadDao_Impl.this, word);
  }

  // Returns LiveData of the notes in one saveType that carry label, ordered pinned first and then
  // newest saveTime first. It re-runs whenever NotepadModel changes, in the same way as
  // getNotesLiveBySaveType.
  @Override
  public LiveData<List<NotepadModel>> getNotesLiveByLabelAndType(final String label,
      final SaveType saveType) {
    // saveType is bound at position 1 and label at position 2, in the order they appear in the
    // SQL. The label test is the same substring match as in queryNotesByLabel.
    final String _sql = "SELECT * FROM NotepadModel WHERE saveType = ? AND labelList LIKE '%' || ? || '%' ORDER BY isPinned DESC, saveTime DESC";
    // Two placeholders, acquired once and held until this LiveData's Callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, NotepadDao_Impl.this.saveTypeToString(saveType));
    _argIndex = 2;
    _statement.bindString(_argIndex, label);
    return __db.getInvalidationTracker().createLiveData(new String[] {"NotepadModel"}, false, new Callable<List<NotepadModel>>() {
      @Override
      @Nullable
      public List<NotepadModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
          final int _cursorIndexOfSaveType = CursorUtil.getColumnIndexOrThrow(_cursor, "saveType");
          final int _cursorIndexOfNoteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTitle");
          final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
          final int _cursorIndexOfNoteBody = CursorUtil.getColumnIndexOrThrow(_cursor, "noteBody");
          final int _cursorIndexOfCheckedItems = CursorUtil.getColumnIndexOrThrow(_cursor, "checkedItems");
          final int _cursorIndexOfItemBG = CursorUtil.getColumnIndexOrThrow(_cursor, "itemBG");
          final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
          final int _cursorIndexOfStyles = CursorUtil.getColumnIndexOrThrow(_cursor, "styles");
          final int _cursorIndexOfLabelList = CursorUtil.getColumnIndexOrThrow(_cursor, "labelList");
          final int _cursorIndexOfImagesList = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesList");
          final int _cursorIndexOfTextTypeFace = CursorUtil.getColumnIndexOrThrow(_cursor, "textTypeFace");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfRecorderList = CursorUtil.getColumnIndexOrThrow(_cursor, "recorderList");
          final int _cursorIndexOfIsNoteChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isNoteChecked");
          final List<NotepadModel> _result = new ArrayList<NotepadModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NotepadModel _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final ActionType _tmpActionType;
            _tmpActionType = NotepadDao_Impl.this.actionTypeFromString(_cursor.getString(_cursorIndexOfActionType));
            final SaveType _tmpSaveType;
            _tmpSaveType = NotepadDao_Impl.this.saveTypeFromString(_cursor.getString(_cursorIndexOfSaveType));
            final String _tmpNoteTitle;
            _tmpNoteTitle = _cursor.getString(_cursorIndexOfNoteTitle);
            final long _tmpSaveTime;
            _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
            final String _tmpNoteBody;
            _tmpNoteBody = _cursor.getString(_cursorIndexOfNoteBody);
            final List<ListCheckedModel> _tmpCheckedItems;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCheckedItems);
            _tmpCheckedItems = DatabaseConverters.INSTANCE.checkedItemsFromJson(_tmp);
            final ItemBG _tmpItemBG;
            _tmpItemBG = NotepadDao_Impl.this.itemBgFromString(_cursor.getString(_cursorIndexOfItemBG));
            final boolean _tmpIsPinned;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPinned);
            _tmpIsPinned = _tmp_1 != 0;
            final List<TextStyleModel> _tmpStyles;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStyles);
            _tmpStyles = DatabaseConverters.INSTANCE.textStylesFromJson(_tmp_2);
            final List<String> _tmpLabelList;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLabelList);
            _tmpLabelList = DatabaseConverters.INSTANCE.fromJsonStringList(_tmp_3);
            final List<ImagesModel> _tmpImagesList;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfImagesList);
            _tmpImagesList = DatabaseConverters.INSTANCE.imageListFromJson(_tmp_4);
            final int _tmpTextTypeFace;
            _tmpTextTypeFace = _cursor.getInt(_cursorIndexOfTextTypeFace);
            final long _tmpCreatedDate;
            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
            final List<String> _tmpRecorderList;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfRecorderList);
            _tmpRecorderList = DatabaseConverters.INSTANCE.fromJsonStringList(_tmp_5);
            final boolean _tmpIsNoteChecked;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsNoteChecked);
            _tmpIsNoteChecked = _tmp_6 != 0;
            _item = new NotepadModel(_tmpId,_tmpActionType,_tmpSaveType,_tmpNoteTitle,_tmpSaveTime,_tmpNoteBody,_tmpCheckedItems,_tmpItemBG,_tmpIsPinned,_tmpStyles,_tmpLabelList,_tmpImagesList,_tmpTextTypeFace,_tmpCreatedDate,_tmpRecorderList,_tmpIsNoteChecked);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Gives back the two-argument query object only when the Callable is finalized, since every
      // refresh reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Runs a query built by the caller and returns the first column of the first row as an int, or 0
  // when there are no rows. For example, a query whose first row starts with 5 returns 5. Columns
  // after the first and rows after the first are ignored. The cursor is closed even if getInt
  // throws.
  @Override
  public int executeRawQuery(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      // moveToFirst returns false on an empty result, which is the only path to the 0 fallback.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Delegates to the interface's default getNotesLiveByLabel body, passing this DAO and the label
  // unchanged.
  @Override
  public LiveData<List<NotepadModel>> getNotesLiveByLabel(final String label) {
    return NotepadDao.DefaultImpls.getNotesLiveByLabel(NotepadDao_Impl.this, label);
  }

  // Suspending read of the ids of every note whose saveType is DELETE. There is no ORDER BY, so
  // the array order is whatever SQLite returns. An empty result gives an empty array, not null.
  @Override
  public Object getDeletedNoteIds(final Continuation<? super long[]> continuation) {
    final String _sql = "SELECT id FROM NotepadModel WHERE saveType = 'DELETE'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The array length is the cursor's row count, and each row fills the next slot, so every
          // slot is written exactly once.
          final long[] _result = new long[_cursor.getCount()];
          int _index = 0;
          while (_cursor.moveToNext()) {
            final long _item;
            _item = _cursor.getLong(0);
            _result[_index] = _item;
            _index ++;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Suspending count of DELETE notes. COUNT(id) counts only rows whose id is not null.
  @Override
  public Object countDeleted(final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(id) FROM NotepadModel WHERE saveType = 'DELETE'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // A COUNT query yields one row even when no notes match, returning 0 in that row. The
          // else branch gives the same 0 if the cursor has no row at all.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Blocking read of one note's stored imagesList text, which is not decoded here. It returns null
  // when no note has that id, and also when the stored value is SQL NULL, so callers cannot tell
  // these two cases apart.
  @Override
  public String getImagesListById(final long id) {
    final String _sql = "SELECT imagesList FROM NotepadModel WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        // The no-row case. It is reached for example when the note was deleted before this read.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of the raw imagesList text of every note in any saveType, one entry per row in
  // cursor order. The caller decodes each entry itself.
  @Override
  public List<String> getAllImagesLists() {
    final String _sql = "SELECT imagesList FROM NotepadModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspending read of the raw imagesList text of only the DELETE notes, one entry per note. It is
  // released and closed in finally after its single run.
  @Override
  public Object getDeletedImagesLists(final Continuation<? super List<String>> continuation) {
    final String _sql = "SELECT imagesList FROM NotepadModel WHERE saveType = 'DELETE'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Blocking read of createdDate for every note in one saveType. There is no DISTINCT, so two
  // notes with the same createdDate give two equal entries. There is no ORDER BY, so the order is
  // unspecified.
  @Override
  public List<Long> getCreatedDatesBySaveType(final SaveType saveType) {
    final String _sql = "SELECT createdDate FROM NotepadModel WHERE saveType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, NotepadDao_Impl.this.saveTypeToString(saveType));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        // Each long value is boxed into a Long as it is added to the list.
        _item = _cursor.getLong(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of one full note by id. It returns null when no row matches. The full column
  // mapping runs only after moveToFirst succeeds.
  @Override
  public NotepadModel getNoteById(final long id) {
    final String _sql = "SELECT * FROM NotepadModel WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved before moving the cursor, so a missing column throws even when
      // no row exists.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
      final int _cursorIndexOfSaveType = CursorUtil.getColumnIndexOrThrow(_cursor, "saveType");
      final int _cursorIndexOfNoteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTitle");
      final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
      final int _cursorIndexOfNoteBody = CursorUtil.getColumnIndexOrThrow(_cursor, "noteBody");
      final int _cursorIndexOfCheckedItems = CursorUtil.getColumnIndexOrThrow(_cursor, "checkedItems");
      final int _cursorIndexOfItemBG = CursorUtil.getColumnIndexOrThrow(_cursor, "itemBG");
      final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
      final int _cursorIndexOfStyles = CursorUtil.getColumnIndexOrThrow(_cursor, "styles");
      final int _cursorIndexOfLabelList = CursorUtil.getColumnIndexOrThrow(_cursor, "labelList");
      final int _cursorIndexOfImagesList = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesList");
      final int _cursorIndexOfTextTypeFace = CursorUtil.getColumnIndexOrThrow(_cursor, "textTypeFace");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfRecorderList = CursorUtil.getColumnIndexOrThrow(_cursor, "recorderList");
      final int _cursorIndexOfIsNoteChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isNoteChecked");
      final NotepadModel _result;
      // Only the first row is mapped. Because ids pick at most one row here, that is the whole
      // result.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final ActionType _tmpActionType;
        _tmpActionType = NotepadDao_Impl.this.actionTypeFromString(_cursor.getString(_cursorIndexOfActionType));
        final SaveType _tmpSaveType;
        _tmpSaveType = NotepadDao_Impl.this.saveTypeFromString(_cursor.getString(_cursorIndexOfSaveType));
        final String _tmpNoteTitle;
        _tmpNoteTitle = _cursor.getString(_cursorIndexOfNoteTitle);
        final long _tmpSaveTime;
        _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        final String _tmpNoteBody;
        _tmpNoteBody = _cursor.getString(_cursorIndexOfNoteBody);
        final List<ListCheckedModel> _tmpCheckedItems;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCheckedItems);
        _tmpCheckedItems = DatabaseConverters.INSTANCE.checkedItemsFromJson(_tmp);
        final ItemBG _tmpItemBG;
        _tmpItemBG = NotepadDao_Impl.this.itemBgFromString(_cursor.getString(_cursorIndexOfItemBG));
        final boolean _tmpIsPinned;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPinned);
        _tmpIsPinned = _tmp_1 != 0;
        final List<TextStyleModel> _tmpStyles;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfStyles);
        _tmpStyles = DatabaseConverters.INSTANCE.textStylesFromJson(_tmp_2);
        final List<String> _tmpLabelList;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfLabelList);
        _tmpLabelList = DatabaseConverters.INSTANCE.fromJsonStringList(_tmp_3);
        final List<ImagesModel> _tmpImagesList;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfImagesList);
        _tmpImagesList = DatabaseConverters.INSTANCE.imageListFromJson(_tmp_4);
        final int _tmpTextTypeFace;
        _tmpTextTypeFace = _cursor.getInt(_cursorIndexOfTextTypeFace);
        final long _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
        final List<String> _tmpRecorderList;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfRecorderList);
        _tmpRecorderList = DatabaseConverters.INSTANCE.fromJsonStringList(_tmp_5);
        final boolean _tmpIsNoteChecked;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsNoteChecked);
        _tmpIsNoteChecked = _tmp_6 != 0;
        _result = new NotepadModel(_tmpId,_tmpActionType,_tmpSaveType,_tmpNoteTitle,_tmpSaveTime,_tmpNoteBody,_tmpCheckedItems,_tmpItemBG,_tmpIsPinned,_tmpStyles,_tmpLabelList,_tmpImagesList,_tmpTextTypeFace,_tmpCreatedDate,_tmpRecorderList,_tmpIsNoteChecked);
      } else {
        // Returned when no row matches, so callers must check for null before using the note.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns LiveData with exactly the same SQL, bound argument and ordering as
  // getNotesLiveBySaveType, so the two give identical lists for the same saveType. Each call makes
  // its own query object and LiveData.
  @Override
  public LiveData<List<NotepadModel>> observeNotesBySaveType(final SaveType type) {
    final String _sql = "SELECT * FROM NotepadModel WHERE saveType = ? ORDER BY isNoteChecked ASC, isPinned DESC, saveTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, NotepadDao_Impl.this.saveTypeToString(type));
    // Registers with the invalidation tracker on NotepadModel, so any write through this class
    // triggers a new query run and a new list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"NotepadModel"}, false, new Callable<List<NotepadModel>>() {
      @Override
      @Nullable
      public List<NotepadModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
          final int _cursorIndexOfSaveType = CursorUtil.getColumnIndexOrThrow(_cursor, "saveType");
          final int _cursorIndexOfNoteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTitle");
          final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
          final int _cursorIndexOfNoteBody = CursorUtil.getColumnIndexOrThrow(_cursor, "noteBody");
          final int _cursorIndexOfCheckedItems = CursorUtil.getColumnIndexOrThrow(_cursor, "checkedItems");
          final int _cursorIndexOfItemBG = CursorUtil.getColumnIndexOrThrow(_cursor, "itemBG");
          final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
          final int _cursorIndexOfStyles = CursorUtil.getColumnIndexOrThrow(_cursor, "styles");
          final int _cursorIndexOfLabelList = CursorUtil.getColumnIndexOrThrow(_cursor, "labelList");
          final int _cursorIndexOfImagesList = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesList");
          final int _cursorIndexOfTextTypeFace = CursorUtil.getColumnIndexOrThrow(_cursor, "textTypeFace");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfRecorderList = CursorUtil.getColumnIndexOrThrow(_cursor, "recorderList");
          final int _cursorIndexOfIsNoteChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isNoteChecked");
          final List<NotepadModel> _result = new ArrayList<NotepadModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NotepadModel _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final ActionType _tmpActionType;
            _tmpActionType = NotepadDao_Impl.this.actionTypeFromString(_cursor.getString(_cursorIndexOfActionType));
            final SaveType _tmpSaveType;
            _tmpSaveType = NotepadDao_Impl.this.saveTypeFromString(_cursor.getString(_cursorIndexOfSaveType));
            final String _tmpNoteTitle;
            _tmpNoteTitle = _cursor.getString(_cursorIndexOfNoteTitle);
            final long _tmpSaveTime;
            _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
            final String _tmpNoteBody;
            _tmpNoteBody = _cursor.getString(_cursorIndexOfNoteBody);
            final List<ListCheckedModel> _tmpCheckedItems;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCheckedItems);
            _tmpCheckedItems = DatabaseConverters.INSTANCE.checkedItemsFromJson(_tmp);
            final ItemBG _tmpItemBG;
            _tmpItemBG = NotepadDao_Impl.this.itemBgFromString(_cursor.getString(_cursorIndexOfItemBG));
            final boolean _tmpIsPinned;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPinned);
            _tmpIsPinned = _tmp_1 != 0;
            final List<TextStyleModel> _tmpStyles;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStyles);
            _tmpStyles = DatabaseConverters.INSTANCE.textStylesFromJson(_tmp_2);
            final List<String> _tmpLabelList;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLabelList);
            _tmpLabelList = DatabaseConverters.INSTANCE.fromJsonStringList(_tmp_3);
            final List<ImagesModel> _tmpImagesList;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfImagesList);
            _tmpImagesList = DatabaseConverters.INSTANCE.imageListFromJson(_tmp_4);
            final int _tmpTextTypeFace;
            _tmpTextTypeFace = _cursor.getInt(_cursorIndexOfTextTypeFace);
            final long _tmpCreatedDate;
            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
            final List<String> _tmpRecorderList;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfRecorderList);
            _tmpRecorderList = DatabaseConverters.INSTANCE.fromJsonStringList(_tmp_5);
            final boolean _tmpIsNoteChecked;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsNoteChecked);
            _tmpIsNoteChecked = _tmp_6 != 0;
            _item = new NotepadModel(_tmpId,_tmpActionType,_tmpSaveType,_tmpNoteTitle,_tmpSaveTime,_tmpNoteBody,_tmpCheckedItems,_tmpItemBG,_tmpIsPinned,_tmpStyles,_tmpLabelList,_tmpImagesList,_tmpTextTypeFace,_tmpCreatedDate,_tmpRecorderList,_tmpIsNoteChecked);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The single-argument query object lives as long as this Callable and is released when it is
      // finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of the notes in one saveType whose createdDate equals timestamp exactly, sorted
  // like the saveType lists: unchecked first, then pinned, then newest saveTime. A timestamp that
  // differs from the stored value by 1 matches nothing, so callers must pass the exact value that
  // was stored.
  @Override
  public List<NotepadModel> getNotesByDateAndType(final long timestamp, final SaveType type) {
    final String _sql = "SELECT * FROM NotepadModel WHERE createdDate = ? AND saveType = ? ORDER BY isNoteChecked ASC, isPinned DESC, saveTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // createdDate is bound at position 1 and saveType at position 2, following their order in the
    // WHERE clause.
    _statement.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    _statement.bindString(_argIndex, NotepadDao_Impl.this.saveTypeToString(type));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
      final int _cursorIndexOfSaveType = CursorUtil.getColumnIndexOrThrow(_cursor, "saveType");
      final int _cursorIndexOfNoteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTitle");
      final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
      final int _cursorIndexOfNoteBody = CursorUtil.getColumnIndexOrThrow(_cursor, "noteBody");
      final int _cursorIndexOfCheckedItems = CursorUtil.getColumnIndexOrThrow(_cursor, "checkedItems");
      final int _cursorIndexOfItemBG = CursorUtil.getColumnIndexOrThrow(_cursor, "itemBG");
      final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
      final int _cursorIndexOfStyles = CursorUtil.getColumnIndexOrThrow(_cursor, "styles");
      final int _cursorIndexOfLabelList = CursorUtil.getColumnIndexOrThrow(_cursor, "labelList");
      final int _cursorIndexOfImagesList = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesList");
      final int _cursorIndexOfTextTypeFace = CursorUtil.getColumnIndexOrThrow(_cursor, "textTypeFace");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfRecorderList = CursorUtil.getColumnIndexOrThrow(_cursor, "recorderList");
      final int _cursorIndexOfIsNoteChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isNoteChecked");
      final List<NotepadModel> _result = new ArrayList<NotepadModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotepadModel _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final ActionType _tmpActionType;
        _tmpActionType = NotepadDao_Impl.this.actionTypeFromString(_cursor.getString(_cursorIndexOfActionType));
        final SaveType _tmpSaveType;
        _tmpSaveType = NotepadDao_Impl.this.saveTypeFromString(_cursor.getString(_cursorIndexOfSaveType));
        final String _tmpNoteTitle;
        _tmpNoteTitle = _cursor.getString(_cursorIndexOfNoteTitle);
        final long _tmpSaveTime;
        _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        final String _tmpNoteBody;
        _tmpNoteBody = _cursor.getString(_cursorIndexOfNoteBody);
        final List<ListCheckedModel> _tmpCheckedItems;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCheckedItems);
        _tmpCheckedItems = DatabaseConverters.INSTANCE.checkedItemsFromJson(_tmp);
        final ItemBG _tmpItemBG;
        _tmpItemBG = NotepadDao_Impl.this.itemBgFromString(_cursor.getString(_cursorIndexOfItemBG));
        final boolean _tmpIsPinned;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPinned);
        _tmpIsPinned = _tmp_1 != 0;
        final List<TextStyleModel> _tmpStyles;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfStyles);
        _tmpStyles = DatabaseConverters.INSTANCE.textStylesFromJson(_tmp_2);
        final List<String> _tmpLabelList;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfLabelList);
        _tmpLabelList = DatabaseConverters.INSTANCE.fromJsonStringList(_tmp_3);
        final List<ImagesModel> _tmpImagesList;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfImagesList);
        _tmpImagesList = DatabaseConverters.INSTANCE.imageListFromJson(_tmp_4);
        final int _tmpTextTypeFace;
        _tmpTextTypeFace = _cursor.getInt(_cursorIndexOfTextTypeFace);
        final long _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
        final List<String> _tmpRecorderList;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfRecorderList);
        _tmpRecorderList = DatabaseConverters.INSTANCE.fromJsonStringList(_tmp_5);
        final boolean _tmpIsNoteChecked;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsNoteChecked);
        _tmpIsNoteChecked = _tmp_6 != 0;
        _item = new NotepadModel(_tmpId,_tmpActionType,_tmpSaveType,_tmpNoteTitle,_tmpSaveTime,_tmpNoteBody,_tmpCheckedItems,_tmpItemBG,_tmpIsPinned,_tmpStyles,_tmpLabelList,_tmpImagesList,_tmpTextTypeFace,_tmpCreatedDate,_tmpRecorderList,_tmpIsNoteChecked);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Turns an ActionType into the text stored in the actionType column. Each listed constant maps
  // to its own name.
  @NonNull
  public final String actionTypeToString(@NonNull final ActionType _value) {
    final String _result;
    switch (_value) {
      case NOTES: _result = "NOTES"; break;
      case LIST: _result = "LIST"; break;
      // Reached only by an ActionType constant not listed above. It throws rather than storing an
      // unreadable value. A null argument fails earlier, because switching on a null enum throws
      // NullPointerException.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
    return _result;
  }

  // Turns stored text back into an ActionType. The match is exact and case-sensitive, so notes
  // would throw. A null string throws NullPointerException from the switch, before the default
  // branch is reached.
  @NonNull
  public final ActionType actionTypeFromString(@NonNull final String value) {
    final ActionType _result;
    switch (value) {
      case "NOTES": _result = ActionType.NOTES; break;
      case "LIST": _result = ActionType.LIST; break;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }
    return _result;
  }

  // Turns a SaveType into its stored name. The same names are written by the inserts and the bulk
  // updates and are matched by the saveType filters, including the fixed text values ALL_NOTE and
  // DELETE that some queries use directly.
  @NonNull
  public final String saveTypeToString(@NonNull final SaveType _value) {
    final String _result;
    switch (_value) {
      case ALL_NOTE: _result = "ALL_NOTE"; break;
      case ARCHIVE: _result = "ARCHIVE"; break;
      case DELETE: _result = "DELETE"; break;
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
    return _result;
  }

  // Reverse of saveTypeToString. Any stored text other than the three listed names throws
  // IllegalArgumentException, and any read that maps this row fails with it.
  @NonNull
  public final SaveType saveTypeFromString(@NonNull final String value) {
    final SaveType _result;
    switch (value) {
      case "ALL_NOTE": _result = SaveType.ALL_NOTE; break;
      case "ARCHIVE": _result = SaveType.ARCHIVE; break;
      case "DELETE": _result = SaveType.DELETE; break;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }
    return _result;
  }

  // Maps each of the 24 listed ItemBG constants to its own name as stored text. The constant
  // NINETY is stored as the text NINETY, and any constant not listed throws.
  @NonNull
  public final String itemBgToString(@NonNull final ItemBG _value) {
    final String _result;
    switch (_value) {
      case FIRST: _result = "FIRST"; break;
      case SECOND: _result = "SECOND"; break;
      case THIRD: _result = "THIRD"; break;
      case FOURTH: _result = "FOURTH"; break;
      case FIFTH: _result = "FIFTH"; break;
      case SIXTH: _result = "SIXTH"; break;
      case SEVENTH: _result = "SEVENTH"; break;
      case EIGHTH: _result = "EIGHTH"; break;
      case NINTH: _result = "NINTH"; break;
      case TENTH: _result = "TENTH"; break;
      case ELEVEN: _result = "ELEVEN"; break;
      case TWELVE: _result = "TWELVE"; break;
      case THIRTEEN: _result = "THIRTEEN"; break;
      case FOURTEEN: _result = "FOURTEEN"; break;
      case FIFTEEN: _result = "FIFTEEN"; break;
      case SIXTEEN: _result = "SIXTEEN"; break;
      case SEVENTEEN: _result = "SEVENTEEN"; break;
      case EIGHTEEN: _result = "EIGHTEEN"; break;
      case NINETY: _result = "NINETY"; break;
      case TWENTY: _result = "TWENTY"; break;
      case TWENTYONE: _result = "TWENTYONE"; break;
      case TWENTYTWO: _result = "TWENTYTWO"; break;
      case TWENTYTHREE: _result = "TWENTYTHREE"; break;
      case TWENTYFOUR: _result = "TWENTYFOUR"; break;
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
    return _result;
  }

  // Reverse of itemBgToString over the same 24 names. Text that matches none of them, including a
  // name in a different case, throws IllegalArgumentException.
  @NonNull
  public final ItemBG itemBgFromString(@NonNull final String value) {
    final ItemBG _result;
    switch (value) {
      case "FIRST": _result = ItemBG.FIRST; break;
      case "SECOND": _result = ItemBG.SECOND; break;
      case "THIRD": _result = ItemBG.THIRD; break;
      case "FOURTH": _result = ItemBG.FOURTH; break;
      case "FIFTH": _result = ItemBG.FIFTH; break;
      case "SIXTH": _result = ItemBG.SIXTH; break;
      case "SEVENTH": _result = ItemBG.SEVENTH; break;
      case "EIGHTH": _result = ItemBG.EIGHTH; break;
      case "NINTH": _result = ItemBG.NINTH; break;
      case "TENTH": _result = ItemBG.TENTH; break;
      case "ELEVEN": _result = ItemBG.ELEVEN; break;
      case "TWELVE": _result = ItemBG.TWELVE; break;
      case "THIRTEEN": _result = ItemBG.THIRTEEN; break;
      case "FOURTEEN": _result = ItemBG.FOURTEEN; break;
      case "FIFTEEN": _result = ItemBG.FIFTEEN; break;
      case "SIXTEEN": _result = ItemBG.SIXTEEN; break;
      case "SEVENTEEN": _result = ItemBG.SEVENTEEN; break;
      case "EIGHTEEN": _result = ItemBG.EIGHTEEN; break;
      case "NINETY": _result = ItemBG.NINETY; break;
      case "TWENTY": _result = ItemBG.TWENTY; break;
      case "TWENTYONE": _result = ItemBG.TWENTYONE; break;
      case "TWENTYTWO": _result = ItemBG.TWENTYTWO; break;
      case "TWENTYTHREE": _result = ItemBG.TWENTYTHREE; break;
      case "TWENTYFOUR": _result = ItemBG.TWENTYFOUR; break;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }
    return _result;
  }

  // Returns an empty list, because this class reaches its converters through
  // DatabaseConverters.INSTANCE and needs no converter instances supplied from outside.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
