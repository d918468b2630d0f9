/*
 * Runs music playback as a started and bound media-browser service. It keeps either a local queue
 * of songs (playQueue with currentIndex) or an online queue and history of entries, and builds a
 * fresh ExoPlayer for each local track. It also drives the media notification, the lock-screen
 * remote control client, the bass, virtualizer and equalizer effects, and up to six mini-player
 * views plus the full player screen. Transport commands arrive three ways: as start-command
 * intents, as event-bus messages, and as direct calls through the local binder; most of them end
 * in playNext, playPrevious, togglePlayPause or stopPlayback. Player state flows back through
 * PlayerEventListener, which does one-time setup on the first READY of each track and picks the
 * next track on ENDED. onCreate must run before any command, because it sets settings,
 * audioManager, mediaSession and the receivers that the other methods use without null checks.
 */
package com.simple.music.application.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.media.MediaBrowserServiceCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.simple.music.application.BaseApplication;
import app.database.AppDatabaseProvider;
import app.data.dao.EqualizerDao;
import app.data.model.EqualizerPreset;
import app.database.model.Song;
import app.model.holder.BooleanFlag;
import app.model.holder.BooleanHolder;
import app.model.holder.FlagHolder;
import app.model.holder.EmptyHolder;
import app.model.holder.BlankHolder;
import app.model.holder.PlainHolder;
import app.model.holder.LongHolder;
import app.model.holder.StringHolder;
import com.simple.music.application.listener.ArtworkRequestListener;
import com.simple.music.application.listener.FavoriteListener;
import com.simple.music.application.listener.SleepTimer;
import app.model.SongEntry;
import com.simple.music.application.preferences.AppPreferences;
import com.simple.music.application.receiver.BroadcastControl;
import com.simple.music.application.ui.play.PlayerActivity;
import com.simple.music.application.view.PlayerSmallView;

import d.v.AppUtils;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import play.mp3.free.music.player.R;
import skin.support.content.res.SkinCompatResources;

/**
 * The class is registered as a focus listener type, but its own onAudioFocusChange is empty; every
 * focus request in this class passes the audioFocusListener field instead, so that field decides
 * how focus loss is handled.
 */
