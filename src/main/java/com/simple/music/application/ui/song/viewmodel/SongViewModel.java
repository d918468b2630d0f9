package com.simple.music.application.ui.song.viewmodel;

import android.content.ContentUris;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.simple.music.application.base.BaseViewModel;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import app.database.AppDatabaseProvider;
import app.data.dao.SongCache;
import com.audio.player.app.db.dao.SongCacheDao;
import app.database.model.Song;
import com.audio.player.app.db.entity.SongCacheEntry;
import app.util.ResourceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SongViewModel extends BaseViewModel {

    public MutableLiveData<List<Song>> songs = new MutableLiveData<>();
    public String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
    public String[] selectionArgs = null;
    public String sortOrder = null;
    public SongCache repository;

    public SongViewModel(){
        this.repository = AppDatabaseProvider.getInstance().songCache();
    }

    public void loadSongs() {
        if (ContextCompat.checkSelfPermission(this.context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            Cursor cursor = this.context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null, this.selection, this.selectionArgs, this.sortOrder);
            final ArrayList<Song> result = new ArrayList<>();
            if (cursor != null && cursor.moveToFirst()) {
                disposables.add(Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                    do {
                        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                        String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                        String duration = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                        String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                        String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                        long albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                        int track = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.TRACK));
                        String data = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                        String year = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.YEAR));
                        long artistId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID));
                        final Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
                        if (!TextUtils.isEmpty(duration)) {
                            // create song cache
                            String key = "song_" + id;
                            String path;
                            SongCacheEntry entry = repository.findByKey(key);
                            if(entry==null){
                                path = ResourceUtils.createCoverPath();
                                SongCacheEntry songCacheEntry = new SongCacheEntry();
                                songCacheEntry.key = key;
                                songCacheEntry.name = path;
                                try {
                                    ((SongCacheDao) repository).insert(songCacheEntry);
                                }catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else{
                                path = entry.getPath();
                            }
                            Song sd = new Song();
                            sd.album = album;
                            sd.songPath = data;
                            sd.artist = artist;
                            sd.id = id;
                            sd.songId = id;
                            sd.albumId = albumId;
                            sd.trackNumber = track;
                            sd.title = title;
                            sd.year = year;
                            sd.artistId = artistId;
                            sd.duration = duration;
                            sd.uri = uri.toString();
                            sd.cover = path;
                            result.add(sd);
                        }
                    } while (cursor.moveToNext());
                    cursor.close();
                    songs.postValue(result);
                }).subscribeOn(Schedulers.newThread()).subscribe());
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                songs.postValue(result);
            }
        }
    }

    @Override
    public void loadData() {
        loadSongs();
    }

    public void setFilter(String filter, String[] selectionArgs) {
        this.selection = MediaStore.Audio.Media.IS_MUSIC + " != 0 AND " + filter;
        this.selectionArgs = selectionArgs;
    }

}
