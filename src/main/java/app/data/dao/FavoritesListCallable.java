/*
 * Runs a Room query on each call and maps every cursor row into a new Song, returning them in
 * cursor order. It queries the database held by the FavoritesDaoImpl given at construction and
 * keeps the statement, which this class releases in finalize and not after each call, so one
 * instance can run the query more than once.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.database.model.Song;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class FavoritesListCallable implements Callable<List<Song>> {
  /**
   * Shared by every call to call(); released in finalize.
   */
  public final RoomSQLiteQuery _statement;

  /**
   * Supplies the __db database that call() queries.
   */
  public final FavoritesDaoImpl dao;

  public FavoritesListCallable(FavoritesDaoImpl dao, RoomSQLiteQuery _statement) {
    this.dao = dao;
    this._statement = _statement;
  }

  @Override
  public List<Song> call() {
    // Runs the statement without a cancellation signal; the cursor must be closed, which the
    // finally block does.
    final Cursor _cursor = DBUtil.query(dao.__db, _statement, false, null);
    try {
      // Each column index is looked up once before the loop, so a missing column throws here
      // before any row is read, and each row then reads by index.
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
      // Presized to the cursor's row count so adding rows does not grow the list.
      final List<Song> _result = new ArrayList<Song>(_cursor.getCount());
      // Walks from before the first row to past the last; with no rows the loop is skipped and an
      // empty list is returned.
      while(_cursor.moveToNext()) {
        final Song _item;
        _item = new Song();
        _item.lyrics = _cursor.getString(_cursorIndexOfLyrics);
        _item.songPath = _cursor.getString(_cursorIndexOfSongPath);
        _item.uri = _cursor.getString(_cursorIndexOfUri);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.trackNumber = _cursor.getInt(_cursorIndexOfTrackNumber);
        _item.year = _cursor.getString(_cursorIndexOfYear);
        _item.id = _cursor.getLong(_cursorIndexOfSongId); // the song's MediaStore id, as the loaders set it
        // Both id and songId come from the SONG_ID column, so the two fields hold the same value.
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
      // Runs on success and on any exception from the column lookups or getters, so the cursor is
      // not left open.
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    // Frees the statement when this callable is garbage collected, after which it must not run
    // again.
    _statement.release();
  }
}
