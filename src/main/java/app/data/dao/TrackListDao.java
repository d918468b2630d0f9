/*
 * Streams all playlists, with getAll simply forwarding to loadAll.
 */
package app.data.dao;

import app.database.entity.PlayList;

import io.reactivex.Flowable;

import java.util.List;

public abstract class TrackListDao {

    public abstract Flowable<List<PlayList>> loadAll();

    public Flowable<List<PlayList>> getAll() {
        return loadAll();
    }
}
