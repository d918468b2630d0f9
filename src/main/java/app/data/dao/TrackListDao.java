package app.data.dao;

import app.data.model.PlayList;

import io.reactivex.Flowable;

import java.util.List;

public abstract class TrackListDao {

    public abstract Flowable<List<PlayList>> loadAll();
}
