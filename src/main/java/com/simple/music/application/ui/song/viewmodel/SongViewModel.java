/*
 * Queries the device's MediaStore for audio rows flagged as music and turns each row with a
 * non-empty duration into a Song. Each Song gets a cover path, read from a song cache keyed by its
 * id or created there with a default image. The finished list is published through the songs
 * LiveData. The query itself runs on the calling thread, while reading the rows and using the
 * cache happen in an RxJava Observable on a new thread. setFilter narrows the selection for the
 * next loadSongs call, and loadData is only a route into loadSongs.
 */
package com.simple.music.application.ui.song.viewmodel;

import android.Manifest;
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
import app.database.model.Song;
import com.audio.player.app.db.entity.SongCacheEntry;
import app.util.ResourceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SongViewModel extends BaseViewModel {

    /**
     * Filled with postValue, so it can be set from the background thread; it gets an empty list
     * when the query returns no rows.
     */
    public MutableLiveData<List<Song>> songs = new MutableLiveData<>();
    /**
     * Default selection keeps only music items; setFilter rebuilds it from this same clause.
     */
    public String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
    /**
     * Null args and a null sort order mean the query has no placeholders and uses the provider's
     * default order.
     */
    public String[] selectionArgs = null;
    public String sortOrder = null;
    /**
     * Cache of cover image paths, taken from the app database singleton at construction.
     */
    public SongCache repository;

    public SongViewModel(){
        this.repository = AppDatabaseProvider.getInstance().songCache();
    }

    public void loadSongs() {
        // Without read storage permission nothing is queried and nothing is posted, so observers
        // keep their previous value.
        if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Cursor cursor = this.context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null, this.selection, this.selectionArgs, this.sortOrder);
            // Shared by both branches: it is either posted empty or filled by the Observable
            // before posting.
            final ArrayList<Song> result = new ArrayList<>();
            // moveToFirst puts the cursor on the first row, so the do-while below reads that row
            // before it advances.
            if (cursor != null && cursor.moveToFirst()) {
                // The disposable goes into the inherited disposables, so it is tracked with the
                // view model's other subscriptions.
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
                        // Content URI for this row, e.g. id 42 gives the external audio URI with
                        // /42 appended.
                        final Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
                        // Rows whose duration is null or empty are skipped and never reach the
                        // cache or the list.
                        if (!TextUtils.isEmpty(duration)) {
                            // create song cache
                            String key = "song_" + id;
                            String path;
                            // The cache key is built from the MediaStore id, e.g. id 42 gives
                            // "song_42".
                            SongCacheEntry entry = repository.findByKey(key);
                            // On the first sighting of a song, the default image path is stored
                            // for it; if the insert throws, the error is printed and the song
                            // still gets the default path.
                            if(entry==null){
                                path = ResourceUtils.getDefaultSongImage();
                                SongCacheEntry songCacheEntry = new SongCacheEntry();
                                songCacheEntry.key = key;
                                songCacheEntry.imagePath = path;
                                try {
                                    repository.insert(songCacheEntry);
                                }catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else{
                                // Otherwise the path stored earlier for this key is reused as the
                                // cover.
                                path = entry.getPath();
                            }
                            Song song = new Song();
                            song.album = album;
                            song.songPath = data;
                            song.artist = artist;
                            song.id = id;
                            // id and songId both hold the same MediaStore id.
                            song.songId = id;
                            song.albumId = albumId;
                            song.trackNumber = track;
                            song.title = title;
                            song.year = year;
                            song.artistId = artistId;
                            song.duration = duration;
                            song.uri = uri.toString();
                            song.cover = path;
                            result.add(song);
                        }
                    } while (cursor.moveToNext());
                    // The cursor is closed only after the last row has been read, and before the
                    // list is posted.
                    cursor.close();
                    songs.postValue(result);
                }).subscribeOn(Schedulers.newThread()).subscribe());
            } else {
                // If there are no rows or no cursor, any cursor is closed and the empty result is
                // posted on the calling thread.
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

    /**
     * The filter is ANDed onto the music clause and its ? placeholders are filled from
     * selectionArgs, e.g. ("ALBUM_ID = ?", {"7"}) gives "is_music != 0 AND ALBUM_ID = ?". Each
     * call replaces the previous filter rather than adding to it.
     */
    public void setFilter(String filter, String[] selectionArgs) {
        this.selection = MediaStore.Audio.Media.IS_MUSIC + " != 0 AND " + filter;
        this.selectionArgs = selectionArgs;
    }

}
