/*
 * Declares favorites queries on songs per playlist, with getAll and countByPlayListId forwarding
 * to the abstract loadAll and countInPlaylist.
 */
package app.data.dao;

import app.database.model.Song;

import io.reactivex.Flowable;

import java.util.List;

public abstract class FavoritesDao {

    public abstract int countInPlaylist(long playlistId);

    public abstract int deleteBySongAndPlaylist(long songId, long playListId);

    public abstract Flowable<List<Song>> loadAll();

    public abstract Flowable<List<Song>> songsByPlaylistId(long playListId);

    /**
     * Returns a plain list, not a Flowable, so callers get the rows matching both ids at call
     * time.
     */
    public abstract List<Song> songsBySongIdAndPlaylistId(long songId, long playListId);

    public Flowable<List<Song>> getAll() {
        return loadAll();
    }

    /**
     * Returns whatever countInPlaylist returns for this playlist id.
     */
    public int countByPlayListId(long playListId) {
        return countInPlaylist(playListId);
    }
}
