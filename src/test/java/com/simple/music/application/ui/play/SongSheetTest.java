/*
 * Opens the per-song sheet from the songs tab and uses each of its entries, then checks the result
 * in the service's queue, the database, the intents started and system settings. Setup fills the
 * media store with A, B and C, opens MainActivity and waits in openSongsTab until the tab lists
 * all three songs and is bound to its service; tests that build their own MainActivity call
 * openSongsTab again. Database reads and writes go through DAOs on a worker thread via
 * PlayerScreenTest.bg, and intents the app starts are handed on with that class's deliver and
 * until helpers.
 */
package com.simple.music.application.ui.play;

import android.app.*;
import android.content.*;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.simple.music.application.service.MusicPlayerService;
import com.simple.music.application.ui.artist.ArtistDetailActivity;
import com.simple.music.application.ui.main.MainActivity;
import com.simple.music.application.ui.playlist.PlayListDetailActivity;
import app.ui.artist.ArtistFragment;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.io.File;
import java.util.Arrays;
import java.util.stream.Collectors;

import app.data.dao.*;
import app.database.AppDatabaseProvider;
import app.database.dao.TrackListDaoImpl;
import app.database.entity.PlayList;
import app.database.model.Song;
import app.ui.dialog.*;
import app.ui.song.SongFragment;
import play.mp3.free.music.player.R;

import static com.simple.music.application.StartTest.*;
import static com.simple.music.application.ui.play.PlayerScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The song sheet (SongMoreDialog) opened from a song's more button on the songs tab, each entry used as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = HeldAudioTrack.class)
public class SongSheetTest {

    Application app = RuntimeEnvironment.getApplication();
    MainActivity main;
    SongFragment songTab;
    /**
     * Set by openSongsTab, which tests call again when they build their own MainActivity.
     */
    MusicPlayerService service;

    void openSongsTab(MainActivity screen) {
        main = screen;
        songTab = (SongFragment) main.fragments.get(0);
        // Waits until the songs tab lists the three songs and has bound its service; service is
        // read only afterwards, since it is null before binding.
        until(() -> songs(main).size() == 3 && songTab.playerService != null);
        service = songTab.playerService;
    }

    @Before
    public void setUp() throws Exception {
        // Every test starts from songs A, B and C, with nothing tapped yet.
        fillMediaStore(wavFolder("A", "B", "C"));
        openSongsTab(openMain());
    }

    SongMoreDialog sheet(int song) {
        // Song i sits at row i + 1; its more button opens the sheet, found under its class name as
        // tag in the tab's child fragment manager, and the title check makes sure the right song's
        // sheet opened.
        tap(songTab.binding.list, song + 1, R.id.item_more);
        SongMoreDialog sheet = (SongMoreDialog) songTab.getChildFragmentManager().findFragmentByTag(SongMoreDialog.class.getName());
        assertEquals(songs(main).get(song).getTitle(), sheet.binding.titleText.getText().toString());
        return sheet;
    }

    static long newPlayList() throws Exception {
        PlayList list = new PlayList();
        list.name = "Road";
        // Inserts a playlist named Road and returns the id insert gives; insert is reached through
        // the TrackListDaoImpl cast.
        return bg(() -> ((TrackListDaoImpl) AppDatabaseProvider.getDatabase().trackListDao()).insert(list));
    }

    static int rows(long songId, long playListId) throws Exception {
        FavoritesDao dao = AppDatabaseProvider.getDatabase().favoritesDao();
        // Counts the stored rows that tie the song to that playlist; -1 selects the favourites in
        // these tests.
        return bg(() -> dao.songsBySongIdAndPlaylistId(songId, playListId)).size();
    }

    @Test
    public void playNextPutsTheSongAfterTheCurrentOne() {
        // Plays A first, so there is a current song for play next to follow.
        tap(songTab.binding.list, 1, 0);
        deliver(service);
        assertEquals("A", service.getCurrentSong().getTitle());

        // Sheet for C: play next puts C directly after A, so the queue becomes [A, C, B] and A
        // stays current at index 0.
        sheet(2).binding.nextSongLayout.performClick();
        idle();
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertEquals("[A, C, B]", titles(service.playQueue));
        assertEquals(0, service.currentIndex);
    }

