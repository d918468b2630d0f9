package com.simple.music.application.ui.playlist.viewmodel;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.simple.music.application.base.BaseViewModel;

import d.n.p;

import app.data.dao.FavoritesDao;
import app.data.dao.FavoritesDaoImpl;
import app.data.dao.TrackListDao;
import app.database.dao.TrackListDaoImpl;
import app.database.AppDatabaseProvider;
import app.database.model.PlayList;
import app.database.model.Song;
import app.util.ResourceUtils;

import h.a.x.c.e_2;
import h.a.x.e.a.i_2;
import h.a.z.a;

import java.io.File;
import java.util.List;

import play.mp3.free.music.player.R;

public class PlayListViewModel extends BaseViewModel {

    public p<List<PlayList>> playLists = new p<>();
    public TrackListDao playListRepository;
    public FavoritesDao playbackRepository;

    public PlayListViewModel() {
        playListRepository = AppDatabaseProvider.getDatabase().trackListDao();
        playbackRepository = AppDatabaseProvider.getDatabase().favoritesDao();
    }


    @SuppressLint("CheckResult")
    public void loadPlayLists() {
        //检查数据库保存的歌曲文件是否还存在，不存在意味着文件被删除过
        h.a.c_2<List<Song>> songsFlowable = playbackRepository.getAll()
                .a(songs -> {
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
        // flat-maps the checked songs into the stream of all play lists
        h.a.w.c_2 mapper = (h.a.w.c_2<List, j.b.a>) songs -> playListRepository.getAll();
        int bufferSize = h.a.c_2.e;
        h.a.x.b.b.a(mapper, "mapper is null");
        h.a.x.b.b.a(bufferSize, "maxConcurrency");
        h.a.x.b.b.a(bufferSize, "bufferSize");
        h.a.c_2 playListsFlowable;
        if (songsFlowable instanceof e_2) {
            Object value = ((e_2) songsFlowable).call();
            playListsFlowable = value == null ? h.a.x.e.a.d_2.f : new i_2<>(value, mapper);
        } else {
            playListsFlowable = new h.a.x.e.a.e_2<>(songsFlowable, mapper, false, bufferSize, bufferSize);
        }
        disposables.c(
                ((h.a.c_2<List<PlayList>>) playListsFlowable)
                        .b(a.b_3)
                        .b(result -> {
                            //设置歌单歌曲数量
                            for (PlayList list : result) {
                                long playlistId = list.id;
                                list.songCount = playbackRepository.countByPlayListId(playlistId);
                            }
                            //添加默认收藏
                            PlayList play = new PlayList();
                            play.id = -1L;
                            play.name = "Favourite";
                            play.image = ResourceUtils.getDrawableImage(R.drawable.ic_favourite);
                            play.songCount = playbackRepository.countByPlayListId(-1L);
                            result.add(0, play);

                            playLists.a(result);
                        })
        );
    }

    public void createPlayList(String name, h.a.k emitter) {
        PlayList playList = new PlayList();
        playList.name = name;
        playList.image = ResourceUtils.getDefaultImage();
        boolean isOK = ((TrackListDaoImpl) playListRepository).insert(playList) != -1;
        ((h.a.x.e.c.d_2.a) emitter).a(isOK);
    }

    public void updatePlayList(PlayList playList, h.a.k emitter) {
        ((TrackListDaoImpl) playListRepository).update(playList);
        ((h.a.x.e.c.d_2.a) emitter).a(true);
    }

    public void deletePlayList(PlayList playList, h.a.k emitter) {
        boolean isOK = ((TrackListDaoImpl) playListRepository).delete(playList) != -1;
        ((h.a.x.e.c.d_2.a) emitter).a(isOK);
    }

    public void insertSong(Song song, h.a.k emitter) {
        boolean isOK = ((FavoritesDaoImpl) playbackRepository).insert(song) != -1;
        ((h.a.x.e.c.d_2.a) emitter).a(isOK);
    }

    public void loadPlayListsForSong(Song song) {
        if (song == null)
            return;
        playListRepository.getAll()
                .b(a.b_3)
                .b(playlists -> {
                    for (PlayList list : playlists) {
                        long playlistId = list.id;
                        list.songCount = playbackRepository.countByPlayListId(playlistId);
                        //是否已收藏添加过
                        List<Song> song1 = playbackRepository.songsBySongIdAndPlaylistId(song.songId, playlistId);
                        list.inPlayList = !song1.isEmpty();
                    }
                    playLists.a(playlists);
                });
    }

    public static void notifyFailure(h.a.w.b callback, Throwable throwable) {
        callback.a(false);
    }
}
