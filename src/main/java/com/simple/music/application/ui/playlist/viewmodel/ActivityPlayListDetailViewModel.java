/*
 * Loads one playlist's songs from the favorites DAO, sets each song's cover from the song cache,
 * and posts the result to the songs LiveData; it also deletes one song's link to a playlist.
 */
package com.simple.music.application.ui.playlist.viewmodel;

import com.simple.music.application.base.BaseViewModel;

import androidx.lifecycle.MutableLiveData;

import app.data.dao.FavoritesDao;
import app.data.dao.SongCache;
import app.database.AppDatabaseProvider;
import app.database.model.Song;
import com.audio.player.app.db.entity.SongCacheEntry;
import app.util.ResourceUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ActivityPlayListDetailViewModel extends BaseViewModel {

    public MutableLiveData<List<Song>> songs = new MutableLiveData<>();
    public FavoritesDao playbackRepository;
    public SongCache songCache;

    public ActivityPlayListDetailViewModel() {
        playbackRepository = AppDatabaseProvider.getDatabase().favoritesDao();
        songCache = AppDatabaseProvider.getDatabase().songCache();
    }

    /**
     * Runs once per emission of the DAO stream. Song 42 is looked up under "song_42", and a song
     * with no cache entry gets the default image. postValue is used because the work runs on a
     * computation thread.
     */
    public void loadSongs(long playlistId) {
        disposables.add(playbackRepository.songsByPlaylistId(playlistId)
                .doOnNext(list -> {
                    for (Song song : list) {
                        SongCacheEntry entry = songCache.get("song_" + song.songId);
                        song.cover = entry == null ? ResourceUtils.getDefaultImage() : entry.getImage();
                    }
                }).subscribeOn(Schedulers.computation())
                .subscribe(s -> songs.postValue(s)));
    }

    /**
     * Deletes the row linking this song to this playlist, on the caller's thread.
     */
    public void setSongPlayList(long songId, long playlistId, ObservableEmitter emitter) {
        playbackRepository.deleteBySongAndPlaylist(songId, playlistId);
    }
}