    /** How many songs the playlists tab counts in each list. */
    static String counts(long... playListIds) throws Exception {
        FavoritesDao dao = AppDatabaseProvider.getDatabase().favoritesDao();
        // Gives the counts in the order of the ids passed, e.g. "[1, 1, 1]" for two playlists and
        // the favourites.
        return bg(() -> Arrays.stream(playListIds).map(dao::countByPlayListId).boxed().collect(Collectors.toList())).toString();
    }

    @Test
    public void oneSongInTwoPlaylistsAndFavourite() throws Exception {
        long[] lists = {newPlayList(), newPlayList()};
        // B is added to the first list, then the second, then the first again; the third round
        // only brings the already-exists toast.
        int[] chosen = {0, 1, 0};
        String[] toasts = {"Success", "Success", "Data already exists"};
        for (int i = 0; i < 3; i++) {
            // Clearing old toasts makes the wait below end on this round's toast, not on the
            // previous one.
            ShadowToast.reset();
            sheet(1).binding.addToPlayingLayout.performClick();
            idle();
            ChoosePlayListDialog choose = (ChoosePlayListDialog) songTab.getChildFragmentManager().findFragmentByTag(ChoosePlayListDialog.class.getName());
            // The choice list loads later; both playlists must be listed before one is tapped.
            until(() -> choose.binding.list.getAdapter().getItemCount() == 2);
            tap(choose.binding.list, chosen[i], 0);
            until(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            // Each round opens a fresh choice dialog, so the current one is dismissed first.
            choose.dismiss();
        }

        // Row 2 plays B; the player screen is then built from the intent main started.
        tap(songTab.binding.list, 2, 0);
        deliver(service);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Waits until the service's cached list holds two entries before checking the favourite
        // state.
        until(() -> service.cachedSongs != null && service.cachedSongs.size() == 2);
        // Being in two playlists does not make B a favourite: the button starts off, and the first
        // tap turns it on.
        assertFalse(service.isCurrentFavorite());
        assertEquals(R.drawable.favorite_off, shadowOf(player.binding.favoriteButton.getDrawable()).getCreatedFromResId());
        player.binding.favoriteButton.performClick();
        until(() -> service.isCurrentFavorite());
        assertEquals(player.getString(R.string.txt_add_to_love_song_done), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favorite_on, shadowOf(player.binding.favoriteButton.getDrawable()).getCreatedFromResId());
        // One row each in both playlists and in the favourites.
        assertEquals("[1, 1, 1]", counts(lists[0], lists[1], -1));

        Intent open = new Intent(app, PlayListDetailActivity.class).putExtra(PlayListDetailActivity.EXTRA_PLAYLIST_ID, lists[0]);
        // Opens the first playlist's detail screen by id; it lists B and nothing else.
        PlayListDetailActivity detail = Robolectric.buildActivity(PlayListDetailActivity.class, open).setup().get();
        until(() -> detail.adapter.getData().size() == 1);
        assertEquals(songs(main).get(1).id, ((Song) detail.adapter.getData().get(0)).id);
        tap(detail.binding.list, 0, R.id.item_more);
        SongMoreDialog sheet = (SongMoreDialog) detail.getSupportFragmentManager().findFragmentByTag(SongMoreDialog.class.getName());
        // The remove entry is visible on a sheet opened from a playlist.
        assertEquals(View.VISIBLE, sheet.binding.removePlayingLayout.getVisibility());
        sheet.binding.removePlayingLayout.performClick();
        until(() -> detail.adapter.getData().isEmpty());
        // Removing takes B out of that playlist alone: the counts go from [1, 1, 1] to [0, 1, 1].
        assertEquals("[0, 1, 1]", counts(lists[0], lists[1], -1));
    }

    @Test
    public void detailsShowTheSongAndOpenItsArtist() {
        sheet(1).binding.detailLayout.performClick();
        idle();
        SongDetailDialog details = (SongDetailDialog) songTab.getChildFragmentManager().findFragmentByTag("SongDetailDialog");
        assertEquals("B", details.binding.titleText.getText().toString());
        // The media store reports these songs' artist as MediaStore.UNKNOWN_STRING, and that
        // string is both shown and passed on as the artistName extra.
        assertEquals(MediaStore.UNKNOWN_STRING, details.binding.artistNameText.getText().toString());

        details.binding.jumpArtistsDetail.performClick();
        // The artist screen starts later; peek waits for it without taking it off the list that
        // getNextStartedActivity then reads.
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent artist = shadowOf(main).getNextStartedActivity();
        assertEquals(ArtistDetailActivity.class.getName(), artist.getComponent().getClassName());
        assertEquals(MediaStore.UNKNOWN_STRING, artist.getStringExtra("artistName"));
    }

    @Test
    public void shareSendsTheAudioFile() {
        sheet(1).binding.shareLayout.performClick();
        // Share wraps an ACTION_SEND in a chooser; the inner intent carries the song's content URI
        // as EXTRA_STREAM.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/mpeg", send.getType());
        assertEquals(Uri.parse(songs(main).get(1).getUri()), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void ringtoneAsksForWriteSettingsThenSetsItOnReturn() {
        // The controller is kept so the screen can be sent away to settings and brought back.
        ActivityController<MainActivity> back = Robolectric.buildActivity(MainActivity.class).setup();
        openSongsTab(back.get());
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        // With the write-settings app op denied, the tap opens the write-settings screen and
        // leaves the ringtone unset.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        sheet(1).binding.ringtoneLayout.performClick();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE));

        // Allowing the op and cycling the activity through stop and restart, as a return from
        // settings would, makes the pending choice apply, so B becomes the default ringtone.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        back.pause().stop().restart().start().resume();
        Uri ringtone = Uri.parse(songs(main).get(1).getUri());
        assertEquals(ringtone, RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE));

        // a file that the media store no longer holds leaves the ringtone as it was
        app.getContentResolver().delete(Uri.parse(songs(main).get(2).getUri()), null, null);
        sheet(2).binding.ringtoneLayout.performClick();
        assertEquals(ringtone, RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void openSheetsComeBackWhenTheScreenIsRecreated() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        openSongsTab(screen.get());
        // Leaves the add-to-playlist dialog open on the songs tab.
        sheet(1).binding.addToPlayingLayout.performClick();
        idle();
        // bottom4 switches to the artists tab, fragment 3, where the more button of row 1 opens a
        // second sheet.
        main.binding.bottom4.performClick();
        ArtistFragment artists = (ArtistFragment) main.fragments.get(3);
        until(() -> artists.binding.list.getAdapter().getItemCount() > 1);
        tap(artists.binding.list, 1, R.id.more);

        screen.recreate();
        idle();
        // Gathers the child fragments of every fragment in the recreated activity; both dialog
        // classes must be among them, and the failure message lists what was found.
        java.util.List<Class<?>> shown = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment tab : screen.get().getSupportFragmentManager().getFragments())
            for (androidx.fragment.app.Fragment sheet : tab.getChildFragmentManager().getFragments()) shown.add(sheet.getClass());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(ChoosePlayListDialog.class, PlayMoreDialog.class)));
    }

    @Test
    public void deleteRemovesTheFileAndTheListsReload() {
        // Plays A, so the queue holds all three songs before B is deleted.
        tap(songTab.binding.list, 1, 0);
        deliver(service);
        // The file path is taken before deletion, for the existence check afterwards.
        File file = new File(songs(main).get(1).getPath());
        sheet(1).binding.deleteLayout.performClick();
        // The confirm dialog shows the song's title as its message.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("B", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion and the reload finish later; the wait ends once the songs tab lists two songs.
        until(() -> songs(main).size() == 2);

        assertEquals("[A, C]", titles(songs(main)));
        assertFalse(file.exists());
        // The playing queue loses B as well.
        assertEquals("[A, C]", titles(service.playQueue));
    }
}
