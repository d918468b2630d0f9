package com.simple.music.application.ui.play.viewmodel;

import com.simple.music.application.base.BaseViewModel;

import app.data.dao.FavoritesDao;
import app.data.dao.FavoritesDaoImpl;
import app.database.AppDatabaseProvider;
import app.database.model.Song;

import h.a.j_2;
import h.a.k;
import h.a.l;
import h.a.t.a.a;

public class PlayerViewModel extends BaseViewModel {

    public FavoritesDao playbackRepository;

    public PlayerViewModel() {
        playbackRepository = AppDatabaseProvider.getDatabase().favoritesDao();
    }

    public void deleteSong(Song song, h.a.w.b<Boolean> callback) {
        j_2.a((l<Boolean>) emitter -> {
            if (song == null) return;
            song.playListId = -1L;
            boolean isOk = -1 != ((FavoritesDaoImpl) playbackRepository).insert(song);//添加到默认收藏夹
            ((h.a.x.e.c.d_2.a) emitter).a(isOk);
        }).b(h.a.z.a.b_3).a(a.a())
                .a(callback, new h.a.w.b<Throwable>() {
                    @Override
                    public void a(Throwable throwable) {
                        // errors are ignored
                    }
                });

    }

    public void setSongPlayListId(Song song, k emitter) {
        playbackRepository.deleteBySongAndPlaylist(song.songId, -1L);
    }
}
