/*
 * Exercises the player screen through Robolectric as a user would, checking each control against
 * the MusicPlayerService behind it and against stored preferences. Before every test,
 * playFirstSong puts songs A, B and C in the media store, taps A on the songs tab, hands the
 * service the intent that tap started, and opens PlayerActivity from the intent MainActivity
 * started. Robolectric only records startService calls, so deliver passes the recorded intents to
 * onStartCommand, and until keeps the looper running because ExoPlayer and Rx work finish later.
 * The static helpers for rows, taps, waits and delivery are shared with SongSheetTest through a
 * static import.
 */
package com.simple.music.application.ui.play;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.view.*;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.simple.music.application.preferences.AppPreferences;
import com.simple.music.application.service.MusicPlayerService;
import com.simple.music.application.view.PlayerSmallView;
import com.simple.music.application.ui.main.*;
import com.simple.music.application.widget.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.*;
import java.util.stream.Collectors;
import java.util.function.BooleanSupplier;

import app.database.model.Song;
import app.ui.dialog.ChooseTimeDialog;
import app.ui.dialog.PlayQueueDialog;
import app.ui.song.SongFragment;
import app.ui.timer.SleepTimer;
import e.h.a.a.n.effects.BassFragment;
import e.h.a.a.n.effects.EqualizerFragment;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import play.mp3.free.music.player.R;
import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;

import static com.simple.music.application.StartTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The player screen a tap on a song opens: buttons, queue sheet, equalizer and bass pages; sleep timer and theme. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp", shadows = PlayerScreenTest.HeldAudioTrack.class)
public class PlayerScreenTest {

    /** Robolectric's AudioTrack takes a song at once, which ends it at once. Held: it takes nothing, the song stays put. */
    @Implements(AudioTrack.class)
    public static class HeldAudioTrack extends ShadowAudioTrack {
        @Implementation
        protected int native_write_native_bytes(ByteBuffer data, int position, int size, int format, boolean blocking) {
            return 0;
        }
    }

    Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so the theme test can pause and resume the player screen that is already open; player
     * is its activity until a test replaces it with reopen().
     */
    ActivityController<PlayerActivity> screen;
    PlayerActivity player;
    /**
     * The service the songs tab was bound to when A was tapped; tests read its player, queue,
     * favourite flag and audio effects directly.
     */
    MusicPlayerService service;
    /**
     * Tests read raw keys through its preferences field, so the key strings below must match the
     * ones the app writes.
     */
    AppPreferences prefs = AppPreferences.getInstance(app);

