/*
 * Reads and writes play_list_table rows as PlayList objects. The constructor builds three
 * statement adapters that bind a PlayList's id, name and image. insert, update and delete each run
 * one adapter inside its own transaction. loadAll returns a Flowable that runs its query again
 * each time the table changes. songCount and inPlayList are neither written nor read here.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.dao.TrackListDao;
import app.database.entity.PlayList;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class TrackListDaoImpl extends TrackListDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PlayList> __insertionAdapterOfPlayList;

  public final EntityDeletionOrUpdateAdapter<PlayList> __deletionAdapterOfPlayList;

  public final EntityDeletionOrUpdateAdapter<PlayList> __updateAdapterOfPlayList;

  public TrackListDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayList = new EntityInsertionAdapter<PlayList>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a PlayList that was never saved does not
        // insert key 0; with OR ABORT, a key clash makes the statement throw.
        return "INSERT OR ABORT INTO `play_list_table` (`play_list_id`,`name`,`thumb_image`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayList value) {
        stmt.bindLong(1, value.id);
        // A null field binds as SQL NULL, because bindString does not accept null.
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.image == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.image);
        }
      }
    };
    this.__deletionAdapterOfPlayList = new EntityDeletionOrUpdateAdapter<PlayList>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `play_list_table` WHERE `play_list_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayList value) {
        // Deletion matches on id alone; the argument's name and image are ignored.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfPlayList = new EntityDeletionOrUpdateAdapter<PlayList>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `play_list_table` SET `play_list_id` = ?,`name` = ?,`thumb_image` = ? WHERE `play_list_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayList value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.image == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.image);
        }
        // The id is bound twice, as the new value and in the WHERE clause, so an update rewrites
        // name and image but leaves the row's id as it was.
        stmt.bindLong(4, value.id);
      }
    };
  }

  public long insert(PlayList playList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite gives the new row; the PlayList's own id field is not set by this
      // call.
      long _result = __insertionAdapterOfPlayList.insertAndReturnId(playList);
      // Success is marked before endTransaction so the insert commits; if the insert throws, this
      // step is skipped and the finally block rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public int update(PlayList playList) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, so 0 means no row had this id.
      _total +=__updateAdapterOfPlayList.handle(playList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  public int delete(PlayList playList) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfPlayList.handle(playList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<PlayList>> loadAll() {
    final String _sql = "SELECT * FROM play_list_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flowable observes play_list_table, and each change Room records there runs call() again
    // and emits a fresh list.
    return RxRoom.createFlowable(__db, new String[]{"play_list_table"}, new Callable<List<PlayList>>() {
      @Override
      public List<PlayList> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "play_list_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_image");
          final List<PlayList> _result = new ArrayList<PlayList>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlayList _item;
            _item = new PlayList();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.image = _cursor.getString(_cursorIndexOfImage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Every run of call() reuses the single acquired query, which goes back to
        // RoomSQLiteQuery's pool only when this callable is finalized.
        _statement.release();
      }
    });
  }
}
