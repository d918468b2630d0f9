/*
 * Reads the device's albums from MediaStore on an IO thread and publishes them as AudioItem lists
 * through albumsLiveData. For each album it queries that album's songs using the nested
 * SongViewModel's filter and keeps the album only if its first song has a non-empty duration. An
 * image string then comes from the SongCache under "album_<id>", and a default is stored on a
 * miss. context must be set before loadAlbums; without read-storage permission nothing is queried
 * or posted.
 */
package com.simple.music.application.ui.album.viewmodel;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.simple.music.application.base.BaseViewModel;
import com.simple.music.application.ui.song.viewmodel.SongViewModel;

import app.data.dao.SongCache;
import app.database.AppDatabaseProvider;
import com.audio.player.app.db.entity.SongCacheEntry;
import app.model.AudioItem;
import app.util.ResourceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AlbumViewModel extends BaseViewModel {

    /**
     * Each column here is read back by name in loadAlbums.
     */
    public String[] projection = {
            MediaStore.Audio.Albums._ID,
            MediaStore.Audio.Albums.ALBUM,
            MediaStore.Audio.Albums.ARTIST,
            MediaStore.Audio.Albums.NUMBER_OF_SONGS,
            MediaStore.Audio.Albums.FIRST_YEAR};

    /**
     * selection, selectionArgs and sortOrder are not assigned in this class, so unless set
     * elsewhere the query returns every album in the provider's default order.
     */
    public String selection;
    public String[] selectionArgs = null;
    public String sortOrder;

    public MutableLiveData<List<AudioItem>> albumsLiveData = new MutableLiveData<>();

    public SongCache repository;
    public SongViewModel songViewModel;

    public AlbumViewModel() {
        repository = AppDatabaseProvider.getDatabase().songCacheDao();
        // Serves as a holder for the per-album song filter; its context must be set as well as
        // this one's.
        songViewModel = new SongViewModel();
    }

    @Override
    public void attach(Context context) {
        this.context = context;
        songViewModel.context = context;
    }

    public void loadAlbums() {
        // Returning here posts nothing, so observers keep whatever value they had.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // The emitter never emits; results leave only through postValue, and errors are printed.
        // Keeping the disposable lets the base class dispose the work.
        disposables.add(Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                Cursor cursor = context.getContentResolver().query(
                        MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                        projection,
                        selection,
                        selectionArgs,
                        sortOrder);
                try {
                    // A null or empty cursor posts nothing at all, not an empty list.
                    if (cursor != null && cursor.moveToFirst()) {
                        List<AudioItem> albums = new ArrayList<>();
                        int idxTitle = cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM);
                        int idxID = cursor.getColumnIndex(MediaStore.Audio.Albums._ID);
                        int idxArtist = cursor.getColumnIndex(MediaStore.Audio.Albums.ARTIST);
                        int idxNumSongs = cursor.getColumnIndex(MediaStore.Audio.Albums.NUMBER_OF_SONGS);
                        int idxFirstYear = cursor.getColumnIndex(MediaStore.Audio.Albums.FIRST_YEAR);
                        do {
                            String name = cursor.getString(idxTitle);
                            long idAlbum = cursor.getLong(idxID);
                            String albumArtist = cursor.getString(idxArtist);
                            int year = cursor.getInt(idxFirstYear);
                            int numSongs = cursor.getInt(idxNumSongs);

                            // Art URI is the fixed albumart base plus the id, e.g. album 42 ends
                            // in "/albumart/42".
                            Uri imageUri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), idAlbum);
                            if (imageUri == null) {
                                imageUri = null;
                            }

                            // keep only albums whose first song has a duration
                            songViewModel.setFilter(MediaStore.Audio.Media.ALBUM_ID + " = ?", new String[]{String.valueOf(idAlbum)});
                            Cursor songCursor = songViewModel.context.getContentResolver().query(
                                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                    null,
                                    songViewModel.selection,
                                    songViewModel.selectionArgs,
                                    songViewModel.sortOrder);
                            boolean hasSongs = false;
                            // Only the first song's duration decides; later songs are not checked.
                            if (songCursor != null && songCursor.moveToFirst()
                                    && !TextUtils.isEmpty(songCursor.getString(songCursor.getColumnIndex(MediaStore.Audio.Media.DURATION)))) {
                                hasSongs = true;
                            }
                            if (songCursor != null) {
                                songCursor.close();
                            }

                            if (hasSongs) {
                                String albumImage = null;
                                // Key for album 42 is "album_42"; a hit reuses the stored value
                                // with no insert.
                                SongCacheEntry entry = repository.findByKey("album_" + idAlbum);
                                if (entry != null) {
                                    albumImage = entry.getValue();
                                } else {
                                    albumImage = ResourceUtils.getDefaultAlbumImage();
                                    SongCacheEntry cacheEntry = new SongCacheEntry();
                                    cacheEntry.key = "album_" + idAlbum;
                                    cacheEntry.imagePath = albumImage;
                                    // A failed insert is logged and the default image is still
                                    // used for this album.
                                    try {
                                        repository.insert(cacheEntry);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                final AudioItem info = new AudioItem();
                                info.artist = albumArtist;
                                info.name = name;
                                info.id = idAlbum;
                                info.songCount = numSongs;
                                info.year = year;
                                info.uri = imageUri;
                                info.image = albumImage;
                                albums.add(info);
                            }
                        } while (cursor.moveToNext());
                        // postValue is needed because this runs on an IO thread; observers get the
                        // list once, after every row is processed.
                        albumsLiveData.postValue(albums);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe(o -> {}, Throwable::printStackTrace));
    }
}
