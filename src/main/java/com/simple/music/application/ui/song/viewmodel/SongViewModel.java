package com.simple.music.application.ui.song.viewmodel;

import android.content.ContentUris;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.simple.music.application.base.BaseViewModel;

import d.b.k.h_2;
import d.n.r;

import app.database.AppDatabaseProvider;
import app.data.dao.SongCache;
import app.common.main.core.data.dao.SongCacheImpl;
import app.common.main.core.data.entity.Song;
import app.common.main.core.data.entity.SongCacheEntry;
import app.common.main.core.util.ResourceUtils;

import h.a.l;
import h.a.z.a;

import java.util.ArrayList;
import java.util.List;

public class SongViewModel extends BaseViewModel {

    public r<List<Song>> songs = new r<>();
    public String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
    public String[] selectionArgs = null;
    public String sortOrder = null;
    public SongCache repository;

    public SongViewModel(){
        this.repository = AppDatabaseProvider.getInstance().songCache();
    }

    public void loadSongs() {
        if (h_2.j_2.a(this.context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            Cursor cursor = this.context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null, this.selection, this.selectionArgs, this.sortOrder);
            final ArrayList<Song> result = new ArrayList<>();
            if (cursor != null && cursor.moveToFirst()) {
                disposables.c(h.a.j_2.a((l<Object>) emitter -> {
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
                                songCacheEntry.path = path;
                                try {
                                    ((SongCacheImpl) repository).insert(songCacheEntry);
                                }catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else{
                                path = entry.getPath();
                            }
                            Song sd = new Song();
                            sd.album = album;
                            sd.data = data;
                            sd.artist = artist;
                            sd.id = id;
                            sd.albumId = albumId;
                            sd.track = track;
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
                    songs.a(result);
                }).b(a.d).b());
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                songs.a(result);
            }
        }
    }

    public void setFilter(String filter, String[] selectionArgs) {
        this.selection = MediaStore.Audio.Media.IS_MUSIC + " != 0 AND " + filter;
        this.selectionArgs = selectionArgs;
    }

}
