/*
 * Stores and reads equalizer presets, each a name plus five integer slider values, in
 * equalizer_table through Room. The constructor builds one insert, one delete and one update
 * adapter over the given database. insert and update run these adapters inside their own
 * transaction, so a failure rolls back everything that call wrote. loadAll instead returns a
 * Flowable whose callable re-reads the whole table each time Room reports that equalizer_table
 * changed. Rows are matched by CL_NAME alone, so the name acts as the preset's key for deletion
 * and update.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.EqualizerPreset;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class EqualizerDaoImpl extends EqualizerDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<EqualizerPreset> __insertionAdapterOfEqualizerPreset;

  public final EntityDeletionOrUpdateAdapter<EqualizerPreset> __deletionAdapterOfEqualizerPreset;

  public final EntityDeletionOrUpdateAdapter<EqualizerPreset> __updateAdapterOfEqualizerPreset;

  public EqualizerDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Binds a preset into six placeholders in column order: the name at 1, then slider0 to slider4
    // at 2 through 6. OR ABORT means a constraint conflict throws instead of replacing or skipping
    // the row.
    this.__insertionAdapterOfEqualizerPreset = new EntityInsertionAdapter<EqualizerPreset>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `equalizer_table` (`CL_NAME`,`CL_SLIDER0`,`CL_SLIDER1`,`CL_SLIDER2`,`CL_SLIDER3`,`CL_SLIDER4`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EqualizerPreset value) {
        if (value.name == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.name);
        }
        stmt.bindLong(2, value.slider0);
        stmt.bindLong(3, value.slider1);
        stmt.bindLong(4, value.slider2);
        stmt.bindLong(5, value.slider3);
        stmt.bindLong(6, value.slider4);
      }
    };
    // A null name binds NULL, and in SQL `CL_NAME = NULL` is never true, so deleting a preset
    // without a name removes no rows.
    this.__deletionAdapterOfEqualizerPreset = new EntityDeletionOrUpdateAdapter<EqualizerPreset>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `equalizer_table` WHERE `CL_NAME` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EqualizerPreset value) {
        if (value.name == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.name);
        }
      }
    };
    this.__updateAdapterOfEqualizerPreset = new EntityDeletionOrUpdateAdapter<EqualizerPreset>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `equalizer_table` SET `CL_NAME` = ?,`CL_SLIDER0` = ?,`CL_SLIDER1` = ?,`CL_SLIDER2` = ?,`CL_SLIDER3` = ?,`CL_SLIDER4` = ? WHERE `CL_NAME` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EqualizerPreset value) {
        if (value.name == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.name);
        }
        stmt.bindLong(2, value.slider0);
        stmt.bindLong(3, value.slider1);
        stmt.bindLong(4, value.slider2);
        stmt.bindLong(5, value.slider3);
        stmt.bindLong(6, value.slider4);
        // The name fills both the SET placeholder and the WHERE placeholder, so a call can change
        // only the five slider values of the preset stored under that name. A preset named "Rock"
        // that is not yet stored matches no row, and the update reports 0.
        if (value.name == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.name);
        }
      }
    };
    // The clear-table statement is built but never kept
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM equalizer_table";
        return _query;
      }
    };
  }

  /**
   * The whole list goes into one transaction. If the third of five presets aborts, the exception
   * skips setTransactionSuccessful, and endTransaction rolls back the two presets already written.
   */
  public void insert(List<EqualizerPreset> presets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEqualizerPreset.insert(presets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public int update(EqualizerPreset equalizerPreset) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows the UPDATE changed, which is 1 or 0 for a single name
      // match.
      _total +=__updateAdapterOfEqualizerPreset.handle(equalizerPreset);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<EqualizerPreset>> loadAll() {
    final String _sql = "SELECT * FROM equalizer_table ";
    // The query takes no arguments and is acquired once. The callable reuses it on every re-run
    // and releases it only from its finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, new String[]{"equalizer_table"}, new Callable<List<EqualizerPreset>>() {
      @Override
      public List<EqualizerPreset> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "CL_NAME");
          final int _cursorIndexOfSlider0 = CursorUtil.getColumnIndexOrThrow(_cursor, "CL_SLIDER0");
          final int _cursorIndexOfSlider1 = CursorUtil.getColumnIndexOrThrow(_cursor, "CL_SLIDER1");
          final int _cursorIndexOfSlider2 = CursorUtil.getColumnIndexOrThrow(_cursor, "CL_SLIDER2");
          final int _cursorIndexOfSlider3 = CursorUtil.getColumnIndexOrThrow(_cursor, "CL_SLIDER3");
          final int _cursorIndexOfSlider4 = CursorUtil.getColumnIndexOrThrow(_cursor, "CL_SLIDER4");
          // getCount sizes the list up front; an empty table yields an empty list, not null.
          final List<EqualizerPreset> _result = new ArrayList<EqualizerPreset>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EqualizerPreset _item;
            _item = new EqualizerPreset();
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.slider0 = _cursor.getInt(_cursorIndexOfSlider0);
            _item.slider1 = _cursor.getInt(_cursorIndexOfSlider1);
            _item.slider2 = _cursor.getInt(_cursorIndexOfSlider2);
            _item.slider3 = _cursor.getInt(_cursorIndexOfSlider3);
            _item.slider4 = _cursor.getInt(_cursorIndexOfSlider4);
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
}
