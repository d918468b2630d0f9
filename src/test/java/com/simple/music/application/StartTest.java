package com.simple.music.application;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import com.simple.music.application.service.MusicPlayerService;
import com.simple.music.application.ui.main.MainActivity;
import com.simple.music.application.ui.main.SplashActivity;
import com.simple.music.stubs.MediaStoreProvider;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.database.AppDatabaseProvider;
import app.database.model.Song;
import app.ui.timer.SleepTimer;
import app.ui.song.SongFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric stands in for Android. It registers the MediaStore stand-in, fills it from a folder of
 * audio files (three generated WAV files, or the folder named by -Dmusic.dir), grants the storage permission as a
 * user allowing it would, launches SplashActivity as the launcher does, follows it to MainActivity and prints what
 * the main screen shows. Its helpers are shared by the other tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartTest {

    /**
     * Both permissions are granted before SplashActivity starts, so it goes straight on to
     * MainActivity.
     */
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void start() throws Exception {
        String dir = System.getProperty("music.dir");
        // An unset or empty music.dir falls back to the generated WAV folder.
        List<String> titles = fillMediaStore(dir == null || dir.isEmpty() ? wavFolder("Morning Song", "Evening Song", "Night Song") : new File(dir));
        MainActivity main = openMain();

        StringBuilder tabs = new StringBuilder();
        for (RadioButton tab : Arrays.asList(main.binding.bottom1, main.binding.bottom2, main.binding.bottom3, main.binding.bottom4, main.binding.bottom5)) {
            // The labels are separated by " | " except before the first, giving for example "Songs
            // | Playlists".
            tabs.append(tabs.length() == 0 ? "" : " | ").append(tab.getText());
        }
        List<Song> songs = songs(main);
        System.out.println("== " + main.getClass().getSimpleName() + ": tabs " + tabs);
        System.out.println("== Songs tab " + ((TextView) main.binding.playAllLayout.findViewById(play.mp3.free.music.player.R.id.numberText)).getText() + ": " + songs.size() + " songs");
        for (Song song : songs) {
            System.out.println("==   " + song.getTitle() + " (" + song.getArtist() + ")");
        }
        // Every inserted file must appear once, and only titles that were inserted may appear.
        assertEquals(titles.size(), songs.size());
        for (Song song : songs) {
            assertTrue(titles.contains(song.getTitle()));
        }
    }

    @Test
    public void refusedPermissionShowsPermissionDeniedAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Every requested permission is denied, in the same order as requested.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        idle();

        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    /** Registers the MediaStore stand-in and inserts each audio file of the folder; returns the titles. */
    public static List<String> fillMediaStore(File dir) throws IOException {
        // Static state is cleared before the provider is registered, so no database or bus from an
        // earlier test sees the new rows.
        newProcess();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStoreProvider.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        List<String> titles = new ArrayList<>();
        // dir must be an existing folder: listFiles returns null otherwise and the sort then
        // throws.
        File[] files = dir.listFiles();
        // Sorting by name makes the insertion order fixed, for example Alpha, Beta, Gamma.
        Arrays.sort(files);
        for (File file : files) {
            // Subfolders are skipped, not searched.
            if (!file.isFile()) continue;
            // Only the last extension is dropped: "Night Song.wav" gives "Night Song", "a.b.mp3"
            // gives "a.b", and a name without a dot stays as it is.
            String title = file.getName().replaceFirst("\\.[^.]*$", "");
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Audio.Media.TITLE, title);
            // Non-WAV files get a duration of 0.
            values.put(MediaStore.Audio.Media.DURATION, wavDurationMs(file));
            app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            titles.add(title);
        }
        return titles;
    }

    /**
     * Each test is a new app process on Android, but the JVM keeps the app's and its libraries' static state:
     * drop what an earlier test left (its database, the service's running flag, the sleep timer, EventBus subscribers).
     */
    public static void newProcess() {
        AppDatabaseProvider.instance = null;
        MusicPlayerService.serviceRunning = false;
        // A fresh timer is created so that no countdown from an earlier test can fire.
        SleepTimer.instance = new SleepTimer();
        try {
            // getDefault builds its bus lazily from this static field, so clearing it yields a new
            // bus with no subscribers.
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Grants storage, launches SplashActivity as the launcher does and follows it to MainActivity. */
    public static MainActivity openMain() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(STORAGE);
        // The binder must be registered before the activities start, or their bindService calls
        // would not reach a service.
        bindServiceForReal(app);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The splash must hand over to MainActivity and finish itself.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        // This waits at most 100 idles, roughly two seconds, and returns even if the songs have
        // not loaded.
        for (int i = 0; i < 100 && songs(main).isEmpty(); i++) {
            idle();
        }
        return main;
    }

    /** The service as Android gives it to bindService: created once, its binder handed to every caller. */
    public static MusicPlayerService bindServiceForReal(Application app) {
        // The service is only created, not started; onBind gives the binder that every bindService
        // caller receives.
        MusicPlayerService service = Robolectric.buildService(MusicPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlayerService.class), service.onBind(new Intent(app, MusicPlayerService.class)));
        return service;
    }

    public static List<Song> songs(MainActivity main) {
        SongFragment fragment = (SongFragment) main.fragments.get(0);
        // The adapter is null before the fragment's view exists, which reads as no songs.
        return fragment.songAdapter == null ? new ArrayList<>() : fragment.songAdapter.getData();
    }

    /** Lets the app's background threads finish and runs what they posted to the main thread. */
    public static void idle() {
        try {
            // The real sleep gives background threads time to post their results before the main
            // looper runs what is due.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A folder of short generated WAV files (16-bit PCM mono), one per title. */
    public static File wavFolder(String... titles) throws IOException {
        File dir = Files.createTempDirectory("music").toFile();
        dir.deleteOnExit();
        for (int i = 0; i < titles.length; i++) {
            File wav = new File(dir, titles[i] + ".wav");
            wav.deleteOnExit();
            // The tones are 440, 550, 660 Hz and so on, each two seconds long.
            writeWav(wav, 440 + 110 * i, 2);
        }
        return dir;
    }

    public static void writeWav(File file, int hz, int seconds) throws IOException {
        // At 8000 mono 16-bit samples per second the data is 16000 bytes per second, so 32000
        // bytes for two seconds.
        int rate = 8000;
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        for (int i = 0; i < rate * seconds; i++) {
            // An amplitude of 8000 stays well inside the short range.
            short s = (short) (Math.sin(2 * Math.PI * hz * i / rate) * 8000);
            // Samples are written little-endian, low byte first, as WAV requires.
            pcm.write(s & 0xff);
            pcm.write((s >> 8) & 0xff);
        }
        byte[] data = pcm.toByteArray();
        java.nio.ByteBuffer h = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the file length minus 8, that is 36 plus the data length. The fields
        // are PCM format 1, one channel, byte rate rate*2, block align 2 and 16 bits.
        h.put("RIFF".getBytes()).putInt(36 + data.length).put("WAVE".getBytes()).put("fmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data.length);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(h.array());
            out.write(data);
        }
    }

    /** Duration of a PCM WAV file from its header; other formats get 0 (the stand-in has no extractor). */
    public static long wavDurationMs(File file) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] h = new byte[44];
            // A short file or one without "RIFF" gives 0.
            if (in.read(h) < 44 || !new String(h, 0, 4).equals("RIFF")) return 0;
            java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(h).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            // Offset 28 holds the byte rate, and the data is taken to follow the 44-byte header.
            // For example, 32000 / 16000 gives 2000 ms. Multiplying first keeps millisecond
            // precision, and a byte rate of 0 throws.
            return TimeUnit.SECONDS.toMillis(1) * (file.length() - 44) / b.getInt(28);
        }
    }
}
