/*
 * Adds songs to the default favorites list, marked by playlist id -1, and removes them from it,
 * using the favorites DAO from the shared app database. Adding runs the insert on a computation
 * thread and reports the result to the caller on the main thread.
 */
package com.simple.music.application.ui.play.viewmodel;

import com.simple.music.application.base.BaseViewModel;

import app.data.dao.FavoritesDao;
import app.data.dao.FavoritesDaoImpl;
import app.database.AppDatabaseProvider;
import app.database.model.Song;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PlayerViewModel extends BaseViewModel {

    public FavoritesDao playbackRepository;

    public PlayerViewModel() {
        playbackRepository = AppDatabaseProvider.getDatabase().favoritesDao();
    }

    public void setSongPlayListId(Song song, Consumer<Boolean> callback) {
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // A null song returns without emitting, so the callback is never called.
            if (song == null) return;
            song.playListId = -1L;
            // Any insert result other than -1 counts as success; for example, a returned 5 gives
            // true.
            boolean isOk = -1 != ((FavoritesDaoImpl) playbackRepository).insert(song);//添加到默认收藏夹
            emitter.onNext(isOk);
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // errors are ignored
                    }
                });

    }

    /**
     * Deletes the song's row under the same -1 playlist id that setSongPlayListId writes.
     */
    public void deleteSong(Song song, ObservableEmitter emitter) {
        playbackRepository.deleteBySongAndPlaylist(song.songId, -1L);
    }
}
