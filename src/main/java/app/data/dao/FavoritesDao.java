package app.data.dao;

import app.data.model.Song;

import io.reactivex.Flowable;

import java.util.List;

public abstract class FavoritesDao {

    public abstract int countInPlaylist(long playlistId);

    public abstract int deleteBySongAndPlaylist(long songId, long playListId);

    public abstract Flowable<List<Song>> loadAll();
}
