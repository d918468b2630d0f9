package com.simple.music.application.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings over the default shared preferences (keys "com.eclipse.music.*"):
 * PREF_ENABLE_EQUALIZER, PREF_ENABLE_BASSBOSSTER (boolean), SHUFFLE_MUSIC (boolean), action.loop_music
 * (0 off, 1 one, 999 all), STRENGTH_EQUALIZER (preset index), STRENGTH_BASSBOOSTER and STRENGTH_VTUARLIZER (0..1000),
 * TIMER, PREF_TIMEOFF, PAUSED.
 */
public class AppPreferences {

    public SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    // a wrapper over the context's one SharedPreferences object
    public static AppPreferences getInstance(Context context) {
        return new AppPreferences(context);
    }

    public int getEqualizerStrength() {
        return preferences.getInt("com.eclipse.music.STRENGTH_EQUALIZER", 0);
    }

    public int getBassBoostStrength() {
        return preferences.getInt("com.eclipse.music.STRENGTH_BASSBOOSTER", 0);
    }

    public int getVirtualizerStrength() {
        return preferences.getInt("com.eclipse.music.STRENGTH_VTUARLIZER", 0);
    }

    // true when paused or stopped, false when playing
    public void savePlaybackState(boolean paused) {
        preferences.edit().putBoolean("com.eclipse.music.PAUSED", paused).apply();
    }
}
