package com.calldorado.ui.news.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calldorado.ui.news.data.NewsItemKotlin;

import java.util.ArrayList;
import java.util.List;

import unnamed.SourceItem;
import unnamed.Topic;

/**
 * Room implementation of NewsDao over the tables of NewsDatabaseKotlin_Impl. Every method blocks
 * the caller's thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDao_Impl implements NewsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Topic> __insertionAdapterOfTopic;

  private final EntityInsertionAdapter<NewsItemKotlin> __insertionAdapterOfNewsItemKotlin;

  private final SharedSQLiteStatement __preparedStmtOfUpdateContent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldestNews;

  public NewsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopic = new EntityInsertionAdapter<Topic>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Topic` (`topicId`,`topicName`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Topic entity) {
        statement.bindString(1, entity.getTopicId());
        if (entity.getTopicName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTopicName());
        }
      }
    };
    this.__insertionAdapterOfNewsItemKotlin = new EntityInsertionAdapter<NewsItemKotlin>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR IGNORE INTO `NewsItemKotlin` (`headlineId`,`title`,`description`,`content`,`articleUrl`,`imageUrl`,`publishedTimestamp`,`countryId`,`createTimestamp`,`locale`,`sourceName`,`sourceHeadlineUrl`,`topicParentId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final NewsItemKotlin entity) {
        statement.bindString(1, entity.getHeadlineId());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getDescription());
        statement.bindString(4, entity.getContent());
        statement.bindString(5, entity.getArticleUrl());
        statement.bindString(6, entity.getImageUrl());
        statement.bindString(7, entity.getPublishedTimestamp());
        statement.bindString(8, entity.getCountryId());
        statement.bindString(9, entity.getCreateTimestamp());
        statement.bindString(10, entity.getLocale());
        final SourceItem _source = entity.getSource();
        if (_source == null) {
          statement.bindNull(11);
          statement.bindNull(12);
        } else {
          statement.bindString(11, _source.getSourceName());
          statement.bindString(12, _source.getSourceHeadlineUrl());
        }
        statement.bindString(13, entity.getTopicParentId());
      }
    };
    this.__preparedStmtOfUpdateContent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE NewsItemKotlin SET content = ? WHERE headlineId = ?";
      }
    };
    this.__preparedStmtOfDeleteOldestNews = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM NewsItemKotlin WHERE rowid IN (SELECT rowid FROM NewsItemKotlin WHERE topicParentId = ? ORDER BY rowid LIMIT ?)";
      }
    };
  }

  @Override
  public long countTopics() {
    return count("SELECT COUNT(*) FROM Topic", null);
  }

  @Override
  public void insertTopic(final Topic topic) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTopic.insert(topic);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Topic> getAllTopics() {
    return queryTopics(RoomSQLiteQuery.acquire("SELECT * FROM Topic", 0));
  }

  @Override
  public Topic getTopic(final String topicId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Topic WHERE topicId = ?", 1);
    _statement.bindString(1, topicId);
    final List<Topic> _topics = queryTopics(_statement);
    return _topics.isEmpty() ? null : _topics.get(0);
  }

  @Override
  public void deleteTopicsNotIn(final List<String> topicIds) {
    deleteNotIn("DELETE FROM Topic WHERE topicId NOT IN (", topicIds);
  }

  @Override
  public void deleteNewsNotIn(final List<String> topicIds) {
    deleteNotIn("DELETE FROM NewsItemKotlin WHERE topicParentId NOT IN (", topicIds);
  }

  @Override
  public void insertNews(final NewsItemKotlin item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewsItemKotlin.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateContent(final String headlineId, final String content) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContent.acquire();
    _stmt.bindString(1, content);
    _stmt.bindString(2, headlineId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateContent.release(_stmt);
    }
  }

  @Override
  public List<NewsItemKotlin> getNewsOfTopic(final String topicId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM NewsItemKotlin WHERE topicParentId = ?", 1);
    _statement.bindString(1, topicId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<NewsItemKotlin> _result = new ArrayList<NewsItemKotlin>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SourceItem _source = _cursor.isNull(_cursor.getColumnIndexOrThrow("sourceName")) ? null
            : new SourceItem(_cursor.getString(_cursor.getColumnIndexOrThrow("sourceName")),
                _cursor.getString(_cursor.getColumnIndexOrThrow("sourceHeadlineUrl")));
        _result.add(new NewsItemKotlin(
            _cursor.getString(_cursor.getColumnIndexOrThrow("headlineId")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("title")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("description")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("content")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("articleUrl")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("imageUrl")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("publishedTimestamp")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("countryId")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("createTimestamp")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("locale")),
            _source,
            _cursor.getString(_cursor.getColumnIndexOrThrow("topicParentId"))));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long countNewsOfTopic(final String topicId) {
    return count("SELECT COUNT(*) FROM NewsItemKotlin WHERE topicParentId = ?", topicId);
  }

  @Override
  public long countNews() {
    return count("SELECT COUNT(*) FROM NewsItemKotlin", null);
  }

  @Override
  public void deleteOldestNews(final String topicId, final long count) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldestNews.acquire();
    _stmt.bindString(1, topicId);
    _stmt.bindLong(2, count);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteOldestNews.release(_stmt);
    }
  }

  private long count(final String sql, final String topicId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, topicId == null ? 0 : 1);
    if (topicId != null) {
      _statement.bindString(1, topicId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private List<Topic> queryTopics(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Topic> _result = new ArrayList<Topic>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Topic _item = new Topic(_cursor.getString(_cursor.getColumnIndexOrThrow("topicId")), "");
        _item.setTopicName(_cursor.getString(_cursor.getColumnIndexOrThrow("topicName")));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The ids are bound as parameters, one placeholder each.
  private void deleteNotIn(final String sqlStart, final List<String> topicIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(sqlStart);
    StringUtil.appendPlaceholders(_stringBuilder, topicIds.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : topicIds) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
