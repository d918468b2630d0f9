package com.simple.music.application.ui.playlist.viewmodel;

import com.simple.music.application.base.BaseViewModel;

import d.n.r;

import app.data.dao.FavoritesDao;
import app.data.dao.SongCache;
import app.database.AppDatabaseProvider;
import app.database.model.Song;
import app.database.model.SongCacheEntry;
import app.util.ResourceUtils;

import h.a.z.a;

import java.util.List;

public class ActivityPlayListDetailViewModel extends BaseViewModel {

    public r<List<Song>> songs = new r<>();
    public FavoritesDao playbackRepository;
    public SongCache songCache;

    public ActivityPlayListDetailViewModel() {
        playbackRepository = AppDatabaseProvider.getDatabase().favoritesDao();
        songCache = AppDatabaseProvider.getDatabase().songCache();
    }

    public void loadSongs(long playlistId) {
        disposables.c(playbackRepository.songsByPlaylistId(playlistId)
                .a(song -> {
                    for (Song s : song) {
                        long songId = s.songId;
                        SongCacheEntry entry = songCache.get("song_" + songId);
                        s.artwork = entry == null ? ResourceUtils.getDefaultImage() : entry.getImage();
                    }
                }).b(a.b_3)
                .b(s -> songs.a(s)));
    }

    public void setSongPlayList(long songId, long playlistId, h.a.k emitter) {
        playbackRepository.deleteBySongAndPlaylist(songId, playlistId);
    }
}