    /**
     * Runs work on a new single-thread executor and blocks until it returns, so the caller gets
     * its result, or an ExecutionException from Future.get if it failed; SongSheetTest uses it for
     * every database read and insert.
     */
    public static <T> T bg(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** The row at adapter position pos, laid out as on a phone. */
    public static View row(RecyclerView list, int pos) {
        // Lays the list out 1080 px wide with up to 5000 px of height so that rows get view
        // holders; findViewHolderForAdapterPosition gives null for a position not laid out, and
        // itemView then throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Clicks view id (0: the row itself) of row pos. */
    public static void tap(RecyclerView list, int pos, int id) {
        View row = row(list, pos);
        (id == 0 ? row : row.findViewById(id)).performClick();
        // Lets the click's follow-up work run through StartTest.idle before the caller checks its
        // effect.
        idle();
    }

    /** Hands the service each intent the app started it with, as Android would. */
    public static void deliver(MusicPlayerService service) {
        // getNextStartedService removes recorded intents in the order startService was called, so
        // the loop ends once every pending intent is handed on; each gets flags 0 and startId 1,
        // and idle runs after each one so work the command posted finishes before the next.
        for (Intent intent; (intent = shadowOf(service.getApplication()).getNextStartedService()) != null; idle()) {
            service.onStartCommand(intent, 0, 1);
        }
    }

    /** Lets time pass until the condition holds (ExoPlayer's thread waits on the clock, Rx threads on their work). */
    public static void until(BooleanSupplier condition) {
        // The condition is checked before each round, and the loop gives up silently after 100
        // rounds, about 1000 ms of main-looper time at 10 ms a round; a condition that is still
        // false leaves the caller's next assertion to fail.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Renders the titles as a list string, e.g. songs A, C, B become "[A, C, B]", the form the
     * queue assertions compare against.
     */
    public static String titles(List<Song> songs) {
        return songs.stream().map(Song::getTitle).collect(Collectors.toList()).toString();
    }

    @Before
    public void playFirstSong() throws Exception {
        // Every test begins with three songs titled A, B and C and with A playing on an open
        // player screen.
        fillMediaStore(wavFolder("A", "B", "C"));
        MainActivity main = openMain();
        SongFragment songTab = (SongFragment) main.fragments.get(0);
        // Adapter position 1 is the first song, A; throughout these tests the song at index i sits
        // at position i + 1.
        tap(songTab.binding.list, 1, 0);
        service = songTab.playerService;
        // The tap only recorded a startService call; handing that intent over is what makes the
        // service start playing.
        deliver(service);
        // The player screen is built from the very intent MainActivity started, so it receives
        // whatever extras the tap put there.
        screen = Robolectric.buildActivity(PlayerActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        player = screen.get();
        // ExoPlayer prepares on its own thread, so the test waits for STATE_READY before checking
        // the title.
        until(() -> service.player.getPlaybackState() == Player.STATE_READY);
        assertEquals("A", player.binding.nameText.getText().toString());
    }

    /**
     * Presses a control that sends the service a command, then completes that command through
     * started().
     */
    void click(View button) {
        button.performClick();
        started();
    }

    void started() {
        deliver(service);
        // The wait also ends when the service holds no player, so a command that leaves it null
        // does not spin through all 100 rounds.
        until(() -> service.player == null || service.player.getPlaybackState() == Player.STATE_READY);
    }

    /**
     * Builds a fresh PlayerActivity with no intent extras, so what it shows must come from state
     * kept outside the first screen; tests use it to check that settings survive reopening.
     */
    static PlayerActivity reopen() {
        return Robolectric.buildActivity(PlayerActivity.class).setup().get();
    }

    String shown() {
        return player.binding.nameText.getText().toString();
    }

    /**
     * The stored loop mode, or -1 if the key was never written; the loop test reads 999, 1 and 0
     * from it.
     */
    int loop() {
        return prefs.preferences.getInt("com.eclipse.music.action.loop_music", -1);
    }

    @Test
    public void playPauseToggles() {
        // Playback is already running after setup, so the first press pauses and the second
        // resumes.
        assertTrue(service.isPlaying());
        click(player.binding.playPauseButton);
        assertFalse(service.isPlaying());
        click(player.binding.playPauseButton);
        assertTrue(service.isPlaying());
    }

    @Test
    public void nextAndPreviousChangeTheSongShown() {
        // From A, next shows B and previous returns to A; each press goes through the service's
        // start intent.
        click(player.binding.nextButton);
        assertEquals("B", shown());
        click(player.binding.previousButton);
        assertEquals("A", shown());
    }

    @Test
    public void draggingTheSeekBarSeeks() {
        SeekBar bar = player.binding.seekBarSmall;
        // Calls the listener directly with fromUser true, as a drag would; the assertion needs the
        // position to stay exactly where the seek put it, 1500 ms.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 1500, true);
        assertEquals(1500, service.player.getCurrentPosition());
    }

    @Test
    public void loopButtonCyclesAllOneOff() {
        // Loop mode cycles 999, 1, 0: with 999, previous from A wraps round to the last song C;
        // with 1, next repeats C; with 0, next from the last song only shows the last-song toast.
        // The loop button itself is pressed without started(), because it alone awaits no playback
        // change.
        player.binding.loopButton.performClick();
        assertEquals(999, loop());
        click(player.binding.previousButton);
        assertEquals("C", shown());

        player.binding.loopButton.performClick();
        assertEquals(1, loop());
        click(player.binding.nextButton);
        assertEquals("C", shown());

        player.binding.loopButton.performClick();
        assertEquals(0, loop());
        click(player.binding.nextButton);
        assertEquals(player.getString(R.string.txt_last_song), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shuffleButtonToggles() {
        // The shuffle flag is stored in preferences, and a newly opened player draws ic_shuffle
        // from it.
        player.binding.shuffleButton.performClick();
        assertTrue(prefs.preferences.getBoolean("com.eclipse.music.SHUFFLE_MUSIC", false));
        assertEquals(R.drawable.ic_shuffle, shadowOf(reopen().binding.shuffleButton.getDrawable()).getCreatedFromResId());
        player.binding.shuffleButton.performClick();
        // The default of true means this passes only if false was actually stored.
        assertFalse(prefs.preferences.getBoolean("com.eclipse.music.SHUFFLE_MUSIC", true));
    }

    @Test
    public void favouriteAddsAndRemovesTheSong() throws Exception {
        // Runs the same checks for adding (true) and then removing (false), so the second round
        // starts from the state the first round left.
        for (boolean on : new boolean[]{true, false}) {
            player.binding.favoriteButton.performClick();
            // The favourite change completes asynchronously; the wait ends once the service's flag
            // matches this round.
            until(() -> service.isCurrentFavorite() == on);
            assertEquals(player.getString(on ? R.string.txt_add_to_love_song_done : R.string.txt_delete_love_song_done), ShadowToast.getTextOfLatestToast());
            assertEquals(on ? R.drawable.favorite_on : R.drawable.favorite_off, shadowOf(player.binding.favoriteButton.getDrawable()).getCreatedFromResId());
            // Counts the song's rows under playlist id -1, which these tests use for the
            // favourites: one after adding, none after removing.
            assertEquals(on ? 1 : 0, SongSheetTest.rows(service.currentSong.songId, -1));
        }
    }

    RecyclerView queue() {
        player.binding.nowPlayingButton.performClick();
        idle();
        // The queue is a Dialog, so it is found as the latest dialog shown; the size check makes
        // every queue test start from A, B, C.
        PlayQueueDialog queue = (PlayQueueDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, queue.queueAdapter.getData().size());
        return queue.binding.list;
    }

    @Test
    public void queueReorderByDragging() {
        RecyclerView list = queue();
        View first = row(list, 0);
        // The drag starts at the centre of row 0 and ends just past the bottom of row 2, moving a
        // quarter of a row height per step.
        float x = first.getWidth() / 2f, y = first.getHeight() / 2f, end = row(list, 2).getBottom();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding still past the long-press timeout, plus a 100 ms margin, is what turns the touch
        // into a drag rather than a scroll.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        // idle after each move lets the list swap rows as the finger passes them.
        for (; y <= end; y += first.getHeight() / 4f, idle()) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        // A was playing at index 0; after A moves to the end, the current index follows it to 2.
        assertEquals("[B, C, A]", titles(service.playQueue));
        assertEquals(2, service.currentIndex);
    }

    @Test
    public void queueRemoveTakesTheSongOutButNotThePlayingOne() {
        RecyclerView list = queue();
        // Row 0 is A, the song playing, so removing it leaves the queue unchanged; removing B at
        // row 1 takes it out of both the queue and the shown list.
        tap(list, 0, R.id.removeImage);
        assertEquals("[A, B, C]", titles(service.playQueue));
        tap(list, 1, R.id.removeImage);
        assertEquals("[A, C]", titles(service.playQueue));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void queueTapJumpsToTheSong() {
        RecyclerView list = queue();
        // Tapping row C sends a start intent, which started() delivers and then waits on.
        tap(list, 2, 0);
        started();
        assertEquals("C", service.currentSong.getTitle());
        assertEquals("C", shown());
        // Only the playing row shows the wave icon; row 0 (A) hides it with INVISIBLE rather than
        // GONE.
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.playWaveImage).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.playWaveImage).getVisibility());
    }

    static <T extends Fragment> T page(PlayerActivity screen, View tab, Class<T> type) {
        tab.performClick();
        idle();
        // Returns the first fragment of the requested type in the activity's fragment manager;
        // findFirst().get() throws NoSuchElementException if the click added none.
        return type.cast(screen.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // Sends one down event, one move 50 ms later and one up at 100 ms, so the view sees a jump
        // straight from (x0, y0) to (x1, y1); equal start and end points make it a touch at that
        // spot.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }

    @Test
    public void equalizerPageDrivesTheServiceAndIsKept() throws Exception {
        EqualizerFragment eq = page(player, player.binding.equalizerImage, EqualizerFragment.class);
        // The preset list fills later, so the test waits for all 11 entries before tapping one.
        until(() -> eq.presetAdapter.getData().size() == 11);
        // Each change on the page reaches the service only after deliver() hands over the intent
        // it started.
        eq.binding.checkBox.performClick();
        deliver(service);
        assertTrue(service.equalizer.getEnabled());

        // Tapping preset row 2 stores 2 as the equalizer choice and applies preset 2 to the
        // service's equalizer.
        tap(eq.binding.equalizerList, 2, 0);
        deliver(service);
        assertEquals(2, prefs.getEqualizerStrength());
        assertEquals(2, service.equalizer.getCurrentPreset());

        VerticalSeekBar slider = eq.binding.slider1;
        // Dragging band 1's slider from its middle up to a quarter of its height raises its
        // progress above LEVEL_OFFSET, so the band level (progress minus offset) comes out
        // positive.
        drag(slider, slider.getWidth() / 2f, slider.getHeight() / 2f, slider.getWidth() / 2f, slider.getHeight() / 4f);
        int level = slider.getProgress() - EqualizerFragment.LEVEL_OFFSET;
        assertTrue(level > 0);
        deliver(service);
        // Moving a band by hand switches the stored choice to 10, the last of the 11 presets, and
        // the service's band 0 takes the slider's level.
        assertEquals(10, prefs.getEqualizerStrength());
        assertEquals(level, service.equalizer.getBandLevel((short) 0));

        PlayerActivity again = reopen();
        EqualizerFragment shown = page(again, again.binding.equalizerImage, EqualizerFragment.class);
        // The reopened page restores its sliders later, so the test waits for band 1 to show the
        // stored level plus the offset.
        until(() -> shown.sliders[0].getProgress() == level + EqualizerFragment.LEVEL_OFFSET);
        assertTrue(shown.binding.checkBox.isChecked());
        assertEquals(10, shown.presetAdapter.selected);
        assertEquals(level + EqualizerFragment.LEVEL_OFFSET, shown.sliders[0].getProgress());
    }

    @Test
    public void bassPageDrivesTheServiceAndIsKept() {
        BassFragment bass = page(player, player.binding.bassImage, BassFragment.class);
        // The single check box turns on both bass boost and the virtualizer.
        bass.binding.checkBox.performClick();
        deliver(service);
        assertTrue(service.bassBoost.getEnabled());
        assertTrue(service.virtualizer.getEnabled());

        RoundTurnButton[] knobs = {bass.binding.bassButton, bass.binding.effectButton};
        for (RoundTurnButton knob : knobs) {
            // Each knob is dragged down its right edge, from the middle to the bottom, which must
            // give a non-zero progress.
            drag(knob, knob.getWidth(), knob.getHeight() / 2f, knob.getWidth(), knob.getHeight());
            assertTrue(knob.getProgress() > 0);
            deliver(service);
        }
        // Strength is progress scaled to 0-1000 with integer division, e.g. progress 37 of max 100
        // stores 370, and the service's rounded strength must match the stored value.
        assertEquals(knobs[0].getProgress() * 1000 / knobs[0].max, prefs.getBassBoostStrength());
        assertEquals(knobs[1].getProgress() * 1000 / knobs[1].max, prefs.getVirtualizerStrength());
        assertEquals(prefs.getBassBoostStrength(), service.bassBoost.getRoundedStrength());
        assertEquals(prefs.getVirtualizerStrength(), service.virtualizer.getRoundedStrength());

        PlayerActivity again = reopen();
        BassFragment shown = page(again, again.binding.bassImage, BassFragment.class);
        assertTrue(shown.binding.checkBox.isChecked());
        // A reopened bass page shows the same knob positions, read back from what was stored.
        assertEquals(knobs[0].getProgress(), shown.binding.bassButton.getProgress());
        assertEquals(knobs[1].getProgress(), shown.binding.effectButton.getProgress());
    }

    @Test
    public void bassKnobTouchedOnItsArcSetsTheStrengthShownThere() {
        BassFragment bass = page(player, player.binding.bassImage, BassFragment.class);
        bass.binding.checkBox.performClick();
        deliver(service);
        RoundTurnButton knob = bass.binding.bassButton;
        // c serves as the centre on both axes and as the radius, so the knob is taken to be square
        // with its arc on the edge.
        float c = knob.getWidth() / 2f;
        double start = Math.toRadians(knob.startAngle), end = Math.toRadians(knob.startAngle + knob.sweepAngle);
        // The three points lie at the arc's start angle, straight up, and the arc's end, in screen
        // angles where y grows downward; expecting 500 at the top means startAngle + sweepAngle /
        // 2 must point up (270°), e.g. start 135 with sweep 270.
        float[][] at = {{c + c * (float) Math.cos(start), c + c * (float) Math.sin(start)}, {c, 0}, {c + c * (float) Math.cos(end), c + c * (float) Math.sin(end)}};
        int[] strength = {0, 500, 1000};
        for (int i = 0; i < 3; i++) {
            // A drag that starts and ends on the same point acts as a touch there.
            drag(knob, at[i][0], at[i][1], at[i][0], at[i][1]);
            deliver(service);
            assertEquals(strength[i], knob.getProgress() * 1000 / knob.max);
            assertEquals(strength[i], service.bassBoost.getRoundedStrength());
        }
    }

    @Test
    public void fullTurnKnobFromTheTopFollowsTheFingerAllRound() {
        // Built from attributes alone, so the knob starts at 0° and sweeps a full 360°.
        RoundTurnButton knob = new RoundTurnButton(player, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.startAngle, "0").addAttribute(R.attr.sweepAngle, "360").build());
        assertEquals(360, knob.sweepAngle);
        // Gives the knob a parent, then lays it out at 200 x 200 with its centre at (100, 100).
        new FrameLayout(player).addView(knob);
        knob.layout(0, 0, 200, 200);
        // The right, bottom and left edge points are a quarter, a half and three quarters of a
        // clockwise turn from the top, so progress scaled to 1000 reads 250, 500 and 750.
        float[][] at = {{200, 100}, {100, 200}, {0, 100}};
        for (int i = 0; i < 3; i++) {
            drag(knob, at[i][0], at[i][1], at[i][0], at[i][1]);
            assertEquals((i + 1) * 250, knob.getProgress() * 1000 / knob.max);
        }
    }

    @Test
    public void miniPlayerFavouriteTappedBeforeTheServiceConnectsIsIgnoredThenWorks() throws Exception {
        // The first tap comes before the mini player has bound the service: it must be ignored
        // without error, with playerService still null.
        PlayerSmallView mini = new PlayerSmallView(player);
        ((ViewGroup) player.getWindow().getDecorView()).addView(mini);
        mini.binding.favoriteImage.performClick();
        assertNull(mini.playerService);
        // Lets the binding finish, after which the second tap adds the song to the favourites.
        idle();
        mini.binding.favoriteImage.performClick();
        until(service::isCurrentFavorite);
        assertEquals(1, SongSheetTest.rows(service.currentSong.songId, -1));
    }

    /**
     * Opens settings, presses the time choice and finds the dialog under its class name as tag.
     */
    static ChooseTimeDialog timerDialog() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.binding.chooseTime.performClick();
        idle();
        return (ChooseTimeDialog) settings.getSupportFragmentManager().findFragmentByTag(ChooseTimeDialog.class.getName());
    }

    static TestScheduler sleepClock() {
        // A SleepTimer built while the handler is set gets clock for any computation scheduler it
        // asks for; reset() restores the default for all later code, so the timer has to be
        // created between the two calls.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        SleepTimer.instance = new SleepTimer();
        RxJavaPlugins.reset();
        return clock;
    }

    @Test
    public void sleepTimerCountsDownOnThePlayerAndStopsPlayback() {
        TestScheduler clock = sleepClock();
        ChooseTimeDialog dialog = timerDialog();
        // No timer is chosen by default; picking 10 minutes starts the countdown on the replaced
        // instance.
        assertTrue(dialog.binding.noneButton.isChecked());
        dialog.binding.min10Button.performClick();

        // A newly opened player shows the countdown.
        player = reopen();
        assertEquals(View.VISIBLE, player.binding.timerText.getVisibility());
        // The count starts one second in: after 1 s it shows 10:00, after 600 s 00:01 and after
        // 601 s 00:00, while playback continues until the stop command is delivered.
        String[] shown = {"10:00", "00:01", "00:00"};
        long[] step = {1, 599, 1};
        for (int i = 0; i < 3; i++) {
            clock.advanceTimeBy(step[i], TimeUnit.SECONDS);
            idle();
            assertEquals(shown[i], player.binding.timerText.getText().toString());
            assertTrue(service.isPlaying());
        }
        // The timer's end only sent the service a command; delivering it stops playback, empties
        // the queue and resets the timer's duration to -1.
        deliver(service);
        assertFalse(service.isPlaying());
        assertTrue(service.playQueue.isEmpty());
        assertEquals(-1, SleepTimer.instance.durationMinutes);
    }

    @Test
    public void themeChangeRecoloursTheThemeScreenAndTheOpenPlayer() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.binding.changeThemeLayout.performClick();
        // The theme screen is built from the intent settings started; before any change, its
        // toolbar has the base colour theme_color_bj.
        ChangeThemeActivity theme = Robolectric.buildActivity(ChangeThemeActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals(ContextCompat.getColor(app, R.color.theme_color_bj), ((ColorDrawable) theme.binding.toolbar.getBackground()).getColor());

        // Choosing blue and pressing use applies the skin named blue, after which
        // SkinCompatResources resolves theme_color_bj to theme_color_bj_blue.
        theme.findViewById(R.id.point_blue).performClick();
        theme.findViewById(R.id.useBtn).performClick();
        assertEquals("blue", SkinCompatManager.getInstance().getCurSkinName());
        int blue = ContextCompat.getColor(app, R.color.theme_color_bj_blue);
        assertEquals(blue, SkinCompatResources.getColor(theme, R.color.theme_color_bj));
        assertEquals(blue, ((ColorDrawable) theme.binding.toolbar.getBackground()).getColor());
        // Pausing and resuming the player that was already open is enough for its seek bar tint to
        // take the blue variant.
        screen.pause().resume();
        int seekBlue = ContextCompat.getColor(app, R.color.play_seek_progress_color_blue);
        assertEquals(seekBlue, player.binding.seekBarSmall.getProgressTintList().getDefaultColor());
    }

    @Test
    public void greenTappedAtPhoneWidthIsUsedAndSkinsAPlayerOpenedAfter() {
        ChangeThemeActivity theme = Robolectric.buildActivity(ChangeThemeActivity.class).setup().get();
        theme.findViewById(R.id.point_green).performClick();
        // Advances the main looper two seconds before checking the name shown for the chosen
        // theme.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("Green", theme.binding.themeName.getText().toString());
        // A player opened after the theme is used is skinned from the start, with the green seek
        // tint.
        theme.findViewById(R.id.useBtn).performClick();
        int seekGreen = ContextCompat.getColor(app, R.color.play_seek_progress_color_green);
        assertEquals(seekGreen, reopen().binding.seekBarSmall.getProgressTintList().getDefaultColor());
    }
}
