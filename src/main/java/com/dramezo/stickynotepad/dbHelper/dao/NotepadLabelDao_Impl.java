/*
 * Stores, renames, deletes and lists label names in the LabelModel table for NotepadDatabase.
 * Single and batch inserts go through two insertion adapters that differ only in how they handle
 * conflicts. Rename and delete reuse shared compiled statements: each is acquired, bound, run in a
 * transaction and released. The two methods that also concern notes run the interface's own logic
 * inside one Room transaction. Reads come back either as an observable list or as a one-off sorted
 * array.
 */
package com.dramezo.stickynotepad.dbHelper.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dramezo.stickynotepad.dbHelper.NotepadDatabase;
import com.dramezo.stickynotepad.models.LabelModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of NotepadLabelDao over the LabelModel table, whose one column labelName is
 * the primary key. Methods taking a Continuation run through CoroutinesRoom and suspend; the
 * others block the caller's thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotepadLabelDao_Impl implements NotepadLabelDao {
  // Every statement and transaction here runs against this database, the instance that
  // NotepadDatabase_Impl passes in.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<LabelModel> __insertionAdapterOfLabelModel;

  public final EntityInsertionAdapter<LabelModel> __insertionAdapterOfLabelModel_1;

  // A SharedSQLiteStatement hands out one compiled statement that must be given back through
  // release. The rename and delete methods do that in finally blocks.
  public final SharedSQLiteStatement __preparedStmtOfRenameLabel;

  public final SharedSQLiteStatement __preparedStmtOfDeleteLabel;

  public NotepadLabelDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // OR ABORT: adding a label name that already exists throws.
    this.__insertionAdapterOfLabelModel = new EntityInsertionAdapter<LabelModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR ABORT INTO `LabelModel` (`labelName`) VALUES (?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LabelModel entity) {
        statement.bindString(1, entity.getLabelName());
      }
    };
    // OR IGNORE: names already stored are skipped and the rest of the batch goes on.
    this.__insertionAdapterOfLabelModel_1 = new EntityInsertionAdapter<LabelModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR IGNORE INTO `LabelModel` (`labelName`) VALUES (?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LabelModel entity) {
        statement.bindString(1, entity.getLabelName());
      }
    };
    this.__preparedStmtOfRenameLabel = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE LabelModel SET labelName = ? WHERE labelName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLabel = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM LabelModel WHERE labelName = ?";
        return _query;
      }
    };
  }

  // Blocks the calling thread and throws if called inside a suspending Room transaction. Inserting
  // a name that already exists makes the ABORT insert throw, and endTransaction then rolls the
  // write back.
  @Override
  public void insertLabel(final LabelModel note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLabelModel.insert(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertLabels(final List<LabelModel> labels,
      final Continuation<? super Unit> continuation) {
    // The true flag runs the block in a transaction on Room's executor while the caller suspends.
    // The whole batch commits once, OR IGNORE skips duplicates, and an empty list writes nothing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLabelModel_1.insert(labels);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // newData is bound at position 1 and oldData at position 2, in the order of the SQL.
  @Override
  public Object renameLabel(final String oldData, final String newData,
      final Continuation<? super Unit> continuation) {
    // labelName is the primary key, so renaming to a name that is already stored violates the key
    // and throws, leaving the table unchanged. An oldData that is not stored updates zero rows.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRenameLabel.acquire();
        int _argIndex = 1;
        // Arguments are bound before the transaction starts. The nested finally blocks end the
        // transaction first and then release the statement, whether the update succeeds or fails.
        _stmt.bindString(_argIndex, newData);
        _argIndex = 2;
        _stmt.bindString(_argIndex, oldData);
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
          __preparedStmtOfRenameLabel.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object renameLabelInNotes(final NotepadDatabase database, final String oldName,
      final String newName, final Continuation<? super Unit> continuation) {
    // Runs the default body from NotepadLabelDao inside one suspending Room transaction, so
    // everything it writes through database commits or rolls back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> NotepadLabelDao.DefaultImpls.renameLabelInNotes(NotepadLabelDao_Impl.this, database, oldName, newName, __cont), continuation);
  }

  @Override
  public Object deleteLabel(final String name, final Continuation<? super Unit> continuation) {
    // Removes only the matching label row. A name that is not stored removes nothing and does not
    // throw.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLabel.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, name);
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
          __preparedStmtOfDeleteLabel.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteLabelFromNotes(final NotepadDatabase database, final String label,
      final Continuation<? super Unit> continuation) {
    // Wraps the interface's deleteLabelFromNotes body in one transaction, the same way
    // renameLabelInNotes is wrapped.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> NotepadLabelDao.DefaultImpls.deleteLabelFromNotes(NotepadLabelDao_Impl.this, database, label, __cont), continuation);
  }

  // Observable, sorted label names; reruns whenever LabelModel changes.
  @Override
  public LiveData<List<String>> getAllLabelNames() {
    final String _sql = "SELECT labelName FROM LabelModel ORDER BY labelName";
    // This query object lives as long as the LiveData and is released only in finalize, not after
    // each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the query outside a transaction. Any change to LabelModel reruns call and posts a
    // fresh list, which is empty when no labels exist.
    return __db.getInvalidationTracker().createLiveData(new String[] {"LabelModel"}, false, new Callable<List<String>>() {
      @Override
      @Nullable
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
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public String[] getAllLabelNamesArray() {
    // SQLite ignores case in table names, so labelmodel reads the same LabelModel table. The query
    // runs on the caller's thread.
    final String _sql = "SELECT labelName FROM labelmodel ORDER BY labelName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The array is sized from the row count up front and filled in cursor order, so it is
      // alphabetical. With no labels it has length zero.
      final String[] _result = new String[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the query are released here even when reading throws.
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since the only column is a plain string.
    return Collections.emptyList();
  }
}
