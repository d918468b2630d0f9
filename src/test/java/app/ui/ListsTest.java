/*
 * Drives the song, search, album, artist, folder and mini-player screens under Robolectric as a
 * user would. Each test first fills the media store through StartTest. It then opens MainActivity
 * with StartTest.openMain, taps rows of RecyclerViews, and checks either the adapter data or the
 * intents sent to MusicPlayerService. The app loads its lists off the main thread, so every check
 * goes through until, which keeps idling the main looper until a condition holds; tick also moves
 * the looper clock on. played and lastStarted take the recorded started-service intents and hand
 * the last one to the service's onStartCommand themselves.
 */
package app.ui;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.music.application.StartTest;
import com.simple.music.application.service.MusicPlayerService;
import com.simple.music.application.ui.album.AlbumDetailActivity;
import com.simple.music.application.ui.album.AlbumFragment;
import com.simple.music.application.ui.album.viewmodel.AlbumViewModel;
import com.simple.music.application.ui.artist.ArtistDetailActivity;
import com.simple.music.application.ui.folder.FolderDetailActivity;
import com.simple.music.application.ui.main.MainActivity;
import com.simple.music.application.ui.main.SearchActivity;
import com.simple.music.application.ui.play.PlayerActivity;
import com.simple.music.application.view.PlayerSmallView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.adapter.ArtistAdapter;
import app.adapter.FolderAdapter;
import app.binding.adapter.SongAdapter;
import app.database.AppDatabaseProvider;
import app.database.model.Song;
import app.model.holder.LongHolder;
import app.ui.artist.ArtistFragment;
import app.ui.folder.FolderFragment;
import app.ui.song.SongFragment;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import play.mp3.free.music.player.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The list screens driven as a user would: songs, play all, search, albums, artists, folders, mini player. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ListsTest {

    /**
     * The Robolectric application, used for content-resolver deletes and for reading and clearing
     * the recorded started services.
     */
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Reset before each test so an earlier test's database and running flag don't carry over;
        // fillMediaStore repeats this through newProcess.
        AppDatabaseProvider.instance = null;
        MusicPlayerService.serviceRunning = false;
    }

    @Test
    public void songsTabListsTheSongsAndATapPlaysOne() throws Exception {
        StartTest.fillMediaStore(StartTest.wavFolder("Alpha", "Beta", "Gamma"));
        MainActivity main = StartTest.openMain();
        SongFragment songs = (SongFragment) main.fragments.get(0);
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), titles(songs.songAdapter.getData()));

        // Adapter position 0 is the header, so position 2 is the second song, Beta.
        click(songs.binding.list, 1 + 1); // below the header
        // The queue holds all three songs, so the tap queues the whole list and starts at the
        // tapped song.
        played(main, songs.playerService, "Beta");
        assertEquals(3, songs.playerService.playQueue.size());
    }

    @Test
    public void playAllPlaysTheListFromTheFirstSong() throws Exception {
        StartTest.fillMediaStore(StartTest.wavFolder("Alpha", "Beta"));
        MainActivity main = StartTest.openMain();
        SongFragment songs = (SongFragment) main.fragments.get(0);
        // playButton sits in the list header and plays the list from its first song.
        songs.playButton.performClick();
        played(main, songs.playerService, "Alpha");
        main.binding.playAllLayout.performClick(); // the toolbar's bar, shown once the header has scrolled away
        // lastStarted inside played cleared the earlier intents, so this checks the new intent
        // from the toolbar bar alone.
        played(main, songs.playerService, "Alpha");
    }

    @Test
    public void searchFiltersAsTypedAndATapPlaysTheFilteredList() throws Exception {
        StartTest.fillMediaStore(StartTest.wavFolder("Morning Song", "Evening Song", "Night Tune"));
        MainActivity main = StartTest.openMain();
        main.binding.searchImage.performClick();
        // Robolectric only records the started activity, so the search screen is built from that
        // recorded intent.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        SongAdapter found = (SongAdapter) search.binding.list.getAdapter();
        // With no query typed, the search list holds all three songs.
        until(() -> found.getData().size() == 3);

        search.binding.searchEdit.setText("song");
        // Lowercase "song" matches both titles that contain "Song", so the match ignores case; the
        // expected order is Evening before Morning.
        until(() -> titles(found.getData()).equals(Arrays.asList("Evening Song", "Morning Song")));
        search.binding.searchEdit.setText("Night");
        until(() -> titles(found.getData()).equals(Arrays.asList("Night Tune")));

        // The search list has no header row, so position 0 is the only result.
        click(search.binding.list, 0);
        played(search, search.service, "Night Tune");
        // The queue is the filtered list only, one song, not the whole library.
        assertEquals(1, search.service.playQueue.size());
    }

    @Test
    @Config(qualifiers = "w200dp") // narrow, so that the gallery of two albums scrolls
    public void albumsOpenTheTappedAlbumsSongs() throws Exception {
        // library gives two albums: First (Alpha) and Second (Beta, Gamma).
        library();
        MainActivity main = StartTest.openMain();
        // bottom3 is the third tab, whose fragment is at index 2 of main.fragments.
        main.binding.bottom3.performClick();
        AlbumFragment albums = (AlbumFragment) main.fragments.get(2);
        until(() -> albums.albumAdapter.getData().size() == 2);
        // The album order isn't fixed, so second is the adapter index of album Second, either 0 or
        // 1.
        int second = albums.albumAdapter.getData().get(0).name.equals("Second") ? 0 : 1;

        // Add 1 to skip the header row.
        click(albums.binding.list, 1 + second);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The intent carries the album's adapter index as "position", the same index used for the
        // gallery scrolls below.
        assertEquals(second, intent.getIntExtra("position", -1));
        AlbumDetailActivity detail = Robolectric.buildActivity(AlbumDetailActivity.class, intent).setup().get();
        until(() -> {
            // Each round also moves the looper clock on by 10 ms, so time-driven work on the
            // detail screen can run before the songs are checked.
            tick();
            return titles(detail.songAdapter.getData()).equals(Arrays.asList("Beta", "Gamma"));
        });
        assertEquals("Second", detail.binding.titleText.getText().toString());
        // The action bar title stays empty; the album name is shown in titleText instead.
        assertEquals("", detail.getSupportActionBar().getTitle().toString());

        // to the other album and back to this one (cached): a song deleted from it reloads this album
        detail.binding.galleryList.smoothScrollToPosition(1 - second);
        // 1 - second is the other album's index (0 becomes 1 and 1 becomes 0), and that album
        // holds only Alpha.
        until(() -> {
            tick();
            return titles(detail.songAdapter.getData()).equals(Arrays.asList("Alpha"));
        });
        detail.binding.galleryList.smoothScrollToPosition(second);
        until(() -> {
            tick();
            return titles(detail.songAdapter.getData()).equals(Arrays.asList("Beta", "Gamma"));
        });
        // Deletes Beta, the first row, and posts the event; the album should reload to Gamma alone
        // while the title stays Second.
        delete(detail.songAdapter.getData().subList(0, 1));
        until(() -> titles(detail.songAdapter.getData()).equals(Arrays.asList("Gamma")));
        assertEquals("Second", detail.binding.titleText.getText().toString());
    }

    @Test
    public void aFailedAlbumQueryDoesNotCrash() throws Exception {
        library();
        // The view model is used without any activity, so the read permission is granted directly.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        List<Throwable> unhandled = new ArrayList<>();
        // Collects any RxJava error that reaches the global handler instead of crashing the test.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        // A trampoline IO scheduler makes loadAlbums run its query at once on the test thread, so
        // any error has happened before the assertion.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            AlbumViewModel albums = new AlbumViewModel();
            albums.attach(app);
            // The selection names a column the media store doesn't have, so the album query fails.
            albums.selection = "no_such_column = 1";
            albums.loadAlbums();
        } finally {
            // Reset in finally so the replaced handlers don't leak into later tests, even if
            // attach or loadAlbums throws.
            RxJavaPlugins.reset();
        }
        // An empty list means the failed query was handled inside the chain; comparing with an
        // empty list prints any collected errors when the assertion fails.
        assertEquals(new ArrayList<Throwable>(), unhandled);
    }

    @Test
    public void artistsGridOpensTheArtistPage() throws Exception {
        library();
        MainActivity main = StartTest.openMain();
        main.binding.bottom4.performClick();
        ArtistFragment artists = (ArtistFragment) main.fragments.get(3);
        ArtistAdapter adapter = (ArtistAdapter) artists.binding.list.getAdapter();
        until(() -> adapter.getData().size() == 2);
        // Like the albums, the artist order isn't fixed, so bob is Bob's adapter index.
        int bob = adapter.getData().get(0).name.equals("Bob") ? 0 : 1;

        click(artists.binding.list, 1 + bob);
        ArtistDetailActivity detail = Robolectric.buildActivity(ArtistDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Bob's page lists his two songs, Beta and Gamma.
        until(() -> titles(detail.songAdapter.getData()).equals(Arrays.asList("Beta", "Gamma")));
        assertEquals("Bob", detail.binding.artistNameText.getText().toString());
    }

    @Test
    public void foldersOpenAFoldersSongs() throws Exception {
        library();
        MainActivity main = StartTest.openMain();
        main.binding.bottom5.performClick();
        FolderFragment folders = (FolderFragment) main.fragments.get(4);
        FolderAdapter adapter = (FolderAdapter) folders.binding.list.getAdapter();
        until(() -> adapter.getData().size() == 2);
        // A folder's path here is its name under the temp root, and folder b holds two songs.
        int b = adapter.getData().get(0).path.equals("b") ? 0 : 1;
        assertEquals(2, adapter.getData().get(b).count);

        click(folders.binding.list, 1 + b);
        FolderDetailActivity detail = Robolectric.buildActivity(FolderDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The folder page lists Gamma before Beta.
        until(() -> titles(detail.songAdapter.getData()).equals(Arrays.asList("Gamma", "Beta")));
        assertEquals("b", detail.binding.titleText.getText().toString());

        // Deletes every song in the folder, working from a copy of the adapter's list; the page
        // should then be empty.
        delete(new ArrayList<>(detail.songAdapter.getData()));
        until(() -> detail.songAdapter.getData().isEmpty());
    }

    @Test
    public void miniPlayerShowsTheCurrentSongAndTogglesPlay() throws Exception {
        StartTest.fillMediaStore(StartTest.wavFolder("Alpha", "Beta"));
        MainActivity main = StartTest.openMain();
        SongFragment songs = (SongFragment) main.fragments.get(0);
        // The same service instance that StartTest.bindServiceForReal handed out to every binder.
        MusicPlayerService service = songs.playerService;
        click(songs.binding.list, 1 + 1);
        played(main, service, "Beta");
        // paused on the player screen (Robolectric's audio track would otherwise end the song at once)
        service.onStartCommand(new Intent(app, MusicPlayerService.class).setAction("com.eclipse.music.action.playpause"), 0, 2);
        PlayerSmallView mini = main.binding.playerSmallView;
        ImageView button = mini.binding.btnPlayPauseSmall;
        // Waits until the mini player shows Beta and is visible, ticking the clock each round.
        until(() -> {
            tick();
            return mini.binding.titleText.getText().toString().equals("Beta") && mini.getVisibility() == View.VISIBLE;
        });
        // The play icon is shown because the song was paused just above.
        assertEquals(R.drawable.play_small, shadowOf(button.getDrawable()).getCreatedFromResId());

        button.performClick();
        // The mini player's button sends the playpause action as a started-service intent, which
        // the test then delivers.
        Intent toggle = lastStarted();
        assertEquals("com.eclipse.music.action.playpause", toggle.getAction());
        service.onStartCommand(toggle, 0, 3);
        assertTrue(service.isPlaying());
        assertEquals(R.drawable.pause_small, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        service.onStartCommand(lastStarted(), 0, 4);
        assertFalse(service.isPlaying());
        assertEquals(R.drawable.play_small, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    /** Alpha (Ann, album First) in folder a; Beta and Gamma (Bob, album Second) in folder b. */
    static void library() throws Exception {
        // fillMediaStore on an empty temp folder registers the provider and resets state without
        // inserting anything, so only the three songs below exist.
        StartTest.fillMediaStore(Files.createTempDirectory("none").toFile());
        File root = Files.createTempDirectory("music").toFile();
        song(root, "a", "Alpha", "Ann", "First");
        song(root, "b", "Beta", "Bob", "Second");
        song(root, "b", "Gamma", "Bob", "Second");
    }

    static void song(File root, String folder, String title, String artist, String album) throws Exception {
        // The folder is the file's parent directory under root, so Beta and Gamma share folder b.
        File file = new File(root, folder + "/" + title + ".wav");
        file.getParentFile().mkdirs();
        // One second of 440 Hz audio, which matches the DURATION of 1000 ms set below.
        StartTest.writeWav(file, 440, 1);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.ARTIST, artist);
        values.put(MediaStore.Audio.Media.ALBUM, album);
        values.put(MediaStore.Audio.Media.DURATION, 1000);
        // Unlike fillMediaStore, these rows carry artist and album, which the album and artist
        // screens group by.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Deletes the songs from the media store and posts the event, as the song sheet's delete does. */
    void delete(List<Song> songs) {
        // Each song is deleted by its own URI, but one event is posted with the first song's id;
        // the list must not be empty, or get(0) throws.
        for (Song song : songs) app.getContentResolver().delete(Uri.parse(song.getUri()), null, null);
        EventBus.getDefault().post(new LongHolder(songs.get(0).id));
    }

    /** The service got SETDATAOFFLINEPLAYER for the queue at the tapped song, and the player screen opened. */
    void played(android.app.Activity from, MusicPlayerService service, String title) {
        Intent start = lastStarted();
        // The song tap starts the service with this action and opens the player screen.
        assertEquals("com.eclipse.music.ACTION.SETDATAOFFLINEPLAYER", start.getAction());
        assertEquals(PlayerActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        // Delivered by hand because a started-service request is only recorded, not run.
        service.onStartCommand(start, 0, 1);
        assertEquals(title, service.getCurrentSong().getTitle());
        assertTrue(service.isPlaying());
    }

    /** The last startService intent (Robolectric also records each bindService as started), then forgets them. */
    Intent lastStarted() {
        // Copied before clearing, since clearing empties the recorded list.
        List<Intent> started = new ArrayList<>(shadowOf(app).getAllStartedServices());
        shadowOf(app).clearStartedServices();
        // With nothing recorded, a blank Intent is returned, so a check on its action fails as an
        // assertion rather than an index error.
        return started.isEmpty() ? new Intent() : started.get(started.size() - 1);
    }

    static List<String> titles(List<Song> songs) {
        List<String> titles = new ArrayList<>();
        for (Song song : songs) titles.add(song.getTitle());
        return titles;
    }

    static void click(RecyclerView list, int position) {
        // The row may not be laid out yet, and findViewHolderForAdapterPosition returns null until
        // it is.
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Lets the clock run on 10 ms for the player's playback thread. */
    static void tick() {
        try {
            // A short real sleep lets the playback thread run before the looper clock is moved on.
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
    }

    static void until(BooleanSupplier done) {
        // At most 200 rounds of StartTest.idle, each sleeping 20 ms, so about 4 seconds before
        // giving up; the extra idle runs anything the last change posted, and the assertion fails
        // the test if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) StartTest.idle();
        StartTest.idle();
        assertTrue(done.getAsBoolean());
    }
}