public class MusicPlayerService extends MediaBrowserServiceCompat implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Used as the user-visible name of the notification channel that enterForeground creates on
     * API 26 and later.
     */
    public static final CharSequence channelName = "com.example.musicplayer";
    /**
     * Static, so other classes can read it without binding. It is set in enterForeground and
     * cleared by stopPlayback and onDestroy. It gates the transport commands, the headset pause,
     * deleteMusic, queueNext and mini-player visibility.
     */
    public static boolean serviceRunning = false;
    /**
     * Set by the online set-data action and cleared by the offline one. It decides whether
     * navigation, notification text and UI labels read onlineSong and the online lists or
     * playQueue.
     */
    public boolean onlineMode = false;
    /**
     * Replaced on every call to playCurrentSong and set to null by releasePlayer, so callers must
     * expect null between tracks or before the first track.
     */
    public SimpleExoPlayer player;
    public ComponentName mediaButtonComponent;
    public MediaSessionCompat mediaSession;
    public MediaSource mediaSource;
    public AudioManager audioManager;
    /**
     * Makes the STATE_READY setup run once per prepared player. It is cleared by releasePlayer,
     * playNext, playPrevious, STATE_ENDED and both set-data actions, so later READY events after a
     * seek or a resume skip that setup.
     */
    public boolean ready = false;
    /**
     * Holds the last plug state this receiver saw, so that only a real change from connected to
     * unplugged triggers a pause.
     */
    public boolean headsetConnected = false;
    public BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Plug broadcasts that lack the state extra are ignored, rather than being read as
            // state 0 (unplugged).
            if (!intent.hasExtra("state")) {
                return;
            } else {
                // An unplug pauses only when playback is actually running. togglePlayPause would
                // start playback if it were called while paused, so the playWhenReady check below
                // is what keeps an unplug from resuming audio.
                if (headsetConnected && intent.getIntExtra("state", 0) == 0) {
                    headsetConnected = false;
                    if (serviceRunning) {
                        if (player != null) {
                            try {
                                if (player.getPlayWhenReady())
                                    togglePlayPause();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                } else if (!headsetConnected && intent.getIntExtra("state", 0) == 1) {
                    // Plugging in only records the state; it never resumes playback.
                    headsetConnected = true;
                }
            }
        }
    };
    /**
     * Upcoming online entries. Navigation always consumes the head with remove(0), so the list
     * shrinks as tracks advance.
     */
    public ArrayList<SongEntry> onlineQueue = new ArrayList<>();
    /**
     * Online entries already played, newest last. playPrevious pops from the end, and forward
     * moves append the outgoing entry only when its title differs from the current last one.
     */
    public ArrayList<SongEntry> onlineHistory = new ArrayList<>();
    /**
     * The local queue that currentIndex indexes into. Code that calls playQueue.get(currentIndex)
     * relies on the index staying inside 0..size-1.
     */
    public ArrayList<Song> playQueue = new ArrayList<>();
    /**
     * Rebuilt by playCurrentSong just before buildMediaSource reads it, so buildMediaSource needs
     * playCurrentSong to have run first.
     */
    public DataSource.Factory dataSourceFactory;
    public NotificationManager notificationManager;
    public AppPreferences settings;
    /**
     * Filled once from the DAO by loadEqualizerPresets. Presets with strength 10 and above are
     * read from it by index, and the slider actions write into its last entry.
     */
    public List<EqualizerPreset> equalizerPresets = new ArrayList<>();
    public final IBinder binder = new LocalBinder();
    /**
     * Legacy lock-screen controls. The field is non-null only between a successful
     * registerRemoteClient and releaseRemoteControl, and updateRemoteClient does nothing while it
     * is null.
     */
    public RemoteControlClient remoteClient = null;
    public TelephonyManager telephonyManager;
    /**
     * Views on the full player screen, attached from outside and possibly null. progressUpdater,
     * updatePlayerUi and the READY handler write into them.
     */
    public TextView durationText, positionText, titleText, artistText;
    public ImageView favoriteImage, playPauseImage;
    /**
     * Held weakly so the service does not keep a closed screen's views in memory. Every reader
     * calls get() and returns early on null.
     */
    public WeakReference<ImageView> albumArtView;
    public BroadcastControl controlReceiver;
    /**
     * Created by showNotification and mutated in place by updateNotification, so enterForeground
     * must have run before the first updateNotification call.
     */
    public NotificationCompat.Builder notificationBuilder;
    public EqualizerDao equalizerDao;
    /**
     * Milliseconds between seek-bar refreshes posted by progressUpdater.
     */
    public long progressUpdateDelay = 1000;
    /**
     * Only a permanent loss pauses playback. A gain and both kinds of transient loss leave the
     * player unchanged, and nothing here resumes playback after focus returns.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (serviceRunning) {
                        if (player != null) {
                            try {
                                // The playWhenReady check keeps a loss that arrives while paused
                                // from toggling playback back on.
                                if (player.getPlayWhenReady())
                                    togglePlayPause();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    break;
            }
        }
    };
    public SeekBar seekBar;
    /**
     * Refreshes the seek bar and position text, then reschedules itself through the seek bar, but
     * only while playWhenReady is true. Once paused the chain ends, and togglePlayPause or
     * updatePlayerUi restart it. Any exception, such as a missing positionText, is swallowed.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (player != null)
                try {
                    if (player.getPlayWhenReady()) {
                        if (seekBar != null) {
                            if (onlineMode) {
                                seekBar.setMax((int) player.getDuration());
                            } else {
                                // A negative player duration means the duration is not known yet.
                                // For local tracks the song's stored duration string is parsed
                                // instead, in the same units as player positions.
                                if (player.getDuration() < 0) {
                                    seekBar.setMax(Integer.parseInt(getCurrentSong().duration));
                                } else {
                                    seekBar.setMax((int) player.getDuration());
                                }
                            }
                            // The secondary progress shows how far the player has buffered ahead
                            // of the playhead.
                            seekBar.setSecondaryProgress((int) player.getBufferedPosition());
                            // The next tick is posted before the position text is written, so a
                            // null positionText that throws below still leaves the chain running.
                            seekBar.postDelayed(progressUpdater, progressUpdateDelay);
                            seekBar.setProgress((int) player.getCurrentPosition());
                            positionText.setText(AppUtils.formatTime(player.getCurrentPosition()));
                        }
                    }
                } catch (Exception ignored) {
                }

        }
    };
    /**
     * Each handled call state pauses playback that is running. No branch starts playback, so audio
     * stays paused after a call until the user resumes it.
     */
    public PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null) {
                        try {
                            if (player.getPlayWhenReady())
                                togglePlayPause();
                        } catch (Exception ignored) {
                        }
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null) {
                        try {
                            if (player.getPlayWhenReady())
                                togglePlayPause();
                        } catch (Exception ignored) {
                        }
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    if (player != null) {
                        try {
                            if (player.getPlayWhenReady())
                                togglePlayPause();
                        } catch (Exception ignored) {
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Index of the playing song in playQueue. syncCurrentIndex re-derives it from currentSong
     * after the queue changes, and shuffle, loop and skip logic in playNext and playPrevious moves
     * it.
     */
    public int currentIndex = 0;
    /**
     * One weak slot for each screen that shows a mini player. Each refresh method reads only its
     * own slot, while resetPlayerUi, togglePlayPause and the READY handler update all six slots.
     */
    public WeakReference<PlayerSmallView> mainMiniPlayer;
    public WeakReference<PlayerSmallView> searchMiniPlayer;
    public WeakReference<PlayerSmallView> albumMiniPlayer;
    public WeakReference<PlayerSmallView> artistMiniPlayer;
    public WeakReference<PlayerSmallView> playListMiniPlayer;
    public WeakReference<PlayerSmallView> folderMiniPlayer;
    /**
     * Posted with currentSong from the READY handler, and only while serviceRunning is true.
     */
    public MutableLiveData<Song> currentSongLiveData = new MutableLiveData<>();

    public List<SongChangeListener> songChangeListeners = new ArrayList<>();
    public List<FavoriteListener> favoriteListeners = new ArrayList<>();
    /**
     * Replaced by the set_timmer action and cancelled by stopPlayback.
     */
    public CountDownTimer sleepTimer;
    public BassBoost bassBoost;
    public Virtualizer virtualizer;
    public Equalizer equalizer;
    /**
     * Set by playCurrentSong just before prepare. deleteMusic and queueNext compare it by
     * reference, and syncCurrentIndex finds its position by equals.
     */
    public Song currentSong = null;
    public SongEntry onlineSong;
    /**
     * Set to true when a new online entry is chosen. While it is true, online next, previous and
     * set-data only show a please-wait message.
     */
    public boolean loading;
    public DefaultTrackSelector.Parameters trackSelectorParameters;
    public DefaultTrackSelector trackSelector;
    /**
     * Every song row loaded in onCreate, used only by isCurrentFavorite. It is null until the
     * first database emission arrives, and both favorite checks treat null as not favorite.
     */
    public List<Song> cachedSongs;

    /**
     * Acts only when the equalizer preference is on. It then releases any old equalizer, builds
     * one on the current player's audio session with priority 1, zeroes all five bands through the
     * settings string, applies the stored strength and enables it. For example, strength 3 selects
     * built-in preset 3, while strength 12 reads custom entry 12 in equalizerPresets. With no
     * player, nothing is built.
     */
    public final void applyEqualizerStrength(int strength) {
        if (settings.preferences.getBoolean("com.eclipse.music.PREF_ENABLE_EQUALIZER", false)) {
            if (equalizer != null) {
                equalizer.release();
                equalizer = null;
            }
            if (player != null) {
                try {
                    // Effects are tied to the audio session of the player that exists now. Because
                    // playCurrentSong creates a new player for each track, the READY handler
                    // rebuilds the effects every time.
                    equalizer = new Equalizer(1, player.getAudioSessionId());
                    equalizer.setProperties(new Equalizer.Settings("Equalizer;curPreset=-1;numBands=5;" +
                            "band1Level=0;band2Level=0;band3Level=0;band4Level=0;band5Level=0;"));
                    applyEqualizerPreset(strength);
                    equalizer.setEnabled(true);
                } catch (Exception ignored) {
                }
            }
        } else {
            if (equalizer != null)
                equalizer.release();
        }
    }

    /**
     * Replaces the queue and the index and releases the current player, but does not start
     * playback. The offline set-data action later calls playCurrentSong on this queue. songIndex
     * is not range-checked.
     */
    public void setQueue(List<Song> songs, int songIndex) {
        playQueue.clear();
        // Copies the caller's list, so later changes to that list do not reach playQueue.
        playQueue.addAll(songs);
        currentIndex = songIndex;
        try {
            releasePlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strengths below 10 select a built-in platform preset on the existing equalizer; any failure,
     * such as a null equalizer, is ignored. Strengths of 10 and above build a new equalizer and
     * copy five custom band levels from equalizerPresets.get(strength). For example, strength 11
     * copies entry 11's slider0..slider4 into bands 0..4.
     */
    public final void applyEqualizerPreset(int strength) {
        if (strength < 10) {
            try {
                equalizer.usePreset((short) strength);
            } catch (Exception ignored) {
            }
        } else {
            if (equalizer != null)
                equalizer.release();

            if (player != null)
                try {
                    equalizer = new Equalizer(1, player.getAudioSessionId());
                    EqualizerPreset preset = equalizerPresets.get(strength);
                    // Each slider value is narrowed to short and passed to setBandLevel, which
                    // takes millibels.
                    equalizer.setBandLevel((short) 0, (short) preset.slider0);
                    equalizer.setBandLevel((short) 1, (short) preset.slider1);
                    equalizer.setBandLevel((short) 2, (short) preset.slider2);
                    equalizer.setBandLevel((short) 3, (short) preset.slider3);
                    equalizer.setBandLevel((short) 4, (short) preset.slider4);
                    equalizer.setEnabled(true);
                } catch (Exception ignored) {
                }
        }
    }

    public int getEqualizerStrength() {
        return settings.getEqualizerStrength();
    }

    /**
     * Reports the requested state, so this is also true while the player is buffering or waiting
     * for data.
     */
    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady();
    }

    /**
     * Refreshes the main screen's mini player from the current song. It runs only when a player
     * exists, and visibility follows serviceRunning alone.
     */
    public void refreshMiniPlayer() {
        if (mainMiniPlayer != null) {
            PlayerSmallView sv = mainMiniPlayer.get();
            if (player != null) {
                if (sv != null) {
                    Song song = playQueue.get(currentIndex);
                    sv.setTitle(song.getTitle());
                    sv.setArtist(song.getArtist());
                    sv.setStatePlayer(isPlaying());
                    // The album id string is passed together with the cover path.
                    sv.loadCover(getCurrentSongIdString(), song.getCoverPath());
                    sv.setVisibility(serviceRunning ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Copies the current title, artist, play state and cover into the search screen's mini player.
     * The view is hidden when there is no player or the service is not running. An empty queue or
     * a collected view leaves it untouched.
     */
    public void refreshSearchMiniPlayer() {
        // Works from a local copy of the reference, so the rest of the method sees one consistent
        // reference even if the field is reassigned.
        WeakReference<PlayerSmallView> miniPlayerViewref = searchMiniPlayer;
        if (miniPlayerViewref == null)
            return;

        PlayerSmallView sv = miniPlayerViewref.get();
        if (sv != null && !playQueue.isEmpty()) {
            Song song = playQueue.get(currentIndex);
            sv.setStatePlayer(isPlaying());
            sv.setTitle(song.getTitle());
            sv.setArtist(song.getArtist());
            sv.loadCover(getCurrentSongIdString(), song.getCoverPath());
            if (player == null || !serviceRunning) {
                sv.setVisibility(View.GONE);
            } else {
                sv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same refresh as the search slot, applied to the album screen's mini player.
     */
    public void refreshAlbumMiniPlayer() {
        WeakReference<PlayerSmallView> miniPlayerViewref = albumMiniPlayer;
        if (miniPlayerViewref == null)
            return;
        PlayerSmallView sv = miniPlayerViewref.get();
        if (sv != null && !playQueue.isEmpty()) {
            Song song = playQueue.get(currentIndex);
            sv.setStatePlayer(isPlaying());
            sv.setTitle(song.getTitle());
            sv.setArtist(song.getArtist());
            sv.loadCover(getCurrentSongIdString(), song.getCoverPath());
            if (player == null || !serviceRunning) {
                sv.setVisibility(View.GONE);
            } else {
                sv.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Same refresh, applied to the artist screen's mini player set through setMiniPlayer.
     */
    public void refreshArtistMiniPlayer() {
        WeakReference<PlayerSmallView> miniPlayerViewref = artistMiniPlayer;
        if (miniPlayerViewref == null)
            return;
        PlayerSmallView sv = miniPlayerViewref.get();
        if (sv != null && !playQueue.isEmpty()) {
            Song song = playQueue.get(currentIndex);
            sv.setStatePlayer(isPlaying());
            sv.setTitle(song.getTitle());
            sv.setArtist(song.getArtist());
            sv.loadCover(getCurrentSongIdString(), song.getCoverPath());
            if (player == null || !serviceRunning) {
                sv.setVisibility(View.GONE);
            } else {
                sv.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Same refresh, applied to the playlist screen's slot, which is filled from
     * smallPlayerViewRef.
     */
    public void refreshPlayListMiniPlayer() {
        WeakReference<PlayerSmallView> miniPlayerViewref = playListMiniPlayer;
        if (miniPlayerViewref == null)
            return;

        PlayerSmallView sv = miniPlayerViewref.get();
        if (sv != null && !playQueue.isEmpty()) {
            Song song = playQueue.get(currentIndex);
            sv.setStatePlayer(isPlaying());
            sv.setTitle(song.getTitle());
            sv.setArtist(song.getArtist());
            sv.loadCover(getCurrentSongIdString(), song.getCoverPath());
            if (player == null || !serviceRunning) {
                sv.setVisibility(View.GONE);
            } else {
                sv.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Same refresh, applied to the folder screen's slot, which is set through setMiniPlayerFolder.
     */
    public void refreshFolderMiniPlayer() {
        WeakReference<PlayerSmallView> miniPlayerViewref = folderMiniPlayer;
        if (miniPlayerViewref == null)
            return;

            PlayerSmallView sv = miniPlayerViewref.get();
            if (sv != null && !playQueue.isEmpty()) {
                Song song = playQueue.get(currentIndex);
                sv.setStatePlayer(isPlaying());
                sv.setTitle(song.getTitle());
                sv.setArtist(song.getArtist());
                sv.loadCover(getCurrentSongIdString(), song.getCoverPath());
                if (player == null || !serviceRunning) {
                    sv.setVisibility(View.GONE);
                } else {
                    sv.setVisibility(View.VISIBLE);
                }

            }

    }

    /**
     * Gives clients that bind in the same process direct access to this service instance and its
     * public fields.
     */
    public class LocalBinder extends Binder {
        public MusicPlayerService getService() {
            return MusicPlayerService.this;
        }
    }

    // other names the screens use for the mini-player slots: smallPlayerView for Search and Album, smallPlayerViewRef for PlayListDetail
    public WeakReference<PlayerSmallView> smallPlayerView;
    public WeakReference<PlayerSmallView> smallPlayerViewRef;

    /**
     * The search screen first stores its view in smallPlayerView; this copies that reference into
     * the search slot and refreshes it.
     */
    public void updateSmallPlayer() {
        searchMiniPlayer = smallPlayerView;
        refreshSearchMiniPlayer();
    }

    /**
     * Stores one weak reference in both the album slot and smallPlayerView. A later
     * updateSmallPlayer call would therefore also route this view to the search slot.
     */
    public void displayMiniPlayer(PlayerSmallView view) {
        albumMiniPlayer = smallPlayerView = new WeakReference<>(view);
        refreshAlbumMiniPlayer();
    }

    /**
     * Moves smallPlayerViewRef into the playlist slot before refreshing it, so the caller must
     * assign that field first.
     */
    public void refreshSmallPlayerView() {
        playListMiniPlayer = smallPlayerViewRef;
        refreshPlayListMiniPlayer();
    }

    public void setMiniPlayer(PlayerSmallView view) {
        artistMiniPlayer = new WeakReference<>(view);
        refreshArtistMiniPlayer();
    }

    /**
     * Dropping the reference makes the refresh, toggle and reset loops skip the artist slot until
     * setMiniPlayer is called again.
     */
    public void cancelMiniPlayer() {
        artistMiniPlayer = null;
    }

    public void setMiniPlayerFolder(PlayerSmallView view) {
        folderMiniPlayer = new WeakReference<>(view);
        refreshFolderMiniPlayer();
    }

    public void cancelMiniPlayerFolder() {
        folderMiniPlayer = null;
    }

    /**
     * Lets outside code that reordered playQueue point currentIndex back at currentSong.
     */
    public void updateQueue() {
        syncCurrentIndex();
    }

    public MutableLiveData<Song> getCurrentSongMutableLiveData() {
        return currentSongLiveData;
    }

    /**
     * Every client gets the same root id, with no check of package or uid.
     */
    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        return new BrowserRoot("root", null);
    }

    /**
     * Browsing returns an empty list for any parent id, so clients see no browsable items.
     */
    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
        result.sendResult(new ArrayList<>());
    }

    // Releases the player together with its internal helpers and listeners
    public final void releasePlayer() {
        // ready is cleared below even when no player exists, so the next READY event repeats the
        // per-track setup.
        if (player != null) {
            player.release();

            player = null;
            mediaSource = null;
            trackSelector = null;
        }

        ready = false;
    }

    /**
     * Loads the cover for the current song into the large artwork view. It returns early when the
     * view is gone or detached, or when the queue is empty.
     */
    public void loadArtwork() {
        WeakReference<ImageView> albumArtView = this.albumArtView;

        if (albumArtView == null)
            return;

        ImageView artwork = albumArtView.get();

        if (artwork == null)
            return;

        if (artwork.getContext() == null)
            return;

        if (playQueue.isEmpty())
            return;

        Song song = playQueue.get(currentIndex);

        long artworkId = song.albumId;

        final String filePath = song.getCoverPath();

        try {
            // First tries the system album-art URI built from the song's album id. Only when that
            // load fails does it fall back to the song's own cover path.
            Glide.with(artwork).load(AppUtils.albumArtUri(artworkId)).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    artwork.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    try {
                        if (artwork == null)
                            return;
                        if (artwork.getContext() == null)
                            return;
                        Glide.with(artwork).load(filePath).into(artwork);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ignored) {

        }

    }

    /**
     * Gives the album id of the current song as text, for example album id 42 gives "42", or "0"
     * for an empty queue. The mini players receive it alongside the cover path.
     */
    public String getCurrentSongIdString() {
        return !playQueue.isEmpty() ? String.valueOf(playQueue.get(currentIndex).albumId) : "0";
    }

    /**
     * Builds reads that go through the application's cache. Network requests use the HTTP factory
     * with the application's user agent, and cached data is read back through a file source.
     * FLAG_IGNORE_CACHE_ON_ERROR makes a cache read error fall back to the upstream source instead
     * of failing playback.
     */
    public final DataSource.Factory createDataSourceFactory() {
        BaseApplication application = (BaseApplication) getApplication();
        DefaultDataSourceFactory upstreamFactory = new DefaultDataSourceFactory(application, new DefaultHttpDataSourceFactory(application.userAgent, null));
        Cache cache = application.getCache();
        return new CacheDataSourceFactory(cache, upstreamFactory, new FileDataSource.Factory(), null, CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null);
    }

    /**
     * Chooses the source type from the URI alone. For example, a path ending in .m3u8 gives HLS,
     * .mpd gives DASH, .ism gives SmoothStreaming, and a plain .mp3 or content URI gives
     * TYPE_OTHER, which plays progressively. Any other type throws, and playCurrentSong catches
     * that.
     */
    public final MediaSource buildMediaSource(Uri uri) {
        int type = Util.inferContentType(uri, null);
        if (type == C.TYPE_DASH) {
            // DASH
            return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        }
        if (type == C.TYPE_SS) {
            // SmoothStreaming
            return new SsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        }
        if (type == C.TYPE_HLS) {
            // HLS
            return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        }
        if (type != C.TYPE_OTHER) {
            throw new IllegalStateException("Unsupported type: " + type);
        }
        return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
    }

    /**
     * Returns null only for an empty queue; a non-empty queue with an out-of-range index throws
     * instead.
     */
    public Song getCurrentSong() {
        if (!playQueue.isEmpty())
            return playQueue.get(currentIndex);
        else
            return null;
    }

    /**
     * Plays playQueue[currentIndex] on a brand-new player. It resets the UI (which releases the
     * old player), builds the data source, track selector and player, checks that the local file
     * exists, builds the source from the stream URL, requests focus and prepares. If the file is
     * missing it moves on through playNext, which calls back here, so a run of missing files is
     * skipped one by one. With an empty queue, playNext is called and does nothing offline.
     */
    public void playCurrentSong() {
        if (getCurrentSong() != null) {
            Song song = playQueue.get(currentIndex);
            String filePath = song.getLocalPath();
            String streamUrl;
            // Must come first so that the old player is released before a new one is assigned to
            // the player field.
            resetPlayerUi();
            dataSourceFactory = createDataSourceFactory();
            trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder().build();
            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(MusicPlayerService.this);
            trackSelector = new DefaultTrackSelector(trackSelectionFactory);
            trackSelector.setParameters(trackSelectorParameters);
            player = new SimpleExoPlayer.Builder(getApplicationContext(),
                    renderersFactory).setTrackSelector(trackSelector).setLoadControl(new DefaultLoadControl()).build();
            PlayerEventListener playerEventListener = new PlayerEventListener();
            player.addListener(playerEventListener);

            // Passing false tells ExoPlayer not to manage audio focus itself; this service
            // requests focus below and reacts to loss through audioFocusListener.
            player.setAudioAttributes(new AudioAttributes.Builder().setContentType(C.CONTENT_TYPE_MUSIC).setUsage(C.USAGE_MEDIA).build(), false);

            player.addAnalyticsListener(new EventLogger(trackSelector));

            try {

                File file = new File(filePath);

                // Existence is checked on the local path, while the media source below is built
                // from getStreamUrl.
                if (!file.exists()) {
                    playNext();
                    return;
                }

                streamUrl = song.getStreamUrl();

                filePath.toLowerCase(Locale.getDefault()).endsWith(".flac");

                mediaSource = buildMediaSource(Uri.parse(streamUrl));
                // If focus is denied, the player is still prepared but playWhenReady stays false,
                // so the track loads paused.
                int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

                    player.setPlayWhenReady(true);
                }
                // Set before prepare so that the READY handler and syncCurrentIndex already see
                // the new song.
                currentSong = song;

                player.prepare(mediaSource);

            } catch (Exception e) {
                // Any failure here, including an unsupported content type, leaves the new player
                // built but not prepared.
                e.printStackTrace();
            }
        } else {

            playNext();
        }
    }

    /**
     * Runs only once for each running period because of the serviceRunning guard. It creates the
     * low-importance channel on API 26 and later, builds the notification in its playing layout
     * and promotes the service to the foreground. showNotification reads mediaSession, so onCreate
     * must have run.
     */
    public void enterForeground() {
        if (!serviceRunning) {
            serviceRunning = true;

            notificationManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                NotificationChannel notificationChannel = new NotificationChannel("com..musicdownloader", channelName, NotificationManager.IMPORTANCE_LOW);

                notificationChannel.enableVibration(false);

                notificationChannel.enableLights(true);

                notificationManager.createNotificationChannel(notificationChannel);
            }

            showNotification(true);

            // The same notification id is used by updateNotification and by cancel in
            // stopPlayback, so all three act on one notification.
            startForeground(25415, notificationBuilder.build());
        }
    }

    /**
     * Starts or clears the spinning animation on the large artwork view, and does nothing when no
     * view is attached.
     */
    public void setArtworkSpinning(boolean spinning) {
        WeakReference<ImageView> albumArtView = this.albumArtView;

        if (albumArtView == null)
            return;

        ImageView artwork = albumArtView.get();

        if (artwork == null)
            return;

        if (spinning) {
            AppUtils.startSpin(artwork);
        } else {
            artwork.clearAnimation();
        }
    }
    /**
     * Full shutdown, performed only while running. It detaches and releases every effect, drops
     * the remote client, resets the UI (which also releases the player), cancels the sleep timer,
     * clears the stored timer settings, saves the paused state, leaves the foreground and removes
     * the notification and its channel. The three queues are cleared even when the service was not
     * running.
     */
    public void stopPlayback() {
        if (serviceRunning) {
            if (player != null) {
                player.clearAuxEffectInfo();
            }
            if (virtualizer != null) {
                virtualizer.release();
                virtualizer = null;
            }
            if (bassBoost != null) {
                bassBoost.release();
                bassBoost = null;
            }
            if (equalizer != null) {
                equalizer.release();
                equalizer = null;
            }
            releaseRemoteControl();
            resetPlayerUi();
            if (sleepTimer != null)
                sleepTimer.cancel();
            // Writes 0 to the stored timer value and false to the time-off flag, so the cancelled
            // timer is not shown as active afterwards.
            SharedPreferences.Editor timerEditor = settings.preferences.edit();
            timerEditor.putInt("com.eclipse.music.TIMER", 0);
            timerEditor.apply();
            SharedPreferences.Editor timeOffEditor = settings.preferences.edit();
            timeOffEditor.putBoolean("com.eclipse.music.PREF_TIMEOFF", false);
            timeOffEditor.apply();
            settings.savePlaybackState(true);
            // Cleared before leaving the foreground so that transport commands arriving afterwards
            // are ignored.
            serviceRunning = false;

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    stopForeground(true);
                    notificationManager.deleteNotificationChannel("com..musicdownloader");
                } else {
                    stopForeground(true);
                }
            } catch (Exception ignored) {
            }
            notificationManager.cancel(25415);
            // Posted as sticky, so subscribers that register after this point still receive the
            // stop signal.
            EventBus.getDefault().postSticky(new FlagHolder(true));
        }
        onlineHistory.clear();
        onlineQueue.clear();
        playQueue.clear();
    }

    /**
     * Puts the lock-screen client into the stopped state, clears its metadata and unregisters it,
     * so no stale track info stays on screen.
     */
    public void releaseRemoteControl() {
        if (remoteClient != null) {
            remoteClient.setPlaybackState(RemoteControlClient.PLAYSTATE_STOPPED);
            RemoteControlClient.MetadataEditor metadataEditor = remoteClient.editMetadata(true);
            metadataEditor.clear();
            metadataEditor.apply();
            audioManager.unregisterRemoteControlClient(
                    remoteClient);
            remoteClient = null;
        }
    }

    /**
     * Registers at most once. The pending intent sends ACTION_MEDIA_BUTTON to
     * mediaButtonComponent, and previous, play/pause and next are enabled. Any failure is
     * swallowed and leaves remoteClient null, which turns updateRemoteClient into a no-op.
     */
    public void registerRemoteClient() {
        if (remoteClient == null) {
            try {
                Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
                mediaButtonIntent.setComponent(mediaButtonComponent);
                remoteClient = new RemoteControlClient(PendingIntent.getBroadcast(getApplicationContext(), 0, mediaButtonIntent, 0));
                remoteClient.setTransportControlFlags(RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS |
                        RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE |
                        RemoteControlClient.FLAG_KEY_MEDIA_NEXT);
                audioManager.registerRemoteControlClient(remoteClient);
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Writes the current title and artist into the existing builder, then re-posts it to match the
     * play state. While playing it is ongoing and the service stays in the foreground. While
     * paused it is no longer ongoing, and stopForeground(false) keeps it visible but lets it be
     * dismissed. With no player, the text is updated on the builder but nothing is posted.
     */
    @SuppressLint("RestrictedApi")
    public void updateNotification() {
        String songTitle;
        String artist;
        if (onlineMode) {
            songTitle = onlineSong != null ? onlineSong.path : getString(R.string.txt_songs);
            artist = getString(R.string.unknow);
        } else {
            songTitle = !playQueue.isEmpty() ? playQueue.get(currentIndex).getTitle() : getString(R.string.txt_songs);
            artist = !playQueue.isEmpty() ? playQueue.get(currentIndex).artist : getString(R.string.txt_tit_artist);
        }

        notificationBuilder.setContentTitle(songTitle);

        notificationBuilder.setContentText(artist);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (player == null)
            return;

        if (player.getPlayWhenReady()) {
            if (notificationManager != null) {

                notificationBuilder.setOngoing(true);
                // Action index 1 is the play/pause action, the second one added in
                // showNotification. Its icon is swapped by writing the IconCompat resource field
                // directly, which is a restricted API, hence the suppression. Reordering the
                // actions there would change a different button here.
                Objects.requireNonNull(notificationBuilder.mActions.get(1).getIconCompat()).mInt1 = R.mipmap.noti_pause;

                startForeground(25415, notificationBuilder.build());
            }

        } else {
            if (notificationManager != null) {

                notificationBuilder.setOngoing(false);
                Objects.requireNonNull(notificationBuilder.mActions.get(1).getIconCompat()).mInt1
                        = R.mipmap.noti_play;

                stopForeground(false);
                notificationManager.notify(25415, notificationBuilder.build());
            }
        }
    }

    /**
     * Pushes the play state, transport flags and metadata to the lock-screen client.
     * editMetadata(true) starts from empty, so fields from the previous track do not carry over.
     * Offline it uses the current song's artist, album and title, with empty strings for any that
     * are missing; online the title is the entry's path.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void updateRemoteClient(int state) {

        if (remoteClient == null) {
            return;
        }

        remoteClient.setPlaybackState(state);

        remoteClient.setTransportControlFlags(RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS |
                RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE |
                RemoteControlClient.FLAG_KEY_MEDIA_NEXT);
        RemoteControlClient.MetadataEditor metadataEditor;

        if (!onlineMode) {

            Song song = getCurrentSong();

            // With an empty queue this returns after the play state is set but before any metadata
            // is applied.
            if (song == null)
                return;

            String artist = !TextUtils.isEmpty(song.artist) ? song.artist : "";

            String album = !TextUtils.isEmpty(song.album) ? song.album : "";

            String title = !TextUtils.isEmpty(song.title) ? song.title : "";

            metadataEditor = remoteClient.editMetadata(true)
                    .putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, artist)
                    .putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, album)
                    .putString(MediaMetadataRetriever.METADATA_KEY_TITLE, title);
        } else {
            metadataEditor = remoteClient.editMetadata(true)
                    .putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, "")
                    .putString(MediaMetadataRetriever.METADATA_KEY_TITLE, onlineSong.path);
        }
        metadataEditor.apply();
    }

    /**
     * Builds a fresh builder on every call. All four broadcast pending intents use request code 0
     * but different actions, so they stay distinct; FLAG_UPDATE_CURRENT reuses each existing one.
     * fromStart true gives an ongoing notification with the pause icon, and false gives a
     * dismissible one with the play icon. The compact view shows previous, play/pause and next,
     * while close appears only when expanded.
     */
    public void showNotification(boolean fromStart) {
        Intent next_noti = new Intent("com.eclipse.music.action.next");
        Intent prive_noti = new Intent("com.eclipse.music.action.prive");
        Intent close_noti = new Intent("com.eclipse.music.action.stop_music");
        Intent status = new Intent("com.eclipse.music.action.playpause");

        PendingIntent pendingIntent_status = PendingIntent.getBroadcast(
                this, 0, status, PendingIntent.FLAG_UPDATE_CURRENT);

        PendingIntent pendingIntent_next_noti = PendingIntent.getBroadcast(this, 0, next_noti,
                PendingIntent.FLAG_UPDATE_CURRENT);

        PendingIntent pendingIntent_prive_noti = PendingIntent.getBroadcast(this, 0, prive_noti,
                PendingIntent.FLAG_UPDATE_CURRENT);

        PendingIntent pendingIntent_close_noti = PendingIntent.getBroadcast(this, 0, close_noti,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Tapping the notification opens the player screen. CLEAR_TOP and the two marker values
        // let that screen tell it was opened from here.
        Intent open_noti = new Intent(getApplicationContext(), PlayerActivity.class);
        open_noti.setAction("ACTION_MAIN_OPEN");
        open_noti.putExtra("notify", "OPEN_FROM_NOTIFICATION");
        open_noti.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, open_noti, PendingIntent.FLAG_UPDATE_CURRENT);
        String songTitle;
        String artist;
        if (onlineMode) {
            songTitle = onlineSong != null ? onlineSong.path : getString(R.string.txt_songs);
            artist = getString(R.string.unknow);
        } else {
            songTitle = !playQueue.isEmpty() ? playQueue.get(currentIndex).getTitle() : getString(R.string.txt_songs);
            artist = !playQueue.isEmpty() ? playQueue.get(currentIndex).artist : getString(R.string.txt_tit_artist);
        }
        androidx.media.app.NotificationCompat.MediaStyle mediaStyle;
        if (fromStart) {

            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "com..musicdownloader");
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
            notificationBuilder.setShowWhen(false);
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            notificationBuilder.setContentTitle(songTitle);
            notificationBuilder.setContentText(artist);
            notificationBuilder.setOngoing(true);
            notificationBuilder.setSubText(getString(R.string.txt_now_playing));
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.addAction(R.mipmap.noti_prive, "Prive", pendingIntent_prive_noti);
            notificationBuilder.addAction(R.mipmap.noti_pause, "Pause", pendingIntent_status);
            notificationBuilder.addAction(R.mipmap.noti_next, "next", pendingIntent_next_noti);
            notificationBuilder.addAction(R.mipmap.noti_close, "Close", pendingIntent_close_noti);
            mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
            mediaStyle.setShowActionsInCompactView(0, 1, 2);

        } else {

            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "com..musicdownloader");
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
            notificationBuilder.setShowWhen(false);
            notificationBuilder.setOngoing(false);
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            notificationBuilder.setContentTitle(songTitle);
            notificationBuilder.setContentText(artist);
            notificationBuilder.setSubText(getString(R.string.txt_now_playing));
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.addAction(R.mipmap.noti_prive, "Prive", pendingIntent_prive_noti);
            notificationBuilder.addAction(R.mipmap.noti_play, "Pause", pendingIntent_status);
            notificationBuilder.addAction(R.mipmap.noti_next, "next", pendingIntent_next_noti);
            notificationBuilder.addAction(R.mipmap.noti_close, "Close", pendingIntent_close_noti);
            mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
            mediaStyle.setShowActionsInCompactView(0, 1, 2);
        }
        // Attaching the session token lets the system render this as a media notification tied to
        // mediaSession.
        mediaStyle.setMediaSession(mediaSession.getSessionToken());
        notificationBuilder.setStyle(mediaStyle);
    }

    /**
     * Releases the player and puts every attached view into a stopped state: all mini players
     * paused and hidden, the big button showing play, the seek bar and position at zero, and the
     * refresh chain cancelled. The notification is not touched.
     */
    @SuppressLint("SetTextI18n")
    public void resetPlayerUi() {
        releasePlayer();
        setArtworkSpinning(false);
        if (searchMiniPlayer != null) {
            PlayerSmallView sv = searchMiniPlayer.get();
            if (sv != null) {
                sv.setStatePlayer(false);
                sv.setVisibility(View.GONE);
            }
        }

        if (albumMiniPlayer != null) {
            PlayerSmallView sv = albumMiniPlayer.get();
            if (sv != null) {
                sv.setStatePlayer(false);
                sv.setVisibility(View.GONE);
            }
        }

        if (artistMiniPlayer != null) {
            PlayerSmallView sv = artistMiniPlayer.get();
            if (sv != null) {
                sv.setStatePlayer(false);
                sv.setVisibility(View.GONE);
            }
        }

        if (playListMiniPlayer != null) {
            PlayerSmallView sv = playListMiniPlayer.get();
            if (sv != null) {
                sv.setStatePlayer(false);
                sv.setVisibility(View.GONE);
            }
        }if (folderMiniPlayer != null) {
            PlayerSmallView sv = folderMiniPlayer.get();
            if (sv != null) {
                sv.setStatePlayer(false);
                sv.setVisibility(View.GONE);
            }
        }
        if (playPauseImage != null) {
            Drawable drawable = SkinCompatResources.getDrawable(this, R.drawable.play_big);
            playPauseImage.setImageDrawable(drawable);
        }

        if (seekBar != null) {
            seekBar.setProgress(0);
            seekBar.setSecondaryProgress(0);
            seekBar.removeCallbacks(progressUpdater);
        }

        if (positionText != null) {
            positionText.setText("00:00");
            positionText.removeCallbacks(progressUpdater);
        }

        if (mainMiniPlayer != null) {
            PlayerSmallView sv = mainMiniPlayer.get();
            if (sv != null) {
                sv.setStatePlayer(false);
                sv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Removes a song by id from the queue when the event bus reports it deleted, but only while
     * the service is running. If the deleted song is playing, playback moves on first, while the
     * old index is still valid. For example, with queue [A,B,C] and B playing at index 1, deleting
     * B plays C at index 2, leaves [A,C], and syncCurrentIndex then sets the index to 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteMusic(LongHolder longHolder) {
        if (serviceRunning) {
            Song song = null;
            for (Song item : playQueue)
                if (item.songId == longHolder.value) {
                    song = item;
                    break;
                }
            if (song != null) {
                // Compares by reference, so only the exact instance that playCurrentSong stored
                // counts as the current song.
                if (currentSong == song)
                    playNext();
                playQueue.remove(song);
                syncCurrentIndex();
            }
        }
    }

    /**
     * Finds the first queue entry equal to currentSong and takes its position. When currentSong is
     * null or no longer in the queue, currentIndex is left unchanged.
     */
    public void syncCurrentIndex() {
        Song current = currentSong;
        for (int i = 0; i < playQueue.size(); i++)
            if (playQueue.get(i).equals(current)) {
                currentIndex = i;
                break;
            }
    }

    /**
     * Puts a song right after the current one, and only while running. An empty queue gets it
     * appended. A new song is inserted at currentIndex+1. An existing song is first removed
     * (unless it is the current song, in which case nothing changes) and then reinserted. For
     * example, with [A,B,C] and A current, queueNext(C) gives [A,C,B]. When the current song is
     * last, the song is appended.
     */
    public void queueNext(Song song) {
        if (serviceRunning) {
            if (!playQueue.isEmpty()) {
                // Membership uses equals, while the current-song test below uses reference
                // identity.
                if (!playQueue.contains(song)) {
                    if (currentIndex + 1 < playQueue.size()) {
                        playQueue.add(currentIndex + 1, song);
                        return;
                    }
                } else {
                    if (currentSong == song)
                        return;
                    playQueue.remove(song);
                    syncCurrentIndex();
                    if (currentIndex + 1 < playQueue.size()) {
                        playQueue.add(currentIndex + 1, song);
                        return;
                    }
                }
            }

            playQueue.add(song);
        }
    }

    /**
     * Pausing updates every view to the play state before stopping and saves the paused flag.
     * Resuming first requests focus; if that is denied, playback does not change, but the
     * notification is still refreshed. If granted, it starts the player, saves the state, updates
     * the views and restarts the seek-bar refresh. With no player it only shows a waiting message.
     */
    public void togglePlayPause() {
        if (player != null) {
            if (player.getPlayWhenReady()) {
                if (playPauseImage != null) {
                    Drawable drawable = SkinCompatResources.getDrawable(this, R.drawable.play_big);
                    Bitmap bitmap = ConvertUtils.drawable2Bitmap(drawable);

                    AppUtils.fadeInImage(this, playPauseImage, bitmap);
                }
                setArtworkSpinning(false);
                if (searchMiniPlayer != null) {
                    PlayerSmallView sv = searchMiniPlayer.get();
                    if (sv != null) {
                        sv.setStatePlayer(false);
                    }
                }
                if (albumMiniPlayer != null) {
                    PlayerSmallView sv = albumMiniPlayer.get();
                    if (sv != null) {
                        sv.setStatePlayer(false);
                    }
                }

                if (playListMiniPlayer != null) {
                    PlayerSmallView sv = playListMiniPlayer.get();
                    if (sv != null) {
                        sv.setStatePlayer(false);
                    }
                }
                if (folderMiniPlayer != null) {
                    PlayerSmallView sv = folderMiniPlayer.get();
                    if (sv != null) {
                        sv.setStatePlayer(false);
                    }
                }
                if (artistMiniPlayer != null) {
                    PlayerSmallView sv = artistMiniPlayer.get();
                    if (sv != null) {
                        sv.setStatePlayer(false);
                    }
                }

                if (mainMiniPlayer != null) {
                    PlayerSmallView sv = mainMiniPlayer.get();
                    if (sv != null) {
                        sv.setStatePlayer(false);
                    }
                }
                updateRemoteClient(RemoteControlClient.PLAYSTATE_PAUSED);
                player.setPlayWhenReady(false);
                // The saved flag is true after pausing and false after resuming.
                settings.savePlaybackState(true);
            } else {

                int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

                    player.setPlayWhenReady(true);
                    settings.savePlaybackState(false);
                    updateRemoteClient(RemoteControlClient.PLAYSTATE_PLAYING);
                    if (playPauseImage != null) {
                        Drawable drawable = SkinCompatResources.getDrawable(this, R.drawable.pause_big);
                        Bitmap bitmap = ConvertUtils.drawable2Bitmap(drawable);

                        AppUtils.fadeInImage(this, playPauseImage, bitmap);
                    }
                    setArtworkSpinning(true);
                    if (searchMiniPlayer != null) {
                        PlayerSmallView sv = searchMiniPlayer.get();
                        if (sv != null) {
                            sv.setStatePlayer(true);
                        }
                    }
                    if (albumMiniPlayer != null) {
                        PlayerSmallView sv = albumMiniPlayer.get();
                        if (sv != null) {
                            sv.setStatePlayer(true);
                        }
                    }
                    if (playListMiniPlayer != null) {
                        PlayerSmallView sv = playListMiniPlayer.get();
                        if (sv != null) {
                            sv.setStatePlayer(true);
                        }
                    }
                    if (folderMiniPlayer != null) {
                        PlayerSmallView sv = folderMiniPlayer.get();
                        if (sv != null) {
                            sv.setStatePlayer(true);
                        }
                    }
                    if (artistMiniPlayer != null) {
                        PlayerSmallView sv = artistMiniPlayer.get();
                        if (sv != null) {
                            sv.setStatePlayer(true);
                        }
                    }
                    if (mainMiniPlayer != null) {
                        PlayerSmallView sv = mainMiniPlayer.get();
                        if (sv != null) {
                            sv.setStatePlayer(true);
                        }
                    }
                    if (seekBar != null) {
                        // Runs one refresh right away so the seek bar jumps to the current
                        // position without waiting for the first delayed tick.
                        progressUpdater.run();
                        if (onlineMode) {
                            seekBar.setMax((int) player.getDuration());
                        } else {
                            if (player.getDuration() < 0) {
                                seekBar.setMax(Integer.parseInt(getCurrentSong().duration));
                            } else {
                                seekBar.setMax((int) player.getDuration());
                            }
                        }
                        seekBar.postDelayed(progressUpdater, progressUpdateDelay);
                    }
                }
            }
            // Runs after both branches, so the notification's icon and ongoing state follow
            // whatever state the player ended in.
            updateNotification();
        } else {
            AppUtils.showInfo(this, getString(R.string.txt_waiting_txt));
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {

    }

    /**
     * Dispatches on the intent action. All strength and enable extras are read up front, though
     * each case uses only some of them. Every path returns START_NOT_STICKY, so the system does
     * not restart the service on its own after killing it. A null intent or a null action does
     * nothing.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.getAction() != null) {
                int bass = intent.getIntExtra("com.eclipse.music.STRENGTH_BASSBOOSTER", 0);
                int visual = intent.getIntExtra("com.eclipse.music.STRENGTH_VTUARLIZER", 0);
                int equal = intent.getIntExtra("com.eclipse.music.STRENGTH_EQUALIZER", 0);
                boolean isEnableEqualizer = intent.
                        getBooleanExtra("com.eclipse.music.PREF_ENABLE_EQUALIZER", false);
                boolean isBleEnableBassBoster = intent.
                        getBooleanExtra("com.eclipse.music.PREF_ENABLE_BASSBOSSTER", false);
                boolean isEnableVitualizer = intent.
                        getBooleanExtra("com.eclipse.music.PREF_ENABLE_VITUARLIZER", false);

                switch (intent.getAction()) {

                    // Enabling the equalizer also rebuilds bass boost and virtualizer according to
                    // their own preference, then builds a zeroed, enabled equalizer and applies
                    // the stored strength to it.
                    case "com.eclipse.music.PREF_ENABLE_EQUALIZER":
                        if (isEnableEqualizer) {
                            updateBassBoost();
                            updateVirtualizer();
                            try {
                                if (player == null)
                                    return START_NOT_STICKY;

                                if (equalizer != null)
                                    equalizer.release();
                                equalizer = new Equalizer(1, player.getAudioSessionId());
                                equalizer.setProperties(new Equalizer.Settings("Equalizer;curPreset=-1;numBands=5;" +
                                        "band1Level=0;band2Level=0;band3Level=0;band4Level=0;band5Level=0;"));
                                equalizer.setEnabled(true);

                                // For strengths of 10 and above, applyEqualizerPreset releases
                                // this equalizer and builds another one with the custom band
                                // levels.
                                applyEqualizerPreset(getEqualizerStrength());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (equalizer != null)
                                equalizer.release();
                        }

                        break;
                    // The bass-booster switch controls both effects. Enabling it rebuilds bass
                    // boost and virtualizer at their stored strengths, and disabling it releases
                    // both.
                    case "com.eclipse.music.PREF_ENABLE_BASSBOSSTER":
                        if (isBleEnableBassBoster) {

                            try {
                                if (player == null)
                                    return START_NOT_STICKY;

                                if (bassBoost != null)
                                    bassBoost.release();
                                bassBoost = new BassBoost(1, player.getAudioSessionId());
                                bassBoost.setEnabled(true);
                                // BassBoost accepts strengths from 0 to 1000, and the stored value
                                // is narrowed to short.
                                bassBoost.setStrength((short) settings.getBassBoostStrength());

                                if (virtualizer != null)
                                    virtualizer.release();
                                virtualizer = new Virtualizer(1, player.getAudioSessionId());
                                virtualizer.setEnabled(true);
                                virtualizer.setStrength(
                                        (short) settings.getVirtualizerStrength());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {

                            if (bassBoost != null)
                                bassBoost.release();

                            if (virtualizer != null)
                                virtualizer.release();
                        }
                        break;
                    // Rebuilds only the virtualizer, at its stored strength, and returns early
                    // when no player exists.
                    case "com.eclipse.music.PREF_ENABLE_VITUARLIZER":
                        if (isEnableVitualizer) {
                            try {
                                if (player != null) {
                                    if (virtualizer != null)
                                        virtualizer.release();
                                    virtualizer = new Virtualizer(1, player.getAudioSessionId());
                                    virtualizer.setEnabled(true);
                                    virtualizer.setStrength(
                                            (short) settings.getVirtualizerStrength());
                                } else {
                                    return START_NOT_STICKY;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (virtualizer != null)
                                virtualizer.release();
                        }
                        break;
                    case "com.eclipse.music.action.stop_music":
                        stopPlayback();
                        break;
                    // Applies the new bass strength from the extra. The effect is created on first
                    // use, but only when the bass-booster preference is on and a player exists.
                    case "com.eclipse.music.ACTION.STRENGTH_BASS":
                        short bassStrength = (short) bass;
                        if (settings.preferences.getBoolean("com.eclipse.music.PREF_ENABLE_BASSBOSSTER", false)) {
                            try {
                                if (bassBoost == null) {
                                    if (player == null)
                                        return START_NOT_STICKY;
                                    bassBoost = new BassBoost(1, player.getAudioSessionId());
                                    bassBoost.setEnabled(true);
                                }
                                bassBoost.setStrength(bassStrength);
                            } catch (Exception ignored) {
                            }
                        }
                        break;
                    // The virtualizer strength is also gated on the bass-booster preference, the
                    // same key updateVirtualizer checks, and the effect is created lazily on the
                    // current player.
                    case "com.eclipse.music.ACTION.STRENGTH_VITUARLIZER":
                        short virtualizerStrength = (short) visual;
                        if (settings.preferences.getBoolean("com.eclipse.music.PREF_ENABLE_BASSBOSSTER", false) && player != null) {
                            Virtualizer currentVirtualizer = virtualizer;
                            try {
                                if (currentVirtualizer == null) {
                                    virtualizer = new Virtualizer(1, player.getAudioSessionId());
                                    virtualizer.setEnabled(true);
                                    currentVirtualizer = virtualizer;
                                }
                                currentVirtualizer.setStrength(virtualizerStrength);
                            } catch (Exception ignored) {
                            }
                        }
                        break;
                    // Next, previous and play/pause are ignored until enterForeground has set
                    // serviceRunning.
                    case "com.eclipse.music.action.next":
                        if (!serviceRunning)
                            return START_NOT_STICKY;
                        playNext();
                        break;
                    case "com.eclipse.music.action.prive":
                        if (!serviceRunning)
                            return START_NOT_STICKY;
                        playPrevious();
                        break;
                    case "com.eclipse.music.action.playpause":
                        if (!serviceRunning)
                            return START_NOT_STICKY;
                        togglePlayPause();
                        break;
                    // Moves to the next online entry regardless of loop mode. It does nothing when
                    // the online queue is empty, and while a load is pending it only shows a wait
                    // message.
                    case "com.eclipse.music.action.next_nolimited":
                        if (onlineQueue.isEmpty())
                            return START_NOT_STICKY;
                        if (!loading) {
                            // The outgoing entry goes into history only when history is non-empty
                            // and its title differs from the last history entry, so one entry is
                            // not pushed twice in a row.
                            if (onlineSong != null && !onlineHistory.isEmpty()){
                                if(!onlineHistory.get(onlineHistory.size()-1).title.equals(onlineSong.title)) {
                                    onlineHistory.add(onlineSong);
                                }
                            }
                            onlineSong = onlineQueue.remove(0);
                            updatePlayerUi();
                            loading = true;
                        }else{
                            AppUtils.showInfo(this,getString(R.string.txt_please_wait));
                        }
                        break;
                    // Switches to online mode with a new entry and its list. The UI is reset, the
                    // local queue is cleared, the entry is appended to history and the service
                    // enters the foreground. A second request while loading only shows a wait
                    // message.
                    case "com.eclipse.music.ACTION.SETDATAONLINEPLAYER":
                        if(!loading) {
                            resetPlayerUi();
                            ready = false;
                            onlineSong = intent.getParcelableExtra("com.eclipse.music.ACTION.SETDATAONLINEPLAYER");
                            @SuppressWarnings("unchecked")
                            List<SongEntry> onlineList =
                                    (List<SongEntry>) intent.getSerializableExtra("com.eclipse.music.ACTION.SETDATAONLINEPLAYERLIST");
                            onlineQueue.clear();
                            if (onlineList != null)
                                onlineQueue.addAll(onlineList);
                            // History is appended to, not cleared, so entries from an earlier
                            // online session remain reachable through playPrevious.
                            onlineHistory.add(onlineSong);
                            onlineMode = true;
                            playQueue.clear();
                            loading = true;
                            updatePlayerUi();
                            enterForeground();
                            registerRemoteClient();
                        }else{
                            AppUtils.showInfo(this,getString(R.string.txt_please_wait));
                        }
                        break;
                    // Switches to local mode and plays playQueue[currentIndex], which setQueue
                    // must have filled beforehand.
                    case "com.eclipse.music.ACTION.SETDATAOFFLINEPLAYER":
                        onlineQueue.clear();
                        ready = false;
                        onlineMode = false;

                        playCurrentSong();
                        enterForeground();
                        registerRemoteClient();
                        break;
                    // Cancels any running sleep timer and starts a new one, passing the extra
                    // value and an interval of 1000 to SleepTimer.
                    case "set_timmer":
                        long seconds = intent.getLongExtra("set_timmer", 0);
                        if (sleepTimer != null)
                            sleepTimer.cancel();
                        sleepTimer = new SleepTimer(this, seconds, 1000);
                        sleepTimer.start();
                        break;
                    case "com.eclipse.music.reverb_profile":
                        intent.getIntExtra("com.eclipse.music.reverb_profile", 0);

                        break;
                    // Reloads the presets and then applies the stored strength: to the existing
                    // equalizer if one exists, otherwise by building one. The reload finishes
                    // asynchronously and only fills an empty list, so the apply below uses the
                    // list as it stands now.
                    case "com.eclipse.music.ACTION.CHANGEPRESET":
                        loadEqualizerPresets();
                        if (!settings.preferences.getBoolean("com.eclipse.music.PREF_ENABLE_EQUALIZER", false))
                            return START_NOT_STICKY;
                        if (equalizer != null)
                            applyEqualizerPreset(getEqualizerStrength());
                        else
                            applyEqualizerStrength(getEqualizerStrength());
                        break;
                    // Each slider action sets one band, SLIDER1 to SLIDER5 mapping to bands 0 to
                    // 4, from the equalizer strength extra, and copies the value into the last
                    // preset entry. For example, SLIDER3 with 300 sets band 2 to 300 millibels and
                    // that entry's slider2 to 300. The copy exists only in memory and is not
                    // written to the DAO here.
                    case "com.eclipse.music.ACTION.SLIDER1":
                        if (settings.preferences.getBoolean("com.eclipse.music.PREF_ENABLE_EQUALIZER", false))
                            if (equalizer != null)
                                try {
                                    equalizer.setBandLevel((short) 0, (short) equal);
                                    if (!equalizerPresets.isEmpty())
                                        equalizerPresets.get(equalizerPresets.size() - 1).slider0 = equal;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                        break;
                    case "com.eclipse.music.ACTION.SLIDER2":
                        if (settings.preferences.getBoolean("com.eclipse.music.PREF_ENABLE_EQUALIZER", false))
                            if (equalizer != null)
                                try {
                                    equalizer.setBandLevel((short) 1, (short) equal);
                                    if (!equalizerPresets.isEmpty())
                                        equalizerPresets.get(equalizerPresets.size() - 1).slider1 = equal;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                        break;
                    case "com.eclipse.music.ACTION.SLIDER3":
                        if (settings.preferences.getBoolean("com.eclipse.music.PREF_ENABLE_EQUALIZER", false))
                            if (equalizer != null)
                                try {
                                    equalizer.setBandLevel((short) 2, (short) equal);
                                    if (!equalizerPresets.isEmpty())
                                        equalizerPresets.get(equalizerPresets.size() - 1).slider2 = equal;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                        break;
                    case "com.eclipse.music.ACTION.SLIDER4":
                        if (settings.preferences.getBoolean("com.eclipse.music.PREF_ENABLE_EQUALIZER", false))
                            if (equalizer != null)
                                try {
                                    equalizer.setBandLevel((short) 3, (short) equal);
                                    if (!equalizerPresets.isEmpty())
                                        equalizerPresets.get(equalizerPresets.size() - 1).slider3 = equal;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                        break;
                    case "com.eclipse.music.ACTION.SLIDER5":
                        if (settings.preferences.getBoolean("com.eclipse.music.PREF_ENABLE_EQUALIZER", false))
                            if (equalizer != null)
                                try {
                                    equalizer.setBandLevel((short) 4, (short) equal);
                                    if (!equalizerPresets.isEmpty())
                                        equalizerPresets.get(equalizerPresets.size() - 1).slider4 = equal;
                                } catch (Exception ignored) {
                                }
                        break;
                }
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * Rebuilds bass boost on the current player at the stored strength when the bass-booster
     * preference is on. It returns without building when there is no settings or no player.
     */
    public final void updateBassBoost() {
        if (settings == null)
            return;
        if (settings.preferences.getBoolean("com.eclipse.music.PREF_ENABLE_BASSBOSSTER", false)) {
            if (bassBoost != null) {
                bassBoost.release();
                bassBoost = null;
            }
            if (player == null) {
                return;
            }
            try {
                bassBoost = new BassBoost(1, player.getAudioSessionId());
                bassBoost.setEnabled(true);
                bassBoost.setStrength((short) settings.getBassBoostStrength());
            } catch (Exception ignored) {
            }
        } else {
            if (bassBoost != null)
                bassBoost.release();
        }
    }

    /**
     * Keyed on the bass-booster preference, like the bass boost. When on, it rebuilds the
     * virtualizer on the current player at the stored strength; when off, it releases it and
     * clears the field.
     */
    public final void updateVirtualizer() {
        if (settings.preferences.getBoolean("com.eclipse.music.PREF_ENABLE_BASSBOSSTER", false)) {
            if (virtualizer != null) {
                virtualizer.release();
                virtualizer = null;
            }
            if (player == null) {
                return;
            }
            try {
                virtualizer = new Virtualizer(1, player.getAudioSessionId());
                virtualizer.setEnabled(true);
                virtualizer.setStrength((short) settings.getVirtualizerStrength());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (virtualizer != null) {
                virtualizer.release();
                virtualizer = null;
            }
        }
    }

    /**
     * Handles transport commands posted on the event bus as strings. Because the subscription is
     * sticky, the last such event posted before register() in onCreate is delivered once at
     * registration. A stop command is sent back through startService so that it runs the same path
     * in onStartCommand as a notification close.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ConTrolBroadcast(StringHolder stringHolder) {
        switch (stringHolder.value) {
            case "com.eclipse.music.action.next":
                if (!serviceRunning)
                    return;
                playNext();
                break;
            case "com.eclipse.music.action.playpause":
                if (!serviceRunning)
                    return;
                togglePlayPause();
                break;
            case "com.eclipse.music.action.prive":
                if (!serviceRunning)
                    return;
                playPrevious();
                break;
            case "com.eclipse.music.action.stop_music":
                Intent stopIntent = new Intent(this, MusicPlayerService.class);
                stopIntent.setAction("com.eclipse.music.action.stop_music");
                startService(stopIntent);
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void OnMusicPlayServiceUrl(final EmptyHolder holder) {
        throw null;
    }

    /**
     * Reacts to a failed stream lookup by showing an error and shutting playback down completely.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void OnMusicPlayServiceUrlFailed(BlankHolder value) {
        AppUtils.showError(this, this.getString(R.string.cant_not_play));
        stopPlayback();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeleteSong(PlainHolder value) {
        if (!playQueue.isEmpty()) {
            Song song = playQueue.get(currentIndex);
            throw null;
        }
    }

    /**
     * Every bind intent receives the local binder, so bound clients reach this instance through
     * getService.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Undoes onCreate. Event-bus delivery is cut first so that no command arrives during teardown,
     * then the receivers, call listener and media-button receiver are removed, and finally the
     * effects, player and session are released. unregisterReceiver throws if a receiver was never
     * registered, so onCreate must have completed.
     */
    @Override
    public void onDestroy() {

        EventBus.getDefault().unregister(this);

        serviceRunning = false;

        unregisterReceiver(controlReceiver);

        unregisterReceiver(headsetReceiver);

        if (telephonyManager != null)
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);

        audioManager.unregisterMediaButtonEventReceiver(mediaButtonComponent);

        releaseRemoteControl();

        if (equalizer != null)
            equalizer.release();

        if (bassBoost != null)
            bassBoost.release();

        if (virtualizer != null)
            virtualizer.release();

        releasePlayer();

        mediaSession.release();

        super.onDestroy();
    }

    /**
     * Loads the presets off the main thread and adds them on the main thread, but only into an
     * empty list. Repeated calls therefore never duplicate entries, and later database changes are
     * not picked up once the list is filled.
     */
    public final void loadEqualizerPresets() {

        equalizerDao.loadAll()

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(presets -> {
                    if (equalizerPresets.isEmpty())
                        equalizerPresets.addAll(presets);
                });

    }

    /**
     * Offline, it does nothing for an empty queue. Otherwise it resets the UI, chooses the next
     * index and plays it. With shuffle on, an index is drawn at random; with loop mode 1 the index
     * stays the same, so the same song replays. Without looping, reaching the end shuts playback
     * down. Online, loop mode 1 restarts the current track; otherwise it behaves like the online
     * next action.
     */
    public void playNext() {
        ready = false;
        if (!onlineMode) {
            if (!playQueue.isEmpty()) {
                resetPlayerUi();
                EventBus.getDefault().postSticky(new BooleanFlag(true));
                // Update song index; loop mode 1 repeats the current song, 999 wraps around the queue
                if (settings.preferences.getBoolean("com.eclipse.music.SHUFFLE_MUSIC", false)) {
                    if (playQueue.size() > 0) {
                        currentIndex = AppUtils.randomIndex(playQueue.size() - 1);

                    }
                } else {
                    if (settings.preferences.getInt("com.eclipse.music.action.loop_music", 0) != 1) {
                        if (settings.preferences.getInt("com.eclipse.music.action.loop_music", 0) == 999) {

                            // For example, with four songs at index 3 and loop mode 999, the index
                            // wraps to 0.
                            if (currentIndex == playQueue.size() - 1) {
                                currentIndex = 0;
                            } else
                                currentIndex = currentIndex + 1;
                        } else {
                            // With no looping at the last index, for example index 3 of four, the
                            // end-of-queue path below runs: it shows a message, hides the mini
                            // players, switches the notification to its paused form and stops the
                            // service.
                            if (currentIndex < playQueue.size() - 1) {
                                currentIndex = currentIndex + 1;
                            } else {
                                AppUtils.showInfo(getApplicationContext(), R.string.txt_last_song);
                                setArtworkSpinning(false);
                                if (mainMiniPlayer != null) {
                                    PlayerSmallView sv = mainMiniPlayer.get();
                                    if (sv != null) {
                                        sv.setStatePlayer(false);
                                        sv.setVisibility(View.GONE);
                                    }
                                }
                                if (searchMiniPlayer != null) {
                                    PlayerSmallView sv = searchMiniPlayer.get();
                                    if (sv != null) {
                                        sv.setStatePlayer(false);
                                        sv.setVisibility(View.GONE);
                                    }
                                }
                                if (albumMiniPlayer != null) {
                                    PlayerSmallView sv = albumMiniPlayer.get();
                                    if (sv != null) {
                                        sv.setStatePlayer(false);
                                        sv.setVisibility(View.GONE);
                                    }
                                }
                                if (playListMiniPlayer != null) {
                                    PlayerSmallView sv = playListMiniPlayer.get();
                                    if (sv != null) {
                                        sv.setStatePlayer(false);
                                        sv.setVisibility(View.GONE);
                                    }
                                }
                                if (folderMiniPlayer != null) {
                                    PlayerSmallView sv = folderMiniPlayer.get();
                                    if (sv != null) {
                                        sv.setStatePlayer(false);
                                        sv.setVisibility(View.GONE);
                                    }
                                }
                                if (artistMiniPlayer != null) {
                                    PlayerSmallView sv = artistMiniPlayer.get();
                                    if (sv != null) {
                                        sv.setStatePlayer(false);
                                        sv.setVisibility(View.GONE);
                                    }
                                }
                                if (positionText != null) {
                                    seekBar.setProgress(0);
                                    seekBar.setSecondaryProgress(0);
                                    positionText.setText("00:00");

                                    Drawable drawable = SkinCompatResources.getDrawable(this, R.drawable.play_big);
                                    Bitmap bitmap = ConvertUtils.drawable2Bitmap(drawable);

                                    AppUtils.fadeInImage(this, playPauseImage, bitmap);
                                }
                                releaseRemoteControl();
                                showNotification(false);
                                // Stopping through startService routes the shutdown through
                                // onStartCommand's stop action, which calls stopPlayback.
                                Intent stopIntent = new Intent(this, MusicPlayerService.class);
                                stopIntent.setAction("com.eclipse.music.action.stop_music");
                                startService(stopIntent);
                                return;
                            }

                        }
                    }

                }
                playCurrentSong();

            }
        } else {
            //Check online
            if (!onlineQueue.isEmpty()) {
                if(settings.preferences.getInt("com.eclipse.music.action.loop_music", 0) == 1){
                    if(player != null){
                        player.seekTo(0L);
                    }
                }else {
                    if (!loading) {
                        if (onlineSong != null && !onlineHistory.isEmpty()) {
                            if (!onlineHistory.get(onlineHistory.size() - 1).title.equals(onlineSong.title)) {
                                onlineHistory.add(onlineSong);
                            }
                        }
                        onlineSong = onlineQueue.remove(0);
                        updatePlayerUi();
                        loading = true;
                    } else {
                        AppUtils.showInfo(this, getString(R.string.txt_please_wait));
                    }
                }
            }
        }
    }

    /**
     * Fills the full player screen; titleText being null means that screen is not attached. The
     * duration comes from the player when it is positive, otherwise from the stored song duration
     * offline. Online with an unknown duration, the position is refreshed early and max ends up 0,
     * so the duration label shows the formatted value of 0. It then restarts the progress chain
     * and sets the favorite and play/pause icons.
     */
    public void updatePlayerUi() {
        if (titleText == null) return;
        setArtworkSpinning(isPlaying());

        titleText.setText(onlineMode ? onlineSong.path : playQueue.size() > 0 ? playQueue.get(currentIndex).getTitle() : getString(R.string.txt_song));

        // Online entries show a fixed artist label, while the title comes from the entry's path.
        artistText.setText(onlineMode ? "Jamendo song" : playQueue.size() > 0 ? playQueue.get(currentIndex).getArtist() : getString(R.string.txt_artist));

        titleText.setSelected(true);

        if (player != null) {
            long max;
            if (player.getDuration() > 0) {
                max = player.getDuration();
            } else {
                if (!onlineMode) {
                    max = Long.parseLong(getCurrentSong().duration);
                } else {
                    durationText.setText("00:00");

                    String current = "00:00";
                    if (player.getCurrentPosition() > 0) {
                        current = AppUtils.formatTime(player.getCurrentPosition());
                    }
                    positionText.setText(current);
                    if (onlineMode) {
                        if (player.getDuration() < 0) {
                            if (getCurrentSong() != null)
                                seekBar.setMax(Integer.parseInt(getCurrentSong().duration));
                        } else {
                            seekBar.setMax((int) player.getDuration());
                        }
                    } else {

                        seekBar.setMax((int) player.getDuration());
                    }
                    seekBar.setProgress((int) player.getCurrentPosition());
                    seekBar.postDelayed(progressUpdater, progressUpdateDelay);
                    progressUpdater.run();
                    max = 0;
                }
            }

            String finalDuration = AppUtils.formatTime(max);

            durationText.setText(finalDuration);

            String current = "00:00";

            if (player.getCurrentPosition() > 0) {
                current = AppUtils.formatTime(player.getCurrentPosition());
            }
            positionText.setText(current);

            seekBar.setProgress((int) player.getCurrentPosition());

            seekBar.postDelayed(progressUpdater, progressUpdateDelay);
            progressUpdater.run();
        }

        // While cachedSongs has not loaded yet, the current song counts as not favorite and
        // listeners are told so.
        if (cachedSongs != null && isCurrentFavorite()) {
            favoriteImage.setImageResource(R.drawable.favorite_on);

            for (FavoriteListener listener : favoriteListeners)
            {
                listener.onFavorited();
            }
        } else {
            favoriteImage.setImageResource(R.drawable.favorite_off);

            for (FavoriteListener listener : favoriteListeners)
            {
                listener.onUnfavorited();
            }
        }
        // The button shows pause while playWhenReady is true, and play otherwise.
        Drawable drawable = SkinCompatResources.getDrawable(this, isPlaying() ? R.drawable.pause_big : R.drawable.play_big);
        Bitmap bitmap = ConvertUtils.drawable2Bitmap(drawable);

        AppUtils.fadeInImage(this, playPauseImage, bitmap);

    }

    /**
     * Posts the sticky flag first in both modes. Offline, shuffle picks a random index, loop 999
     * steps back and wraps, loop 1 replays the same index, and no looping steps back or restarts
     * the first song. Online, loop 1 restarts the track; otherwise history is popped. For example,
     * with history [X,Y] and Z playing, previous plays Y and leaves [X]; a second previous replays
     * X with a first-song message and keeps [X].
     */
    public void playPrevious() {
        EventBus.getDefault().postSticky(new BooleanFlag(true));
        if (!onlineMode) {
            resetPlayerUi();
            ready = false;
            if (settings.preferences.getBoolean("com.eclipse.music.SHUFFLE_MUSIC", false)) {
                if (playQueue.size() > 0) {
                    currentIndex = AppUtils.randomIndex(playQueue.size() - 1);
                }
            } else {
                if (settings.preferences.getInt("com.eclipse.music.action.loop_music", 0) != 1) {
                    if (settings.preferences.getInt("com.eclipse.music.action.loop_music", 0) == 999) {

                        if (currentIndex == 0) {
                            // Wrapping from index 0 first sets the index to the queue size so that
                            // the decrement below lands on the last song; for example, 0 becomes 5
                            // and then 4 in a five-song queue.
                            currentIndex = playQueue.size();
                        }

                        currentIndex = currentIndex - 1;

                    } else {
                        // no repeat: play the previous song or restart the first one
                        if (playQueue.isEmpty()) {

                            return;
                        }

                        if (currentIndex != 0) {
                            currentIndex = currentIndex - 1;
                            playCurrentSong();
                            return;

                        } else {
                            currentIndex = 0;
                            playCurrentSong();
                            AppUtils.showInfo(getApplicationContext(), R.string.txt_first_song);
                            return;
                        }
                    }
                }
            }
            playCurrentSong();
        } else {
            //Check online
            if(settings.preferences.getInt("com.eclipse.music.action.loop_music", 0) == 1){
                if(player != null){
                    player.seekTo(0L);
                }
            }else {
                resetPlayerUi();
                ready = false;
                // With no history there is nothing to go back to, but the UI has already been
                // reset above.
                if (onlineHistory.isEmpty()) {
                    return;
                }
                if (!loading) {
                    // With one entry left, it is replayed without being removed, so history never
                    // becomes empty here.
                    if (onlineHistory.size() == 1) {
                        onlineSong = onlineHistory.get(onlineHistory.size() - 1);
                        AppUtils.showInfo(this, R.string.txt_first_song);
                    } else {
                        onlineSong = onlineHistory.get(onlineHistory.size() - 1);
                        onlineHistory.remove(onlineHistory.size() - 1);
                    }
                    updatePlayerUi();
                    loading = true;
                } else {
                    AppUtils.showInfo(this, getString(R.string.txt_please_wait));
                }
            }
        }
    }

    /**
     * Registers on the event bus, loads settings, audio manager and media-button receiver, and
     * creates the media session. setSessionToken must be called during onCreate for media browser
     * clients to connect. It then registers the control, headset and call listeners and starts
     * both database loads. Every other method relies on the fields set here.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        EventBus.getDefault().register(this);

        System.currentTimeMillis();

        equalizerDao = AppDatabaseProvider.getDatabase().equalizerDao();

        settings = AppPreferences.getInstance(this);

        audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

        mediaButtonComponent = new ComponentName(getPackageName(),
                MediaControlButtonReceiver.class.getName());

        audioManager.registerMediaButtonEventReceiver(mediaButtonComponent);
        mediaSession = new MediaSessionCompat(getApplicationContext(), "Tag", null, null);

        // The session starts with a duration of -1, meaning the duration is not known.
        MediaMetadataCompat mediaMetadata = new MediaMetadataCompat.Builder().putLong(MediaMetadataCompat.METADATA_KEY_DURATION, -1L).build();

        mediaSession.setMetadata(mediaMetadata);

        setSessionToken(mediaSession.getSessionToken());

        controlReceiver = new BroadcastControl();

        IntentFilter filter = new IntentFilter();

        filter.addAction("com.eclipse.music.action.next");

        filter.addAction("com.eclipse.music.action.prive");

        filter.addAction("com.eclipse.music.action.playpause");

        filter.addAction("com.eclipse.music.ACTION.STARTSERVICE");

        filter.addAction("com.eclipse.music.action.stop_music");

        // The receiver listens for the same action strings that the notification's pending intents
        // broadcast.
        registerReceiver(controlReceiver, filter);

        loadEqualizerPresets();

        // Registering for ACTION_HEADSET_PLUG delivers the current plug state straight away, which
        // sets headsetConnected before any unplug can be seen.
        if (headsetReceiver != null)

            registerReceiver(headsetReceiver,
                    new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        // The call-state listener is optional. Any failure to get the service or to listen is only
        // logged, and playback works without it.
        try {
            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null)
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each emission from the song DAO replaces cachedSongs and tells the favorite listeners
        // whether the current song is now a favorite.
        AppDatabaseProvider.getDatabase().songDao().loadAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    cachedSongs = value;
                    if(MusicPlayerService.this.isCurrentFavorite()){
                        for (FavoriteListener listener : favoriteListeners)
                        {
                            listener.onFavorited();
                        }
                    }
                    else {
                        for (FavoriteListener listener : favoriteListeners)
                        {
                            listener.onUnfavorited();
                        }
                    }
                });
    }

    /**
     * A song counts as a favorite when some cached row has the same song id and a playlist id of
     * -1. For example, with current song id 7, rows (7, playlist 3) and (7, -1) give true. It
     * returns false with no cache or an empty queue.
     */
    public boolean isCurrentFavorite() {
        if (cachedSongs == null || cachedSongs.isEmpty())
            return false;

        for (int i = 0; i < cachedSongs.size(); ++i) {
            Song current = getCurrentSong();
            if (current == null)
                return false;
            if (cachedSongs.get(i).songId == current.songId && cachedSongs.get(i).playListId == -1L)
                return true;
        }

        return false;
    }

    /**
     * Called from the READY handler with currentSong, and only while serviceRunning is true.
     */
    public interface SongChangeListener {
        void onSongChanged(Song song);
    }

    /**
     * A new instance is added to each player that playCurrentSong builds, so events always come
     * from the player currently in the field.
     */
    public class PlayerEventListener implements Player.EventListener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            switch (playbackState) {
                case Player.STATE_IDLE:
                    return;
                case Player.STATE_BUFFERING:
                    // buffering
                    if (onlineMode) {
                        ImageView image = playPauseImage;
                    }

                    break;
                case Player.STATE_READY:
                    // ready to play
                    if (!ready) {
                        applyEqualizerStrength(getEqualizerStrength());
                        updateBassBoost();
                        updateVirtualizer();

                        if (onlineMode) {
                            EventBus.getDefault().postSticky(new BooleanHolder(true));
                        }

                        setArtworkSpinning(false);


                        if (mainMiniPlayer != null) {
                            PlayerSmallView sv = mainMiniPlayer.get();
                            if (sv != null) {
                                sv.setStatePlayer(false);
                                sv.setVisibility(View.VISIBLE);
                            }
                        }

                        if (searchMiniPlayer != null) {
                            PlayerSmallView sv = searchMiniPlayer.get();
                            if (sv != null) {
                                sv.setStatePlayer(false);
                                sv.setVisibility(View.VISIBLE);
                            }
                        }

                        if (albumMiniPlayer != null) {
                            PlayerSmallView sv = albumMiniPlayer.get();
                            if (sv != null) {
                                sv.setStatePlayer(false);
                                sv.setVisibility(View.VISIBLE);
                            }
                        }

                        if (playListMiniPlayer != null) {
                            PlayerSmallView sv = playListMiniPlayer.get();
                            if (sv != null) {
                                sv.setStatePlayer(false);
                                sv.setVisibility(View.VISIBLE);
                            }
                        }
                        if (folderMiniPlayer != null) {
                            PlayerSmallView sv = folderMiniPlayer.get();
                            if (sv != null) {
                                sv.setStatePlayer(false);
                                sv.setVisibility(View.VISIBLE);
                            }
                        }

                        if (artistMiniPlayer != null) {
                            PlayerSmallView sv = artistMiniPlayer.get();
                            if (sv != null) {
                                sv.setStatePlayer(false);
                                sv.setVisibility(View.VISIBLE);
                            }
                        }

                        updateRemoteClient(RemoteControlClient.PLAYSTATE_PLAYING);

                        updatePlayerUi();
                        refreshMiniPlayer();
                        refreshSearchMiniPlayer();
                        refreshAlbumMiniPlayer();
                        refreshArtistMiniPlayer();
                        refreshFolderMiniPlayer();
                        refreshPlayListMiniPlayer();
                        updateNotification();

                        // Online entries use the launcher icon, and offline songs use the
                        // album-art URI of the current song; the loaded bitmap goes to
                        // ArtworkRequestListener.
                        Glide.with(MusicPlayerService.this).asBitmap()
                                .load(onlineMode ? (Object) R.mipmap.ic_launcher
                                : AppUtils.albumArtUri(playQueue.get(currentIndex).albumId))
                                .into(new ArtworkRequestListener(MusicPlayerService.this));

                        if (serviceRunning) {
                            Song song = currentSong;

                            // postValue also works off the main thread; observers receive the song
                            // on the main thread.
                            currentSongLiveData.postValue(song);

                            if (!songChangeListeners.isEmpty()) {
                                for (SongChangeListener listener : songChangeListeners) {
                                    listener.onSongChanged(song);
                                }
                            }
                        }

                        try {
                            loadArtwork();
                        } catch (Exception ignored) {
                        }

                        // The labels and favorite icon are rewritten only when the large artwork
                        // view is still attached.
                        WeakReference<ImageView> albumArtViewRef = albumArtView;

                        if (albumArtViewRef != null) {
                            ImageView largeArtwork = albumArtViewRef.get();

                            if (largeArtwork != null) {
                                titleText.setText(onlineMode ? onlineSong.path : playQueue.size() > 0 ? playQueue.get(currentIndex).getTitle() : getString(R.string.txt_song));

                                artistText.setText(onlineMode ? "Jamendo song" : playQueue.size() > 0 ? playQueue.get(currentIndex).getArtist() : getString(R.string.txt_artist));

                                titleText.setSelected(true);

                                if (isCurrentFavorite()) {
                                    favoriteImage.setImageResource(R.drawable.favorite_on);

                                    for (FavoriteListener listener : favoriteListeners)
                                    {
                                        listener.onFavorited();
                                    }
                                } else {
                                    favoriteImage.setImageResource(R.drawable.favorite_off);

                                    for (FavoriteListener listener : favoriteListeners)
                                    {
                                        listener.onUnfavorited();
                                    }
                                }
                            }
                        }

                        // Set last, so the setup above runs at most once for each prepared player.
                        ready = true;
                    }

                    break;
                // On track end: loop mode 0 advances through playNext, which stops at the end of
                // the queue. Loop mode 1 seeks to 0 and plays again. Loop mode 999 wraps from the
                // last song to index 0 and plays it directly; for example, index 4 of five becomes
                // 0. Any other loop value leaves playback stopped.
                case Player.STATE_ENDED:
                    // playback ended
                    ready = false;

                    EventBus.getDefault().postSticky(new BooleanFlag(true));

                    updateRemoteClient(RemoteControlClient.PLAYSTATE_PAUSED);

                    setArtworkSpinning(false);

                    if (playPauseImage != null) {
                        Drawable drawable = SkinCompatResources.getDrawable(MusicPlayerService.this, R.drawable.play_big);
                        playPauseImage.setImageDrawable(drawable);
                    }

                    if (settings.preferences.getInt("com.eclipse.music.action.loop_music", 0) == 0) {
                        if (settings.preferences.getBoolean("com.eclipse.music.SHUFFLE_MUSIC", false)) {
                            if (playQueue.size() > 0) {
                                currentIndex = AppUtils.randomIndex(playQueue.size() - 1);

                            }
                        }
                        playNext();
                    } else {
                        if (settings.preferences.getInt("com.eclipse.music.action.loop_music", 0) == 1) {
                            player.seekTo(0L);
                            player.setPlayWhenReady(true);
                            if (playPauseImage != null) {
                                Drawable drawable = SkinCompatResources.getDrawable(MusicPlayerService.this, R.drawable.pause_big);
                                Bitmap bitmap = ConvertUtils.drawable2Bitmap(drawable);

                                AppUtils.fadeInImage(getApplicationContext(), playPauseImage, bitmap);
                            }
                        } else {
                            if (settings.preferences.getInt("com.eclipse.music.action.loop_music", 0) == 999) {
                                if (currentIndex == playQueue.size() - 1) {
                                    currentIndex = 0;
                                    playCurrentSong();
                                } else
                                    playNext();
                            }
                        }
                    }

                    return;

                default:
                    return;
            }

        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            Log.e("Error", error.toString());
            if (onlineMode) {
                stopPlayback();
                AppUtils.showInfo(getApplicationContext(), getString(R.string.txt_error_again));
            } else {
                new File(getCurrentSong().songPath).exists();
                playNext();
            }

        }

    }


}
