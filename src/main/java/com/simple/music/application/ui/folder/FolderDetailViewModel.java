/*
 * Finds the music files whose MediaStore files-table parent is a given folder id and turns them
 * into Song objects. getChildIds collects the id of every file under the parent; loadSongsByFolder
 * and hasMusicInFolder then query the audio table for those ids that are music, sorted by
 * sortOrder. readSong maps one cursor row to a Song, drops rows that have no duration, and takes
 * the cover from the song cache entry keyed by "song_" plus the id, creating a default entry the
 * first time. loadSongsByFolder runs on a computation thread and posts to songsLiveData, while
 * hasMusicInFolder runs on the caller's thread.
 */
package com.simple.music.application.ui.folder;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.simple.music.application.base.BaseViewModel;

import androidx.lifecycle.MutableLiveData;

import app.database.AppDatabaseProvider;
import app.data.dao.SongCache;
import app.database.model.Song;
import com.audio.player.app.db.entity.SongCacheEntry;
import app.util.ResourceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FolderDetailViewModel extends BaseViewModel {

    public MutableLiveData<List<Song>> songsLiveData = new MutableLiveData<>();

    /**
     * The ORDER BY clause for both audio queries; the folder screen replaces it with a descending
     * form before loading.
     */
    public String sortOrder = MediaStore.Audio.AudioColumns.TITLE_KEY;

    /**
     * Obtained once when the view model is built and shared by every readSong call.
     */
    public SongCache cache = AppDatabaseProvider.getDatabase().songCacheDao();

    public final Song readSong(Cursor cursor) {
        // Column indexes are looked up by name for every row; both callers query with a null
        // projection, so all these columns are present.
        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns._ID));
        String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE));
        String duration = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION));
        String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST));
        String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM));
        long albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID));
        int track = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TRACK));
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA));
        String year = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.YEAR));
        long artistId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST_ID));


        Uri songUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);

        // A row without a duration yields null, which loadSongsByFolder skips and hasMusicInFolder
        // treats as no music.
        if (TextUtils.isEmpty(duration)) {
            return null;
        }

        String songImage;
        SongCacheEntry entry = cache.findByKey("song_" + id);
        // The first time a song is seen it gets a new cache name.
        if (entry == null) {
            songImage = ResourceUtils.getDefaultArtistImage();
            SongCacheEntry songCacheEntry = new SongCacheEntry();
            songCacheEntry.key = "song_" + id;
            songCacheEntry.imagePath = songImage;
            // A failed insert is only printed, and the song still gets the default image.
            try {
                cache.insert(songCacheEntry);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            songImage = entry.getName();
        }
        Song song = new Song();
        song.title = title;
        song.id = id;
        // id and songId both hold the MediaStore id.
        song.songId = id;
        song.artist = artist;
        song.duration = duration;
        song.album = album;
        song.uri = songUri.toString();
        song.albumId = albumId;
        song.artistId = artistId;
        song.year = year;
        song.trackNumber = track;
        song.songPath = path;
        song.cover = songImage;
        return song;
    }

    public final void loadSongsByFolder(int parentId) {
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                // This runs inside the Rx callback, so the files-table query is also off the main
                // thread.
                List<Integer> list = getChildIds(parentId);
                // An empty folder posts an empty list at once, so observers still get a value and
                // show a count of 0.
                if (list.size() == 0) {
                    songsLiveData.postValue(new ArrayList<>());
                    return;
                }

                Cursor cursor = null;
                // Example: child ids 5, 8 and 13 give _id in (5,8,13) AND is_music != 0.
                // Subfolders and non-audio children never match the audio rows.
                StringBuilder where = new StringBuilder(127);
                where.append(MediaStore.Audio.Media._ID + " in (");
                for (int i = 0; i < list.size(); i++) {
                    where.append(list.get(i));
                    where.append(i == list.size() - 1 ? ") " : ",");
                }
                String selection = where.toString() + " AND " + MediaStore.Audio.Media.IS_MUSIC + " != 0 ";

                // A SecurityException leaves the cursor null, and an empty list is then posted.
                try {
                    if (context != null) {
                        ContentResolver resolver = context.getContentResolver();
                        if (resolver != null) {
                            cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, selection, null, sortOrder);
                        }
                    }
                } catch (SecurityException ignored) {
                }

                List<Song> songs = new ArrayList<>();
                // The finally closes the cursor even if readSong throws; such an error goes to the
                // error consumer and nothing is posted.
                try {
                    if (cursor != null && cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            Song song = readSong(cursor);
                            if (song == null) {
                                continue;
                            }
                            songs.add(song);
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                songsLiveData.postValue(songs);
        })
                .subscribeOn(Schedulers.computation())
                .subscribe(new Consumer<Object>() {
                    // Both consumers are empty, so results reach observers only through postValue
                    // and errors are dropped.
                    @Override
                    public void accept(Object o) {

                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    public final List<Integer> getChildIds(int parentId) {
        List<Integer> idList = new ArrayList<>();

        Cursor songCursor = null;
        if (context != null) {
            ContentResolver cr = context.getContentResolver();
            if (cr != null) {
                // The files table covers every file type, so the ids include subfolders and
                // non-audio files, which the audio query filters out later.
                Uri uri = MediaStore.Files.getContentUri("external");
                // parentId is an int, so appending it to the selection text adds only digits and
                // an optional sign.
                String selection = MediaStore.Files.FileColumns.PARENT + " = " + parentId;
                String[] columns = new String[]{MediaStore.Files.FileColumns._ID};
                songCursor = cr.query(uri, columns, selection, null, null);
            }
        }

        if (songCursor != null) {
            // Index 0 is _id, the only column in the projection.
            int column = 0;
            while (songCursor.moveToNext()) {
                try {
                    int id = songCursor.getInt(column);
                    idList.add(id);
                } catch (Exception e) {
                    songCursor.close();
                }
            }
            songCursor.close();
        }

        return idList;
    }


    /**
     * Runs the same audio query as loadSongsByFolder, but synchronously, and examines only the
     * first sorted row: it returns true when that row has a duration. readSong may also create a
     * cache entry for that song.
     */
    public final boolean hasMusicInFolder(int parentId) {
        List<Integer> list = getChildIds(parentId);
        if (list.size() == 0) {
            return false;
        }

        Cursor cursor = null;
        StringBuilder where = new StringBuilder(127);
        where.append(MediaStore.Audio.Media._ID + " in (");
        for (int i = 0; i < list.size(); i++) {
            where.append(list.get(i));
            where.append(i == list.size() - 1 ? ") " : ",");
        }
        String selection = where.toString() + " AND " + MediaStore.Audio.Media.IS_MUSIC + " != 0 ";

        try {
            if (context != null) {
                ContentResolver resolver = context.getContentResolver();
                if (resolver != null) {
                    cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, selection, null, sortOrder);
                }
            }
        } catch (SecurityException ignored) {
        }

        // The finally closes the cursor, including on the early true return.
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()){
                    Song song = readSong(cursor);
                    if (song != null){
                        return true;
                    }
                }
            } finally {
                cursor.close();
            }
        }

        return false;
    }
}
