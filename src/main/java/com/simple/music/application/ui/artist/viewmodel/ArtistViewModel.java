package com.simple.music.application.ui.artist.viewmodel;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.MediaStore;

import com.simple.music.application.base.BaseViewModel;

import d.b.k.h_2;
import d.n.p;

import app.database.AppDatabaseProvider;
import app.data.dao.SongCache;
import com.audio.player.app.db.dao.SongCacheDao;
import com.audio.player.app.db.entity.SongCacheEntry;
import com.audio.player.app.model.Artist;
import com.audio.player.app.util.ResourceUtils;

import h.a.l;
import h.a.z.a;

import java.util.ArrayList;
import java.util.List;

public class ArtistViewModel extends BaseViewModel {

    public p<List<Artist>> artists = new p<>();

    public void loadArtists() {

        SongCache sceSongCache = AppDatabaseProvider.getDatabase().songCacheDao();

        if (h_2.j_2.a(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        disposables.c(h.a.j_2.a((l<Object>) emitter -> {
                Cursor mCursor = context.getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, null, null, null, null);
                if (mCursor != null && mCursor.moveToFirst()) {
                    {
                        List<Artist> artistList = new ArrayList<>();
                        int idColumnIndex = mCursor.getColumnIndex(MediaStore.Audio.Artists._ID);
                        int titleColumnIndex = mCursor.getColumnIndex(MediaStore.Audio.Artists.ARTIST);
                        int numberOfAlbumsColumnIndex = mCursor.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_ALBUMS);
                        int numberOfTracksColumnIndex = mCursor.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_TRACKS);

                        do {
                            long thisId = mCursor.getLong(idColumnIndex);
                            String thisTitle = mCursor.getString(titleColumnIndex);
                            int thisNumberOfAlbums = mCursor.getInt(numberOfAlbumsColumnIndex);
                            int thisNumberOfTracks = mCursor.getInt(numberOfTracksColumnIndex);
                            Artist artist = new Artist(thisId, thisTitle, thisNumberOfAlbums, thisNumberOfTracks);
                            SongCacheEntry entry = sceSongCache.findByKey("artist_" + thisId);
                            String cacheName;
                            // The first time an artist is seen it gets a new cache name.
                            if (entry == null) {
                                cacheName = ResourceUtils.newCacheName();
                                SongCacheEntry songCacheEntry = new SongCacheEntry();
                                songCacheEntry.key = "artist_" + thisId;
                                songCacheEntry.name = cacheName;
                                try {
                                    ((SongCacheDao) sceSongCache).insert(songCacheEntry);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                cacheName = entry.getName();
                            }

                            artist.cachedName = cacheName;
                            artistList.add(artist);
                        } while (mCursor.moveToNext());
                        mCursor.close();
                        artists.a(artistList);
                    }
                }
        })
                .b(a.c)
                .b());



    }
}
