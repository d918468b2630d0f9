/*
 * Backs the playlist screens. loadPlayLists first deletes stored songs whose files are gone, then
 * switches to the playlist stream, counts each list's songs, puts a synthetic Favourite entry with
 * id -1 first and posts the result. loadPlayListsForSong also flags which playlists already
 * contain a given song. The create, edit, delete and insert helpers run their DAO call on the
 * caller's thread and report the outcome through the emitter they are given.
 */
package com.simple.music.application.ui.playlist.viewmodel;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.simple.music.application.base.BaseViewModel;

import androidx.lifecycle.MutableLiveData;

import app.data.dao.FavoritesDao;
import app.data.dao.FavoritesDaoImpl;
import app.data.dao.TrackListDao;
import app.database.dao.TrackListDaoImpl;
import app.database.AppDatabaseProvider;
import app.database.entity.PlayList;
import app.database.model.Song;
import app.util.ResourceUtils;

import io.reactivex.Flowable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.io.File;
import java.util.List;

import play.mp3.free.music.player.R;

public class PlayListViewModel extends BaseViewModel {

    public MutableLiveData<List<PlayList>> playLists = new MutableLiveData<>();
    public TrackListDao playListRepository;
    /**
     * Both fields point to the same DAO instance.
     */
    public FavoritesDao playbackRepository, favoritesDao;

    public PlayListViewModel() {
        playListRepository = AppDatabaseProvider.getDatabase().trackListDao();
        playbackRepository = favoritesDao = AppDatabaseProvider.getDatabase().favoritesDao();
    }


    @Override
    public void loadData() {
        loadPlayLists();
    }

    @SuppressLint("CheckResult")
    public void loadPlayLists() {
        //检查数据库保存的歌曲文件是否还存在，不存在意味着文件被删除过
        Flowable<List<Song>> songsFlowable = playbackRepository.getAll()
                .doOnNext(songs -> {
                    ContentResolver resolver = context.getContentResolver();
                    for (Song song : songs) {
                        //文件已被删除时从收藏中移除
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            String filePath = song.getSongPath();
                            if (TextUtils.isEmpty(filePath))
                                continue;
                            File f = new File(filePath);
                            if (f.exists())
                                continue;
                        } else {
                            try {
                                Uri uri = Uri.parse(song.getUri());
                                resolver.openFileDescriptor(uri, "r").close();
                                continue;
                            } catch (Exception e) {
                                //Ignore
                            }
                        }
                        ((FavoritesDaoImpl) playbackRepository).delete(song);
                    }
                });
        // switch-maps the checked songs into the stream of all play lists (one subscription, the latest)
        Function<List<Song>, Publisher<List<PlayList>>> mapper = songs -> playListRepository.getAll();
        // Each new songs emission cancels the previous playlist subscription and starts a fresh
        // one, so playlists are read only after the cleanup above.
        Flowable<List<PlayList>> playListsFlowable = songsFlowable.switchMap(mapper);
        disposables.add(
                playListsFlowable
                        .subscribeOn(Schedulers.computation())
                        .subscribe(result -> {
                            //设置歌单歌曲数量
                            for (PlayList list : result) {
                                // Counts are queried one playlist at a time on the computation
                                // thread, each time the playlists emit.
                                list.songCount = playbackRepository.countByPlayListId(list.id);
                            }
                            //添加默认收藏
                            PlayList favourites = new PlayList();
                            // -1 marks the built-in favourites; its count uses the same -1
                            // playlist id. With two stored playlists, three entries are posted,
                            // Favourite at index 0.
                            favourites.id = -1L;
                            favourites.name = "Favourite";
                            favourites.image = ResourceUtils.getDrawableImage(R.drawable.ic_favourite);
                            favourites.songCount = playbackRepository.countByPlayListId(-1L);
                            result.add(0, favourites);

                            playLists.postValue(result);
                        })
        );
    }

    public void createPlayList(String name, ObservableEmitter emitter) {
        PlayList playList = new PlayList();
        playList.name = name;
        playList.image = ResourceUtils.getDefaultImage();
        // The insert result -1 means failure, so the emitter gets false then and true otherwise.
        boolean isOK = ((TrackListDaoImpl) playListRepository).insert(playList) != -1;
        emitter.onNext(isOK);
    }

    public void editPlayList(PlayList playList, ObservableEmitter emitter) {
        ((TrackListDaoImpl) playListRepository).update(playList);
        // Emits true whatever update did.
        emitter.onNext(true);
    }

    public void deletePlayList(PlayList playList, ObservableEmitter emitter) {
        // Same -1 convention as createPlayList.
        boolean isOK = ((TrackListDaoImpl) playListRepository).delete(playList) != -1;
        emitter.onNext(isOK);
    }

    public void insertSong(Song song, ObservableEmitter emitter) {
        boolean isOK = ((FavoritesDaoImpl) playbackRepository).insert(song) != -1;
        emitter.onNext(isOK);
    }

    public void loadPlayListsForSong(Song song) {
        // A null song posts nothing, so observers keep their previous list.
        if (song == null)
            return;
        disposables.add(playListRepository.getAll()
                .subscribeOn(Schedulers.computation())
                .subscribe(playlists -> {
                    for (PlayList list : playlists) {
                        long playlistId = list.id;
                        list.songCount = playbackRepository.countByPlayListId(playlistId);
                        //是否已收藏添加过
                        List<Song> matches = playbackRepository.songsBySongIdAndPlaylistId(song.songId, playlistId);
                        // True when at least one row links this song to the playlist.
                        list.inPlayList = !matches.isEmpty();
                    }
                    playLists.postValue(playlists);
                }));
    }

    /**
     * Reports any error to the callback as false, the value the operations above emit on failure;
     * the throwable itself is not passed on.
     */
    public static void onDeleteError(Consumer callback, Throwable throwable) throws Exception {
        callback.accept(false);
    }
}
