package d.v;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.simple.music.application.BaseApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import app.database.model.Song;

/**
 * The app's static helper:
 * toasts, time format, album-art Uri, random index, ringtone, share, spin animation, image swap, screen sizes.
 */
public class AppUtils {

    // toast for failures
    public static void showError(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    // toast for successes
    public static void showSuccess(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showSuccess(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    // toast for information and warnings
    public static void showInfo(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showInfo(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    // milliseconds -> "mm:ss" ("hh:mm:ss" from one hour on)
    public static String formatTime(long ms) {
        // Integer division drops the milliseconds. For example, 3725000 ms is 3725 s, giving h=1,
        // m=2, s=5 and "01:02:05", and 125000 ms gives "02:05".
        long seconds = ms / 1000;
        long h = seconds / 3600;
        long m = seconds / 60 % 60;
        long s = seconds % 60;
        if (h > 0) {
            // Locale.US keeps the digits ASCII whatever the device locale is.
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    // random index in 0..max
    public static int randomIndex(int max) {
        // The bound max + 1 makes max itself reachable, so max 4 gives 0..4. max must be 0 or
        // more, or nextInt throws IllegalArgumentException.
        return new Random().nextInt(max + 1);
    }

    // album art of an album id
    public static Uri albumArtUri(long albumId) {
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }

    // content Uri of an audio file (for sharing and the ringtone), null when the media store has no such file
    public static Uri audioUri(Context context, String path) {
        Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // Looks the file up by its DATA path and asks only for the row id.
        Cursor cursor = context.getContentResolver().query(audioUri, new String[]{MediaStore.Audio.Media._ID},
                MediaStore.Audio.Media.DATA + "=?", new String[]{path}, null);
        if (cursor == null)
            return null;
        try {
            // Only the first matching row is used. The finally block closes the cursor on both the
            // found and not-found paths.
            return cursor.moveToFirst() ? ContentUris.withAppendedId(audioUri, cursor.getLong(0)) : null;
        } finally {
            cursor.close();
        }
    }

    // share several songs
    public static void shareSongs(Context context, List<Song> songs) {
        ArrayList<Uri> uris = new ArrayList<>();
        // Songs the media store does not know are skipped. The chooser still opens when none are
        // left.
        for (Song song : songs) {
            Uri uri = audioUri(context, song.getPath());
            if (uri != null)
                uris.add(uri);
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        shareIntent.setType("audio/*");
        // Lets the receiving app read the content Uris it is handed.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    // set the file as the default sound of the type (1 = RingtoneManager.TYPE_RINGTONE)
    public static void setRingtone(Context context, int type, String path, String title) {
        Uri uri = audioUri(context, path);
        // A path that is not in the media store leaves the current default sound unchanged.
        if (uri != null)
            RingtoneManager.setActualDefaultRingtoneUri(context, type, uri);
    }

    // endless spin of the album art (stopped with clearAnimation())
    public static void startSpin(View view) {
        // The pivot sits at half the width and height, so the view turns about its centre. One
        // turn takes 20000 ms, which is 18 degrees a second.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(20000);
        rotate.setRepeatCount(Animation.INFINITE);
        // Linear keeps the speed constant, with no slow-down where each repeat begins.
        rotate.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotate);
    }

    // show the new image with a fade-in
    public static void fadeInImage(Context context, ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        imageView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
    }

    // screen width in px
    public static int screenWidth() {
        // Reads the system resources, so no Context is needed and app configuration overrides do
        // not apply.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    // status-bar height in px
    public static int statusBarHeight() {
        Resources resources = Resources.getSystem();
        // getIdentifier returns 0 when the name is unknown, and getDimensionPixelSize then throws
        // Resources.NotFoundException.
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    // the application context
    public static Context appContext() {
        return BaseApplication.instance;
    }
}
