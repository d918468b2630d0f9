/*
 * Keeps songs assigned to playlists in favorites_table through Room, one row per song-playlist
 * pairing, with its own id column alongside the song's SONG_ID. Each write (insert, delete,
 * update, deleteBySongAndPlaylist) opens and closes its own transaction on the shared database.
 * countInPlaylist and songsBySongIdAndPlaylistId query synchronously on the calling thread.
 * loadAll and songsByPlaylistId return Flowables that re-run their query whenever Room reports
 * that favorites_table changed. The entity delete and update match rows by id, while the
 * playlist-level delete and lookup match the pair SONG_ID and play_list_id.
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

import app.database.model.Song;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class FavoritesDaoImpl extends FavoritesDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Song> __insertionAdapterOfSong;

  public final EntityDeletionOrUpdateAdapter<Song> __deletionAdapterOfSong;

  public final EntityDeletionOrUpdateAdapter<Song> __updateAdapterOfSong;

  /**
   * Reused statement for the pairwise delete. Each use must acquire it, bind fresh arguments, and
   * release it, so the next call finds it free.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteBySongAndPlaylist;

  public FavoritesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSong = new EntityInsertionAdapter<Song>(__db) {
      @Override
      public String createQuery() {
        // The seventh placeholder is wrapped in nullif(?, 0), and the binder always passes 0
        // there, so the id column receives NULL and SQLite assigns the value that
        // insertAndReturnId hands back. The other fourteen placeholders follow the column list
        // order, and string fields are bound as NULL when they are null.
        return "INSERT OR ABORT INTO `favorites_table` (`LYRICS`,`SONG_PATH`,`uri`,`TITLE`,`TRACK_NUMBER`,`YEAR`,`id`,`SONG_ID`,`ALBULM`,`ALBUM_ID`,`ARTIST`,`ARTIST_ID`,`DURATION`,`GENRE`,`play_list_id`) VALUES (?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Song value) {
        if (value.lyrics == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.lyrics);
        }
        if (value.songPath == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.songPath);
        }
        if (value.uri == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.uri);
        }
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        stmt.bindLong(5, value.trackNumber);
        if (value.year == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.year);
        }
        stmt.bindLong(7, 0); // a new row's own key; the song is SONG_ID
        stmt.bindLong(8, value.songId);
        if (value.album == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.album);
        }
        stmt.bindLong(10, value.albumId);
        if (value.artist == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.artist);
        }
        stmt.bindLong(12, value.artistId);
        if (value.duration == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.duration);
        }
        if (value.genre == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.genre);
        }
        stmt.bindLong(15, value.playListId);
      }
    };
    this.__deletionAdapterOfSong = new EntityDeletionOrUpdateAdapter<Song>(__db) {
      @Override
      public String createQuery() {
        // Only id identifies the row; every other field of the passed Song is ignored. A Song read
        // from loadAll carries the stored id, while a freshly built Song with id 0 deletes nothing
        // unless some row has id 0.
        return "DELETE FROM `favorites_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Song value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfSong = new EntityDeletionOrUpdateAdapter<Song>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `favorites_table` SET `LYRICS` = ?,`SONG_PATH` = ?,`uri` = ?,`TITLE` = ?,`TRACK_NUMBER` = ?,`YEAR` = ?,`id` = ?,`SONG_ID` = ?,`ALBULM` = ?,`ALBUM_ID` = ?,`ARTIST` = ?,`ARTIST_ID` = ?,`DURATION` = ?,`GENRE` = ?,`play_list_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Song value) {
        if (value.lyrics == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.lyrics);
        }
        if (value.songPath == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.songPath);
        }
        if (value.uri == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.uri);
        }
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        stmt.bindLong(5, value.trackNumber);
        if (value.year == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.year);
        }
        stmt.bindLong(7, value.id);
        stmt.bindLong(8, value.songId);
        if (value.album == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.album);
        }
        stmt.bindLong(10, value.albumId);
        if (value.artist == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.artist);
        }
        stmt.bindLong(12, value.artistId);
        if (value.duration == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.duration);
        }
        if (value.genre == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.genre);
        }
        stmt.bindLong(15, value.playListId);
        // id is bound twice, as the new value and as the match, so an update never moves a row to
        // another id. It rewrites the other fourteen columns of the row that has that id.
        stmt.bindLong(16, value.id);
      }
    };
    // The clear-table statement is built but never kept
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorites_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySongAndPlaylist = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM favorites_table WHERE SONG_ID = ? and play_list_id = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the id that insertAndReturnId reports for the new row. A constraint conflict under OR
   * ABORT throws instead, and the transaction is rolled back.
   */
  public long insert(Song song) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSong.insertAndReturnId(song);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Unlike update, this does not report how many rows were removed; a Song whose id matches no row
   * passes without error.
   */
  public void delete(Song song) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSong.handle(song);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public int update(Song song) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfSong.handle(song);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteBySongAndPlaylist(long songId, long playListId) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction starts. The statement is released in finally
    // after endTransaction, so it returns to the shared slot even when executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySongAndPlaylist.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, songId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, playListId);
    __db.beginTransaction();
    try {
      // Deletes every row with this song and playlist pair. A song added twice to playlist 3 loses
      // both rows and the method returns 2; no match returns 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBySongAndPlaylist.release(_stmt);
    }
  }

  /**
   * Counts the rows for one playlist with a single aggregate query, run on the calling thread
   * outside any transaction. The cursor and the statement are both released in finally.
   */
  @Override
  public int countInPlaylist(long playlistId) {
    final String _sql = "SELECT COUNT(play_list_id) FROM favorites_table WHERE play_list_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, playlistId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT yields one row even when nothing matches, so an empty playlist reads 0 from that
      // row. The else branch covers only a cursor with no rows at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<Song>> loadAll() {
    final String _sql = "SELECT * FROM favorites_table ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlowable re-runs this callable whenever favorites_table is invalidated and emits a
    // fresh list each time. All runs share the acquired statement, which is released only from the
    // callable's finalize.
    return RxRoom.createFlowable(__db, new String[]{"favorites_table"}, new Callable<List<Song>>() {
      @Override
      public List<Song> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLyrics = CursorUtil.getColumnIndexOrThrow(_cursor, "LYRICS");
          final int _cursorIndexOfSongPath = CursorUtil.getColumnIndexOrThrow(_cursor, "SONG_PATH");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfTrackNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "TRACK_NUMBER");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "YEAR");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "SONG_ID");
          final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "ALBULM");
          final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "ALBUM_ID");
          final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "ARTIST");
          final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "ARTIST_ID");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "DURATION");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "GENRE");
          final int _cursorIndexOfPlayListId = CursorUtil.getColumnIndexOrThrow(_cursor, "play_list_id");
          // getColumnIndexOrThrow resolved every index before the loop, so a missing column fails
          // before any row is read. Each row then becomes a new Song filled from those indices.
          final List<Song> _result = new ArrayList<Song>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Song _item;
            _item = new Song();
            _item.lyrics = _cursor.getString(_cursorIndexOfLyrics);
            _item.songPath = _cursor.getString(_cursorIndexOfSongPath);
            _item.uri = _cursor.getString(_cursorIndexOfUri);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.trackNumber = _cursor.getInt(_cursorIndexOfTrackNumber);
            _item.year = _cursor.getString(_cursorIndexOfYear);
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.songId = _cursor.getLong(_cursorIndexOfSongId);
            _item.album = _cursor.getString(_cursorIndexOfAlbum);
            _item.albumId = _cursor.getLong(_cursorIndexOfAlbumId);
            _item.artist = _cursor.getString(_cursorIndexOfArtist);
            _item.artistId = _cursor.getLong(_cursorIndexOfArtistId);
            _item.duration = _cursor.getString(_cursorIndexOfDuration);
            _item.genre = _cursor.getString(_cursorIndexOfGenre);
            _item.playListId = _cursor.getLong(_cursorIndexOfPlayListId);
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
  public Flowable<List<Song>> songsByPlaylistId(long playListId) {
    final String _sql = "SELECT * FROM favorites_table WHERE play_list_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, playListId);
    // The bound statement is handed to FavoritesListCallable, which createFlowable invokes again
    // on each change to favorites_table.
    return RxRoom.createFlowable(__db, new String[]{"favorites_table"}, new FavoritesListCallable(this, _statement));
  }

  /**
   * Runs the same pairwise match as deleteBySongAndPlaylist but returns the matching rows. An
   * empty list means no row has that SONG_ID and play_list_id pair.
   */
  @Override
  public List<Song> songsBySongIdAndPlaylistId(long songId, long playListId) {
    final String _sql = "SELECT * FROM favorites_table WHERE SONG_ID = ? and play_list_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, songId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, playListId);
    __db.assertNotSuspendingTransaction();
    // The callable is invoked directly rather than through RxRoom, so the query runs immediately
    // on the calling thread. The callable takes over the statement and releases it from its
    // finalize.
    return new FavoritesRowsCallable(this, _statement).call();
  }
}
