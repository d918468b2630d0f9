/*
 * Data access for thumb_image_table, which maps a key string to an image path. insert writes one
 * SongCacheEntry inside a transaction through a prepared INSERT OR ABORT statement. findByKey runs
 * a one-parameter SELECT and builds an entry from the first row, or returns null when there is
 * none.
 */
package com.audio.player.app.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.audio.player.app.db.entity.SongCacheEntry;

import app.data.dao.SongCache;

@SuppressWarnings("unchecked")
public final class SongCacheDao extends SongCache {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<SongCacheEntry> __insertionAdapterOfSongCacheEntry;

  public SongCacheDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSongCacheEntry = new EntityInsertionAdapter<SongCacheEntry>(__db) {
      @Override
      public String createQuery() {
        // If the table's constraints reject the row, OR ABORT stops the statement and the insert
        // throws.
        return "INSERT OR ABORT INTO `thumb_image_table` (`thumb_id`,`image_path`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SongCacheEntry value) {
        // Null fields bind as SQL NULL, since bindString does not accept null.
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.imagePath == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.imagePath);
        }
      }
    };
  }

  @Override
  public void insert(SongCacheEntry entry) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is never reached, and endTransaction in the
    // finally block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSongCacheEntry.insert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SongCacheEntry findByKey(String key) {
    final String _sql = "SELECT * FROM thumb_image_table WHERE thumb_id = ?";
    // Pooled query object with one argument slot; the finally block releases it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and thumb_id = NULL is never true in SQL, so that lookup returns
    // null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the result set lacks either column.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_id");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final SongCacheEntry _result;
      // Only the first row is read; any further rows with the same key are ignored.
      if(_cursor.moveToFirst()) {
        _result = new SongCacheEntry();
        _result.key = _cursor.getString(_cursorIndexOfKey);
        _result.imagePath = _cursor.getString(_cursorIndexOfImagePath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
