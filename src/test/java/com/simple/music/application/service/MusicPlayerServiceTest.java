package com.simple.music.application.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.os.Looper;
import android.os.Parcelable;
import android.telephony.PhoneStateListener;
import android.view.KeyEvent;

import com.google.android.exoplayer2.Player;
import com.simple.music.application.StartTest;
import com.simple.music.application.listener.FavoriteListener;
import com.simple.music.application.ui.play.viewmodel.PlayerViewModel;
import com.simple.music.application.ui.song.viewmodel.SongViewModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import app.data.dao.EqualizerDaoImpl;
import app.data.model.EqualizerPreset;
import app.database.AppDatabaseProvider;
import app.database.model.Song;
import app.model.SongEntry;
import app.model.holder.LongHolder;
import app.ui.timer.SleepTimer;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import play.mp3.free.music.player.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MusicPlayerService as the app drives it: a queue of WAV files from the MediaStore stand-in (loaded by SongViewModel),
 * the intents the screens send, the broadcasts of the notification, headset and media buttons. The real ExoPlayer
 * plays under Robolectric: it becomes ready and reaches the end of a song once the clock is advanced (run()); the
 * tests that only read the app's decisions don't advance it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MusicPlayerServiceTest {

    /**
     * These must equal the service's action strings character for character, spellings included.
     */
    static final String OFFLINE = "com.eclipse.music.ACTION.SETDATAOFFLINEPLAYER", NEXT = "com.eclipse.music.action.next",
            PREV = "com.eclipse.music.action.prive", PLAYPAUSE = "com.eclipse.music.action.playpause",
            STOP = "com.eclipse.music.action.stop_music", LOOP = "com.eclipse.music.action.loop_music";

    Application app;
    ServiceController<MusicPlayerService> controller;
    MusicPlayerService service;
    SharedPreferences prefs;
    List<Song> songs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppDatabaseProvider.instance = null;
        MusicPlayerService.serviceRunning = false;
        // Sticky events from an earlier test would otherwise be delivered to the new service on
        // registration.
        EventBus.getDefault().removeAllStickyEvents();
        shadowOf(app).grantPermissions(StartTest.STORAGE);
        StartTest.fillMediaStore(StartTest.wavFolder("A", "B", "C"));
        // The service is created but not started; tests call onStartCommand themselves through
        // start().
        controller = Robolectric.buildService(MusicPlayerService.class).create();
        service = controller.get();
        // The tests write settings into this same preferences object so that the service reads
        // them.
        prefs = service.settings.preferences;
        SongViewModel songViewModel = new SongViewModel();
        songViewModel.attach(app);
        songViewModel.loadData();
        // Songs load on a background thread; the queue is A, B, C in that order.
        await(() -> songViewModel.songs.getValue() != null);
        songs = songViewModel.songs.getValue();
        assertEquals(3, songs.size());
    }

    @After
    public void tearDown() {
        // destroyReleasesWhatTheServiceMade destroys the service itself and sets controller to
        // null, so it is not destroyed twice.
        if (controller != null) controller.destroy();
    }

    void start(Intent intent) {
        // Every call uses flags 0 and startId 1.
        service.onStartCommand(intent, 0, 1);
    }

    void start(String action) {
        start(new Intent(app, MusicPlayerService.class).setAction(action));
    }

    /** What the song lists do on a click: the queue to the bound service, then startService with the action. */
    void play(int index) {
        // The queue must be set before the action, because the action plays from it.
        service.setQueue(songs, index);
        start(OFFLINE);
    }

    /** Android would start the service with what the app sent to startService: hands those intents to it. */
    void deliverStartedServices() {
        // The loop drains every recorded startService, including any queued while handling an
        // earlier one.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            start(i);
        }
    }

    /** Advances the clock in small steps (ExoPlayer's playback thread waits on it) until the condition holds. */
    static void run(BooleanSupplier until) throws InterruptedException {
        // At most 500 steps of 10 ms give five seconds of player clock, enough for a two-second
        // song to end twice.
        for (int i = 0; i < 500 && !until.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(until.getAsBoolean());
    }

    /** Lets the app's background threads (Rx, Room) finish without moving the clock, so no song ends meanwhile. */
    static void await(BooleanSupplier until) {
        // At most 200 idles of about 20 ms each, and the clock never moves.
        for (int i = 0; i < 200 && !until.getAsBoolean(); i++) {
            StartTest.idle();
        }
        assertTrue(until.getAsBoolean());
    }

    static <T> T io(Callable<T> job) {
        // The job runs on an io thread and the call blocks until it ends, since Room refuses the
        // main thread.
        return Single.fromCallable(job).subscribeOn(Schedulers.io()).blockingGet();
    }

    void assertPlaying(int index) {
        assertEquals(index, service.currentIndex);
        // currentSong must be the very object held in the queue, not an equal copy.
        assertSame(service.playQueue.get(index), service.currentSong);
        assertEquals(service.currentSong.uri, service.player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue(service.player.getPlayWhenReady());
    }

    void assertStopped() {
        assertFalse(MusicPlayerService.serviceRunning);
        assertTrue(service.playQueue.isEmpty());
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        // Stopping saves the paused flag as true.
        assertTrue(prefs.getBoolean("com.eclipse.music.PAUSED", false));
        assertTrue(shadowOf(service).isForegroundStopped() && shadowOf(service).getNotificationShouldRemoved());
    }

    /** Enabled and not released (a released effect refuses getEnabled()). */
    static boolean live(AudioEffect effect) {
        try {
            // A null effect counts as not live.
            return effect != null && effect.getEnabled();
        } catch (IllegalStateException released) {
            return false;
        }
    }

    @Test
    public void playsTheQueueInTheForegroundUntilReady() throws Exception {
        play(1);
        assertEquals(songs, service.playQueue);
        assertPlaying(1);
        assertTrue(MusicPlayerService.serviceRunning);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("B", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(service.mediaSession.getSessionToken().getToken(), notification.extras.getParcelable(Notification.EXTRA_MEDIA_SESSION));
        assertEquals(service.mediaSession.getSessionToken(), service.getSessionToken());

        start(PLAYPAUSE); // paused, so that the song can't end before it is seen ready
        run(() -> service.player.getPlaybackState() == Player.STATE_READY);
        assertSame(songs.get(1), service.getCurrentSongMutableLiveData().getValue());
        // The duration is 2000 ms because each generated WAV lasts two seconds.
        assertEquals(2000, service.player.getDuration());
    }

    @Test
    public void notificationButtonsGoBackNextPauseAndClose() throws Exception {
        play(1);
        Notification.Action[] actions = shadowOf(service).getLastForegroundNotification().actions;
        // As the assertions show, the actions are previous, play/pause, next and close.
        assertEquals(4, actions.length);
        actions[0].actionIntent.send();
        StartTest.idle();
        assertPlaying(0);
        actions[2].actionIntent.send();
        StartTest.idle();
        assertPlaying(1);
        assertEquals(R.mipmap.noti_pause, actions[1].getIcon().getResId());
        actions[1].actionIntent.send();
        StartTest.idle();
        assertFalse(service.player.getPlayWhenReady());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The pause re-posts the notification, so the play icon is read from the manager, not from
        // the actions captured before.
        assertEquals(R.mipmap.noti_play, shadowOf(manager).getNotification(25415).actions[1].getIcon().getResId());
        actions[3].actionIntent.send();
        StartTest.idle();
        // Close asks for a startService with the stop action, which only takes effect once
        // delivered.
        deliverStartedServices();
        assertStopped();
    }

    @Test
    public void previousAtTheFirstSongAndNextAtTheLastStops() {
        play(0);
        // At index 0, previous stays on the first song and shows a toast.
        start(PREV);
        assertPlaying(0);
        assertEquals(app.getString(R.string.txt_first_song), ShadowToast.getTextOfLatestToast());
        play(2);
        // At the last song, next shows a toast and queues a stop.
        start(NEXT);
        assertEquals(app.getString(R.string.txt_last_song), ShadowToast.getTextOfLatestToast());
        deliverStartedServices();
        assertStopped();
    }

    @Test
    public void theEndOfASongFollowsTheLoopMode() throws Exception {
        play(1);
        // With the default loop setting B ends, then C, then playback stops and the player is
        // released.
        run(() -> service.player == null);
        assertEquals(2, service.currentIndex);
        assertEquals(app.getString(R.string.txt_last_song), ShadowToast.getTextOfLatestToast());
        deliverStartedServices();
        assertStopped();

        // With the loop preference at 999, the end of the last song goes back to index 0.
        prefs.edit().putInt(LOOP, 999).apply();
        play(2);
        run(() -> service.currentIndex == 0 && service.player.getPlaybackState() == Player.STATE_READY);
        assertPlaying(0);

        // With the loop preference at 1, the same song replays on the same player without changing
        // index.
        prefs.edit().putInt(LOOP, 1).apply();
        Player player = service.player;
        int[] ended = {0};
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_ENDED) ended[0]++;
            }
        });
        run(() -> ended[0] >= 2);
        assertSame(player, service.player);
        assertPlaying(0);
    }

    @Test
    public void shuffleDrawsEverySongOfTheQueueAndNoOther() {
        prefs.edit().putBoolean("com.eclipse.music.SHUFFLE_MUSIC", true).apply();
        play(0);
        Set<Integer> drawn = new HashSet<>();
        // Alternating next and previous 60 times must reach all three indices; assertPlaying fails
        // on any index outside the queue.
        for (int i = 0; i < 60; i++) {
            start(i % 2 == 0 ? NEXT : PREV);
            assertPlaying(service.currentIndex);
            drawn.add(service.currentIndex);
        }
        assertEquals(3, drawn.size());
    }

    @Test
    public void missingFileIsSkipped() {
        // B's file is removed, so next from A must land on C.
        assertTrue(new File(songs.get(1).songPath).delete());
        play(0);
        start(NEXT);
        assertPlaying(2);
    }

    @Test
    public void aDeletedSongLeavesTheQueue() {
        play(0);
        // SongMoreDialog's delete posts the song's id
        EventBus.getDefault().post(new LongHolder(songs.get(0).id));
        // The current song leaves the queue, so index 0 now holds B.
        assertEquals(2, service.playQueue.size());
        assertPlaying(0);
        assertSame(songs.get(1), service.currentSong);
    }

    @Test
    public void favouriteListenersFollowTheFavouritesOfTheCurrentSong() throws Exception {
        play(0);
        List<String> told = new ArrayList<>();
        service.favoriteListeners.add(new FavoriteListener() {
            public void onFavorite() { told.add("on"); }
            public void onUnfavorite() { told.add("off"); }
        });
        PlayerViewModel viewModel = new PlayerViewModel();
        // PlayerActivity's favourite button
        viewModel.setSongPlayListId(service.getCurrentSong(), ok -> { });
        // The listener is told asynchronously once the favourite is stored.
        await(() -> told.contains("on"));
        assertTrue(service.isCurrentFavorite());
        start(NEXT);
        // The favourite state follows the current song, so B is not a favourite.
        assertFalse(service.isCurrentFavorite());

        start(PREV);
        // deleteSong touches Room, so it runs off the main thread; the callback is null.
        io(() -> { viewModel.deleteSong(service.getCurrentSong(), null); return 0; });
        // The last notification must be "off" after the removal.
        await(() -> told.get(told.size() - 1).equals("off"));
        assertFalse(service.isCurrentFavorite());
    }

    @Test
    public void equalizerOnPresetsSlidersOff() throws Exception {
        List<EqualizerPreset> presets = new ArrayList<>();
        // Slider k of preset i is i*10*k, so P10 has band levels 100, 200, 300, 400 and 500.
        for (int i = 0; i <= 10; i++) {
            EqualizerPreset preset = new EqualizerPreset();
            preset.name = "P" + i;
            preset.slider0 = i * 10; preset.slider1 = i * 20; preset.slider2 = i * 30; preset.slider3 = i * 40; preset.slider4 = i * 50;
            presets.add(preset);
        }
        io(() -> { ((EqualizerDaoImpl) AppDatabaseProvider.getDatabase().equalizerDao()).insert(presets); return 0; });
        // The service loads the presets from the database in the background.
        await(() -> service.equalizerPresets.size() == 11);
        play(0);
        // EqualizerFragment: the preference, then the intent
        prefs.edit().putBoolean("com.eclipse.music.PREF_ENABLE_EQUALIZER", true).putInt("com.eclipse.music.STRENGTH_EQUALIZER", 3).apply();
        start(new Intent(app, MusicPlayerService.class).setAction("com.eclipse.music.PREF_ENABLE_EQUALIZER").putExtra("com.eclipse.music.PREF_ENABLE_EQUALIZER", true));
        assertTrue(live(service.equalizer));
        // The strength preference of 3 selects equalizer preset 3.
        assertEquals(3, service.equalizer.getCurrentPreset());

        prefs.edit().putInt("com.eclipse.music.STRENGTH_EQUALIZER", 10).apply();
        start("com.eclipse.music.ACTION.CHANGEPRESET");
        assertTrue(live(service.equalizer));
        for (short band = 0; band < 5; band++) {
            assertEquals(100 * (band + 1), service.equalizer.getBandLevel(band));
        }
        for (int slider = 1; slider <= 5; slider++) {
            // Slider n sets band n-1 to -n and stores the value in the selected preset, P10.
            start(new Intent(app, MusicPlayerService.class).setAction("com.eclipse.music.ACTION.SLIDER" + slider).putExtra("com.eclipse.music.STRENGTH_EQUALIZER", -slider));
            assertEquals(-slider, service.equalizer.getBandLevel((short) (slider - 1)));
        }
        assertEquals(-5, service.equalizerPresets.get(10).slider4);

        prefs.edit().putBoolean("com.eclipse.music.PREF_ENABLE_EQUALIZER", false).apply();
        start(new Intent(app, MusicPlayerService.class).setAction("com.eclipse.music.PREF_ENABLE_EQUALIZER").putExtra("com.eclipse.music.PREF_ENABLE_EQUALIZER", false));
        assertFalse(live(service.equalizer));
    }

    @Test
    public void bassBoostAndVirtualizerStrength() throws Exception {
        // BassFragment: the preferences, then the intents; a new song gets the saved strengths when ready
        prefs.edit().putBoolean("com.eclipse.music.PREF_ENABLE_BASSBOSSTER", true).putInt("com.eclipse.music.STRENGTH_BASSBOOSTER", 500)
                .putInt("com.eclipse.music.STRENGTH_VTUARLIZER", 700).apply();
        play(0);
        run(() -> service.player.getPlaybackState() == Player.STATE_READY);
        // The saved strengths are applied once the player is ready.
        assertEquals(500, service.bassBoost.getRoundedStrength());
        assertEquals(700, service.virtualizer.getRoundedStrength());
        assertTrue(live(service.bassBoost) && live(service.virtualizer));

        start(new Intent(app, MusicPlayerService.class).setAction("com.eclipse.music.ACTION.STRENGTH_BASS").putExtra("com.eclipse.music.STRENGTH_BASSBOOSTER", 800));
        start(new Intent(app, MusicPlayerService.class).setAction("com.eclipse.music.ACTION.STRENGTH_VITUARLIZER").putExtra("com.eclipse.music.STRENGTH_VTUARLIZER", 300));
        assertEquals(800, service.bassBoost.getRoundedStrength());
        assertEquals(300, service.virtualizer.getRoundedStrength());

        prefs.edit().putBoolean("com.eclipse.music.PREF_ENABLE_BASSBOSSTER", false).apply();
        start(new Intent(app, MusicPlayerService.class).setAction("com.eclipse.music.PREF_ENABLE_BASSBOSSTER").putExtra("com.eclipse.music.PREF_ENABLE_BASSBOSSTER", false));
        // Turning bass boost off also turns the virtualizer off.
        assertFalse(live(service.bassBoost));
        assertFalse(live(service.virtualizer));
    }

    @Test
    public void sleepTimerEndStops() throws Exception {
        play(0);
        // A zero-length timer ends at once and asks the service to stop through startService.
        SleepTimer.instance.start(0);
        await(() -> {
            Intent next = shadowOf(app).peekNextStartedService();
            return next != null && STOP.equals(next.getAction());
        });
        deliverStartedServices();
        assertStopped();
    }

    @Test
    public void headsetUnplugAndAudioFocusLossPause() {
        play(0);
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        StartTest.idle();
        // The plug comes before the unplug; the pause follows the unplug.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        StartTest.idle();
        assertFalse(service.player.getPlayWhenReady());

        start(PLAYPAUSE);
        assertTrue(service.player.getPlayWhenReady());
        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Losing focus through the listener of the last focus request pauses playback.
        shadowOf(audioManager).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(service.player.getPlayWhenReady());
    }

    @Test
    public void mediaButtons() {
        play(0);
        // Next, next, previous and then the hook: index 0 to 1 to 2 to 1, and the hook toggles to
        // paused.
        for (int key : new int[]{KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_HEADSETHOOK}) {
            app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(service.mediaButtonComponent)
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, key)));
            StartTest.idle();
        }
        assertEquals(1, service.currentIndex);
        assertFalse(service.player.getPlayWhenReady());
    }

    @Test
    public void onlineNextTakesTheListInTurn() {
        String online = "com.eclipse.music.ACTION.SETDATAONLINEPLAYER", nextUnlimited = "com.eclipse.music.action.next_nolimited";
        // With nothing queued, this next leaves onlineSong null.
        start(nextUnlimited); // nothing queued yet
        assertNull(service.onlineSong);
        List<SongEntry> entries = new ArrayList<>();
        for (String title : new String[]{"a", "b", "c"}) {
            SongEntry entry = new SongEntry();
            entry.title = entry.path = title;
            entries.add(entry);
        }
        // The first entry plays and the LIST extra becomes the queue of b and c.
        start(new Intent(app, MusicPlayerService.class).setAction(online).putExtra(online, (Parcelable) entries.get(0))
                .putExtra(online + "LIST", new ArrayList<>(entries.subList(1, 3))));
        assertEquals(entries.subList(1, 3), service.onlineQueue);
        service.loading = false; // as when the song's address has arrived
        start(nextUnlimited);
        assertSame(entries.get(1), service.onlineSong);
        service.loading = false;
        service.playNext(); // the end of the song
        assertSame(entries.get(2), service.onlineSong);
        // History holds the songs that were played, a and b.
        assertEquals(entries.subList(0, 2), service.onlineHistory);
        service.loading = false;
        start(nextUnlimited);
        // At the end of the queue, next stays on c.
        assertSame(entries.get(2), service.onlineSong);
    }

    @Test
    public void destroyReleasesWhatTheServiceMade() throws Exception {
        prefs.edit().putBoolean("com.eclipse.music.PREF_ENABLE_EQUALIZER", true).putBoolean("com.eclipse.music.PREF_ENABLE_BASSBOSSTER", true).apply();
        play(0);
        start(PLAYPAUSE);
        run(() -> service.player.getPlaybackState() == Player.STATE_READY);
        List<AudioEffect> effects = Arrays.asList(service.equalizer, service.bassBoost, service.virtualizer);
        assertTrue(effects.stream().allMatch(MusicPlayerServiceTest::live));
        // The service listens for call state while alive and stops after destroy.
        assertEquals(PhoneStateListener.LISTEN_CALL_STATE, shadowOf(service.telephonyManager).getEventFlags());
        controller.destroy();
        // The controller is set to null so that tearDown does not destroy the service again.
        controller = null;
        assertNull(service.player);
        assertFalse(effects.stream().anyMatch(MusicPlayerServiceTest::live));
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(service.telephonyManager).getEventFlags());
    }
}
