/*
 * Robolectric tests of the Room database obtained through AppDatabaseProvider. They cover
 * playlists, songs in playlists and favourites, equalizer presets, the song cover cache, and a
 * second emission of the song list after an insert. setUp sets BaseApplication.context, gets the
 * database and clears every table, while tearDown closes it and nulls the provider's instance. DAO
 * calls go through io, which runs them on one worker thread and waits for the result.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.audio.player.app.db.entity.SongCacheEntry;
import com.simple.music.application.BaseApplication;
import com.simple.music.application.database.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.data.dao.EqualizerDaoImpl;
import app.data.dao.FavoritesDao;
import app.data.dao.FavoritesDaoImpl;
import app.data.dao.SongCache;
import app.data.model.EqualizerPreset;
import app.database.dao.TrackListDaoImpl;
import app.database.entity.PlayList;
import app.database.model.Song;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.TestSubscriber;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DatabaseTest {

    /**
     * A single thread runs DAO calls in the order they are submitted; it is static and shared by
     * all tests.
     */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    private AppDatabase db;

    /** Room refuses queries on the main thread, and the test runs on it: the DAO calls run on IO. */
    private static <T> T io(Callable<T> job) throws Exception {
        // get blocks until the job ends and rethrows any failure wrapped in an ExecutionException.
        return IO.submit(job).get();
    }

    /**
     * The title comes from the id, so song 7 is titled Song 7.
     */
    private static Song song(long songId, long playListId) {
        Song song = new Song();
        song.songId = songId;
        song.playListId = playListId;
        song.title = "Song " + songId;
        song.duration = "1000";
        return song;
    }

    @Before
    public void setUp() throws Exception {
        BaseApplication.context = RuntimeEnvironment.getApplication();
        db = AppDatabaseProvider.getDatabase();
        io(() -> {
            // Room's clearAllTables may not run on the main thread, so it also goes through io.
            db.clearAllTables();
            return null;
        });
    }

    @After
    public void tearDown() {
        db.close();
        // Nulling the instance field means the next setUp does not get the database that was just
        // closed.
        AppDatabaseProvider.instance = null;
    }

    @Test
    public void playListCreatedRenamedDeleted() throws Exception {
        TrackListDaoImpl dao = (TrackListDaoImpl) db.trackListDao();
        PlayList list = new PlayList();
        list.name = "Road";
        // insert returns the new row id, which is written back into list.id so the later update
        // and delete target that row.
        list.id = io(() -> dao.insert(list));
        assertTrue(list.id > 0);
        // Also checks that the database is stored as a file named SimpleMusic.db.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("SimpleMusic.db").exists());

        list.name = "Trip";
        // update and delete return the number of rows changed, here 1 for the single list.
        assertEquals(1, (int) io(() -> dao.update(list)));
        // blockingFirst takes only the first emission of the query stream.
        List<PlayList> lists = io(() -> dao.getAll().blockingFirst());
        assertEquals(1, lists.size());
        assertEquals("Trip", lists.get(0).getName());

        assertEquals(1, (int) io(() -> dao.delete(list)));
        assertTrue(io(() -> dao.getAll().blockingFirst()).isEmpty());
    }

    @Test
    public void songAddedToPlayListAndCounted() throws Exception {
        FavoritesDao dao = db.favoritesDao();
        assertTrue(io(() -> ((FavoritesDaoImpl) dao).insert(song(7L, 3L))) > 0);
        // Song 8 goes into playlist 4, so the queries on playlist 3 below show that results are
        // filtered by playlist.
        io(() -> ((FavoritesDaoImpl) dao).insert(song(8L, 4L)));

        assertEquals(1, (int) io(() -> dao.countByPlayListId(3L)));
        assertEquals(1, io(() -> dao.songsBySongIdAndPlaylistId(7L, 3L)).size());
        assertTrue(io(() -> dao.songsBySongIdAndPlaylistId(8L, 3L)).isEmpty());
        List<Song> songs = io(() -> dao.songsByPlaylistId(3L).blockingFirst());
        assertEquals(1, songs.size());
        assertEquals("Song 7", songs.get(0).getTitle());
    }

    @Test
    public void favouriteAddedAndRemoved() throws Exception {
        FavoritesDao dao = db.favoritesDao();
        // Playlist id -1 is the id these tests use for favourites.
        io(() -> ((FavoritesDaoImpl) dao).insert(song(7L, -1L)));
        assertEquals(1, (int) io(() -> dao.countByPlayListId(-1L)));

        assertEquals(1, (int) io(() -> dao.deleteBySongAndPlaylist(7L, -1L)));
        assertEquals(0, (int) io(() -> dao.countByPlayListId(-1L)));
    }

    @Test
    public void loadAllEmitsAgainAfterInsert() throws Exception {
        // The subscription stays open: the first emission is the empty table, and the insert below
        // must cause a second emission that holds song 7.
        TestSubscriber<List<Song>> subscriber = db.songDao().loadAll().subscribeOn(Schedulers.io()).test();
        subscriber.awaitCount(1);
        assertTrue(subscriber.values().get(0).isEmpty());

        io(() -> ((FavoritesDaoImpl) db.favoritesDao()).insert(song(7L, -1L)));
        subscriber.awaitCount(2);
        // After waiting for two values, this checks that no third emission arrived.
        assertEquals(2, subscriber.valueCount());
        assertEquals(7L, subscriber.values().get(1).get(0).songId);
        subscriber.dispose();
    }

    @Test
    public void equalizerPresetSavedAndReadBack() throws Exception {
        EqualizerDaoImpl dao = (EqualizerDaoImpl) db.equalizerDao();
        EqualizerPreset preset = new EqualizerPreset();
        preset.name = "Custom";
        preset.slider0 = 300;
        preset.slider4 = -150;
        io(() -> {
            dao.insert(Collections.singletonList(preset));
            return null;
        });
        // slider2 is changed after the insert, so reading 600 back shows that update wrote it;
        // slider0 and slider4 come from the insert.
        preset.slider2 = 600;
        assertEquals(1, (int) io(() -> dao.update(preset)));

        EqualizerPreset read = io(() -> dao.loadAll().blockingFirst()).get(0);
        assertEquals("Custom", read.name);
        assertEquals(300, read.slider0);
        assertEquals(600, read.slider2);
        assertEquals(-150, read.slider4);
    }

    @Test
    public void songCacheKeyReturnsCoverPath() throws Exception {
        SongCache cache = db.songCache();
        SongCacheEntry entry = new SongCacheEntry();
        entry.key = "song_7";
        entry.imagePath = "/covers/7.jpg";
        io(() -> {
            cache.insert(entry);
            return null;
        });

        // findByKey and get both look up the entry by key and return the same image path through
        // different getters; an unknown key gives null.
        assertEquals("/covers/7.jpg", io(() -> cache.findByKey("song_7")).getPath());
        assertEquals("/covers/7.jpg", io(() -> cache.get("song_7")).getImage());
        assertNull(io(() -> cache.findByKey("song_8")));
    }
}
