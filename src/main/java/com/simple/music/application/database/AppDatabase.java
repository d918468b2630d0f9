/*
 * Room database with four abstract DAO getters, implemented by AppDatabase_Impl; songDao and
 * songCache forward to favoritesDao and songCacheDao, so either name returns the same cached DAO.
 */
package com.simple.music.application.database;

import androidx.room.RoomDatabase;

import app.data.dao.EqualizerDao;
import app.data.dao.FavoritesDao;
import app.data.dao.SongCache;
import app.data.dao.TrackListDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract FavoritesDao favoritesDao();

    public abstract EqualizerDao equalizerDao();

    public abstract TrackListDao trackListDao();

    public abstract SongCache songCacheDao();

    public FavoritesDao songDao() {
        return favoritesDao();
    }

    public SongCache songCache() {
        return songCacheDao();
    }
}
