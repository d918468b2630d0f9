/*
 * The concrete database behind AppDatabase. It builds the SQLite open helper around
 * AppDatabaseOpenDelegate, registers four tables for change tracking, can empty all of them, and
 * hands out one lazily built DAO of each kind. onCreateBridge and onOpenBridge let the delegate
 * reach the protected callbacks, the database field and the tracker set-up.
 */
package com.simple.music.application.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.audio.player.app.db.dao.SongCacheDao;

import app.data.dao.EqualizerDao;
import app.data.dao.EqualizerDaoImpl;
import app.data.dao.FavoritesDao;
import app.data.dao.FavoritesDaoImpl;
import app.data.dao.SongCache;
import app.data.dao.TrackListDao;
import app.database.AppDatabaseOpenDelegate;
import app.database.dao.TrackListDaoImpl;

import java.util.HashMap;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile lets the unlocked first check in each getter see a fully built DAO.
  private volatile FavoritesDao _favoritesDao;

  private volatile EqualizerDao _equalizerDao;

  private volatile TrackListDao _trackListDao;

  private volatile SongCache _songCache;

  public AppDatabase_Impl() {
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The two strings are schema hashes that RoomOpenHelper checks against the hash stored in the
    // database file when it opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new AppDatabaseOpenDelegate(this, 1), "0ee6203bc7ac35bc80a0c89c57132916", "9339be2eeefa96ceb83a116cf2ad1bd5");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these four table names can be observed; Room rejects a flowable on any other table when
    // the flowable registers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "play_list_table","equalizer_table","favorites_table","thumb_image_table");
  }

  @Override
  public void clearAllTables() {
    // Room throws here on the main thread unless main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes run in one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `play_list_table`");
      _db.execSQL("DELETE FROM `equalizer_table`");
      _db.execSQL("DELETE FROM `favorites_table`");
      _db.execSQL("DELETE FROM `thumb_image_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so the WAL checkpoint happens even if a delete failed; VACUUM is
      // skipped while an outer transaction is open, because SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /** RoomOpenHelper.Delegate.onCreate of {@link AppDatabaseOpenDelegate} (mCallbacks is protected). */
  public void onCreateBridge(SupportSQLiteDatabase _db) {
    if (mCallbacks != null) {
      for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
        mCallbacks.get(_i).onCreate(_db);
      }
    }
  }

  /** RoomOpenHelper.Delegate.onOpen of {@link AppDatabaseOpenDelegate} (mDatabase and the tracker init are protected). */
  public void onOpenBridge(SupportSQLiteDatabase _db) {
    // The database is stored and the tracker initialized before the callbacks run, so each
    // callback sees an open, tracked database.
    mDatabase = _db;
    internalInitInvalidationTracker(_db);
    if (mCallbacks != null) {
      for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
        mCallbacks.get(_i).onOpen(_db);
      }
    }
  }

  @Override
  public FavoritesDao favoritesDao() {
    // Double-checked locking: the common path reads the volatile field without locking, and the
    // second check inside the lock stops two threads from each building a DAO.
    if (_favoritesDao != null) {
      return _favoritesDao;
    } else {
      synchronized(this) {
        if(_favoritesDao == null) {
          _favoritesDao = new FavoritesDaoImpl(this);
        }
        return _favoritesDao;
      }
    }
  }

  @Override
  public EqualizerDao equalizerDao() {
    if (_equalizerDao != null) {
      return _equalizerDao;
    } else {
      synchronized(this) {
        if(_equalizerDao == null) {
          _equalizerDao = new EqualizerDaoImpl(this);
        }
        return _equalizerDao;
      }
    }
  }

  @Override
  public TrackListDao trackListDao() {
    if (_trackListDao != null) {
      return _trackListDao;
    } else {
      synchronized(this) {
        if(_trackListDao == null) {
          _trackListDao = new TrackListDaoImpl(this);
        }
        return _trackListDao;
      }
    }
  }

  @Override
  public SongCache songCacheDao() {
    if (_songCache != null) {
      return _songCache;
    } else {
      synchronized(this) {
        if(_songCache == null) {
          _songCache = new SongCacheDao(this);
        }
        return _songCache;
      }
    }
  }
}
