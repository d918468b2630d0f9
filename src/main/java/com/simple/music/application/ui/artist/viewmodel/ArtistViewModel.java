/*
 * Builds the artist list from the MediaStore artists table on an IO thread and posts it to the
 * artists LiveData. Each row becomes an Album with its id, name, album count and track count, and
 * it takes its image from the song cache entry keyed by "artist_" plus the id. When no entry
 * exists, the default artist image is used and a new entry is stored. Nothing loads without read
 * storage permission.
 */
package com.simple.music.application.ui.artist.viewmodel;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.MediaStore;

import com.simple.music.application.base.BaseViewModel;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import app.database.AppDatabaseProvider;
import app.data.dao.SongCache;
import com.audio.player.app.db.entity.SongCacheEntry;
import app.model.Album;
import app.util.ResourceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ArtistViewModel extends BaseViewModel {

    /**
     * Holds one Album per artist row of the MediaStore table.
     */
    public MutableLiveData<List<Album>> artists = new MutableLiveData<>();

    @Override
    public void loadData() {
        loadArtists();
    }

    public void loadArtists() {

        SongCache songCache = AppDatabaseProvider.getDatabase().songCacheDao();

        // Without the permission the method returns before any work, so observers get no new
        // value.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // The subscription is kept in disposables. Results reach observers only through postValue,
        // so the success consumer does nothing and errors are only printed.
        disposables.add(Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                Cursor mCursor = context.getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, null, null, null, null);
                // A null cursor or an empty table posts nothing; an empty cursor is still closed.
                if (mCursor != null && mCursor.moveToFirst()) {
                    try {
                        List<Album> artistList = new ArrayList<>();
                        // Column indexes are looked up once before the loop and reused for every
                        // row.
                        int idColumnIndex = mCursor.getColumnIndex(MediaStore.Audio.Artists._ID);
                        int titleColumnIndex = mCursor.getColumnIndex(MediaStore.Audio.Artists.ARTIST);
                        int numberOfAlbumsColumnIndex = mCursor.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_ALBUMS);
                        int numberOfTracksColumnIndex = mCursor.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_TRACKS);

                        do {
                            long thisId = mCursor.getLong(idColumnIndex);
                            String thisTitle = mCursor.getString(titleColumnIndex);
                            int thisNumberOfAlbums = mCursor.getInt(numberOfAlbumsColumnIndex);
                            int thisNumberOfTracks = mCursor.getInt(numberOfTracksColumnIndex);
                            Album artist = new Album(thisId, thisTitle, thisNumberOfAlbums, thisNumberOfTracks);
                            // Example: artist id 42 uses the key artist_42.
                            SongCacheEntry entry = songCache.findByKey("artist_" + thisId);
                            String artistImage;
                            // The first time an artist is seen it gets a new cache name.
                            if (entry == null) {
                                artistImage = ResourceUtils.getDefaultArtistImage();
                                SongCacheEntry songCacheEntry = new SongCacheEntry();
                                songCacheEntry.key = "artist_" + thisId;
                                songCacheEntry.imagePath = artistImage;
                                // A failed insert is only printed, and the artist still gets the
                                // default image for this load.
                                try {
                                    songCache.insert(songCacheEntry);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                artistImage = entry.getName();
                            }

                            artist.image = artistImage;
                            artistList.add(artist);
                        } while (mCursor.moveToNext());
                        // Posted once, from the background thread, after every row has been read.
                        artists.postValue(artistList);
                    } finally {
                        mCursor.close();
                    }
                } else if (mCursor != null) {
                    mCursor.close();
                }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(o -> {}, Throwable::printStackTrace));



    }
}
