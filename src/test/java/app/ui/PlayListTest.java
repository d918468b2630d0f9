/*
 * Exercises the playlists tab: listing playlists, opening one, and creating, renaming and deleting
 * lists. setUp resets the app's static state and fills the media store with three songs. openTab
 * opens the tab and waits until the adapter lists at least one playlist. Playlists and their songs
 * are written straight through the Room DAOs on a separate thread with offMain, and the UI is then
 * polled with ListsTest.until. Each dialog is looked up by tag in its fragment manager after one
 * idle.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.simple.music.application.StartTest;
import com.simple.music.application.service.MusicPlayerService;
import com.simple.music.application.ui.main.MainActivity;
import com.simple.music.application.ui.playlist.PlayListDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.dao.FavoritesDaoImpl;
import app.database.AppDatabaseProvider;
import app.database.dao.TrackListDaoImpl;
import app.database.entity.PlayList;
import app.database.model.Song;
import app.ui.dialog.CreatePlayListDialog;
import app.ui.dialog.PlayMoreDialog;
import app.ui.dialog.RenamePlayListDialog;
import app.ui.playlist.PlayListFragment;
import play.mp3.free.music.player.R;

import static app.ui.ListsTest.click;
import static app.ui.ListsTest.titles;
import static app.ui.ListsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The playlists tab: list, open, create, rename, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PlayListTest {

    /**
     * Set by openTab; null until a test calls it.
     */
    MainActivity main;
    PlayListFragment lists;

    @Before
    public void setUp() throws Exception {
        AppDatabaseProvider.instance = null;
        MusicPlayerService.serviceRunning = false;
        StartTest.fillMediaStore(StartTest.wavFolder("Alpha", "Beta", "Gamma"));
    }

    @Test
    public void playListsAreListedAndOneOpensWithItsSongs() {
        openTab();
        // Road is added after the tab is open, so the list has to pick up the new row on its own.
        long road = playList("Road");
        // subList(1, 3) gives the second and third songs, Beta and Gamma.
        for (Song song : StartTest.songs(main).subList(1, 3)) {
            // A song joins a list by being inserted through the favorites DAO with its playListId
            // set to that list.
            song.playListId = road;
            offMain(() -> ((FavoritesDaoImpl) AppDatabaseProvider.getDatabase().favoritesDao()).insert(song));
        }
        // The built-in Favourite list comes first, so Road is row 1 and should count its two
        // songs.
        until(() -> names().equals(Arrays.asList("Favourite", "Road")) && lists.playListAdapter.getData().get(1).songCount == 2);

        // Row 1 is Road, plus 1 for the header.
        click(lists.binding.list, 1 + 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // 0 is returned if the extra is missing, which would fail the comparison with road.
        assertEquals(road, intent.getLongExtra(PlayListDetailActivity.EXTRA_PLAYLIST_ID, 0));
        PlayListDetailActivity detail = Robolectric.buildActivity(PlayListDetailActivity.class, intent).setup().get();
        until(() -> titles(detail.adapter.getData()).equals(Arrays.asList("Beta", "Gamma")));
    }

    @Test
    public void createRefusesAnEmptyNameAndAddsANamedList() {
        openTab();
        lists.createImage.performClick();
        // Idling lets the dialog's fragment transaction commit, so it can be found by its tag.
        StartTest.idle();
        CreatePlayListDialog dialog = (CreatePlayListDialog) main.getSupportFragmentManager().findFragmentByTag(CreatePlayListDialog.class.getName());
        dialog.binding.createText.performClick();
        assertEquals("Input is empty", ShadowToast.getTextOfLatestToast());
        // The empty name is refused with a toast, and the dialog stays open.
        assertTrue(dialog.isAdded());

        dialog.binding.inputEdit.setText("Road");
        dialog.binding.createText.performClick();
        until(() -> names().equals(Arrays.asList("Favourite", "Road")));
        assertEquals("Success", ShadowToast.getTextOfLatestToast());

        // a create that fails says so and closes the dialog
        lists.createImage.performClick();
        StartTest.idle();
        CreatePlayListDialog failing = (CreatePlayListDialog) main.getSupportFragmentManager().findFragmentByTag(CreatePlayListDialog.class.getName());
        // With no repository, the create fails; the expected result is a Fail toast, the dialog
        // dismissed, and no new list.
        failing.playListViewModel.playListRepository = null; // the play list store is gone
        failing.binding.inputEdit.setText("Trip");
        failing.binding.createText.performClick();
        until(() -> "Fail".equals(ShadowToast.getTextOfLatestToast()) && !failing.isAdded());
        assertEquals(Arrays.asList("Favourite", "Road"), names());
    }

    @Test
    public void renameGivesTheListItsNewName() {
        playList("Road");
        openTab();
        // Row 1 is Road, after the built-in Favourite row.
        more(1).binding.renameLayout.performClick();
        StartTest.idle();
        RenamePlayListDialog dialog = (RenamePlayListDialog) main.getSupportFragmentManager().findFragmentByTag(RenamePlayListDialog.class.getName());
        dialog.binding.inputEdit.setText("Trip");
        dialog.binding.renameText.performClick();
        until(() -> names().equals(Arrays.asList("Favourite", "Trip")));
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesTheList() {
        playList("Road");
        playList("Trip");
        openTab();
        // Deleting row 1 removes Road and leaves Favourite and Trip.
        more(1).binding.deleteLayout.performClick();
        until(() -> names().equals(Arrays.asList("Favourite", "Trip")));
    }

    void openTab() {
        main = StartTest.openMain();
        main.binding.bottom2.performClick();
        lists = (PlayListFragment) main.fragments.get(1);
        // Waits until the adapter holds at least the built-in list.
        until(() -> !names().isEmpty());
    }

    /** Taps the "more" button of the list's row and returns the sheet it opens. */
    PlayMoreDialog more(int row) {
        // Row 0 is the header, so a list's row sits one position further down.
        until(() -> lists.binding.list.findViewHolderForAdapterPosition(1 + row) != null);
        View moreImage = lists.binding.list.findViewHolderForAdapterPosition(1 + row).itemView.findViewById(R.id.moreImage);
        moreImage.performClick();
        StartTest.idle();
        // The sheet is added to the fragment's child manager under the tag
        // "ArtistsItemMoreDialog".
        return (PlayMoreDialog) lists.getChildFragmentManager().findFragmentByTag("ArtistsItemMoreDialog");
    }

    static long playList(String name) {
        PlayList list = new PlayList();
        list.name = name;
        // The generated id is written on the worker thread; offMain joins that thread before
        // returning, so the value is visible when read below.
        offMain(() -> list.id = ((TrackListDaoImpl) AppDatabaseProvider.getDatabase().trackListDao()).insert(list));
        return list.id;
    }

    /** Room refuses the main thread. */
    static void offMain(Runnable work) {
        // Starts the work and joins it, so the caller continues only after the database call has
        // finished; an interrupt is rethrown unchecked.
        Thread thread = new Thread(work);
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    List<String> names() {
        List<String> names = new ArrayList<>();
        for (PlayList list : lists.playListAdapter.getData()) names.add(list.getName());
        return names;
    }
}
