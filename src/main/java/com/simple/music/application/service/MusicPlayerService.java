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

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.simple.music.application.BaseApplication;
import app.database.AppDatabaseProvider;
import app.data.dao.EqualizerDao;
import com.simple.music.application.database.entity.EqualizerPreset;
import com.simple.music.application.database.entity.Song;
import app.model.holder.BooleanFlag;
import app.model.holder.BooleanHolder;
import app.model.holder.BooleanHolderB;
import app.model.holder.EmptyHolderA;
import app.model.holder.EmptyHolderB;
import app.model.holder.EmptyHolderC;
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

import d.n.p;
import d.p.e_2;
import d.v.t;

import e.e.a.a.a0;
import e.e.a.a.a1;
import e.e.a.a.a2.c0;
import e.e.a.a.d0;
import e.e.a.a.e2.w;
import e.e.a.a.f0;
import e.e.a.a.f2.e0;
import e.e.a.a.f2.v;
import e.e.a.a.g0;
import e.e.a.a.i0;
import e.e.a.a.k1;
import e.e.a.a.l0;
import e.e.a.a.l1;
import e.e.a.a.m1;
import e.e.a.a.n1;
import e.e.a.a.o1;
import e.e.a.a.p0;
import e.e.a.a.q1.u;
import e.e.a.a.x0;
import e.e.a.a.y0;
import e.e.a.a.z;
import e.e.a.a.z0;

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

public class MusicPlayerService extends e_2 implements AudioManager.OnAudioFocusChangeListener {

    public static final CharSequence channelName = "com.example.musicplayer";
    public static boolean serviceRunning = false;
    public boolean onlineMode = false;
    public k1 player;
    public ComponentName mediaButtonComponent;
    public MediaSessionCompat mediaSession;
    public c0 mediaSource;
    public AudioManager audioManager;
    public boolean ready = false;
    public boolean headsetConnected = false;
    public BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!intent.hasExtra("state")) {
                return;
            } else {
                if (headsetConnected && intent.getIntExtra("state", 0) == 0) {
                    headsetConnected = false;
                    if (serviceRunning) {
                        if (player != null) {
                            try {
                                if (player.l())
                                    togglePlayPause();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                } else if (!headsetConnected && intent.getIntExtra("state", 0) == 1) {
                    headsetConnected = true;
                }
            }
        }
    };
    public ArrayList<SongEntry> onlineQueue = new ArrayList<>();
    public ArrayList<SongEntry> onlineHistory = new ArrayList<>();
    public ArrayList<Song> playQueue = new ArrayList<>();
    public e.e.a.a.e2.m.a dataSourceFactory;
    public NotificationManager notificationManager;
    public AppPreferences settings;
    public List<EqualizerPreset> equalizerBands = new ArrayList<>();
    public final IBinder binder = new LocalBinder();
    public RemoteControlClient remoteClient = null;
    public TelephonyManager telephonyManager;
    public TextView durationText, positionText, titleText, artistText;
    public ImageView favoriteImage, playPauseImage;
    public WeakReference<ImageView> albumArtView;
    public BroadcastControl controlReceiver;
    public d.h.e.f_2 notificationBuilder;
    public EqualizerDao musicRepository;
    public long progressUpdateDelay = 1000;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int p1) {
            switch (p1) {
                case AudioManager.AUDIOFOCUS_REQUEST_GRANTED:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (serviceRunning) {
                        if (player != null) {
                            try {
                                if (player.l())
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
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (player != null)
                try {
                    if (player.l()) {
                        if (seekBar != null) {
                            if (onlineMode) {
                                seekBar.setMax((int) player.k());
                            } else {
                                if (player.k() < 0) {
                                    seekBar.setMax(Integer.parseInt(getCurrentSong().duration));
                                } else {
                                    seekBar.setMax((int) player.k());
                                }
                            }
                            seekBar.setSecondaryProgress((int) player.j());
                            seekBar.postDelayed(progressUpdater, progressUpdateDelay);
                            seekBar.setProgress((int) player.h());
                            positionText.setText(t.b(player.h()));
                        }
                    }
                } catch (Exception ignored) {
                }

        }
    };
    public PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null) {
                        try {
                            if (player.l())
                                togglePlayPause();
                        } catch (Exception ignored) {
                        }
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null) {
                        try {
                            if (player.l())
                                togglePlayPause();
                        } catch (Exception ignored) {
                        }
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    if (player != null) {
                        try {
                            if (player.l())
                                togglePlayPause();
                        } catch (Exception ignored) {
                        }
                    }
                    break;
            }
        }
    };
    public int currentIndex = 0;
    public WeakReference<PlayerSmallView> miniPlayerView1;
    public WeakReference<PlayerSmallView> miniPlayerView2;
    public WeakReference<PlayerSmallView> miniPlayerView3;
    public WeakReference<PlayerSmallView> miniPlayerView5;
    public WeakReference<PlayerSmallView> miniPlayerView4;
    public WeakReference<PlayerSmallView> miniPlayerView6;
    public p<Song> currentSongLiveData = new p<>();

    public List<SongChangeListener> songChangeListeners = new ArrayList<>();
    public List<FavoriteListener> favoriteListeners = new ArrayList<>();
    public CountDownTimer sleepTimer;
    public BassBoost bassBoost;
    public Virtualizer virtualizer;
    public Equalizer equalizer;
    public Song currentSong = null;
    public SongEntry onlineSong;
    public boolean loading;
    public e.e.a.a.c2.f_2.c_2 trackSelectorParameters;
    public e.e.a.a.c2.f_2 trackSelector;
    public List<Song> cachedSongs;

    public final void applyEqualizerStrength(int strength) {
        if (settings.preferences.getBoolean("com.eclipse.music.PREF_ENABLE_EQUALIZER", false)) {
            if (equalizer != null) {
                equalizer.release();
                equalizer = null;
            }
            if (player != null) {
                try {
                    equalizer = new Equalizer(1, player.C);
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

    public void setQueue(List<Song> songs, int songIndex) {
        playQueue.clear();
        playQueue.addAll(songs);
        currentIndex = songIndex;
        try {
            releasePlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
                    equalizer = new Equalizer(1, player.C);
                    EqualizerPreset preset = equalizerBands.get(strength);
                    equalizer.setBandLevel((short) 0, (short) preset.band1);
                    equalizer.setBandLevel((short) 1, (short) preset.band2);
                    equalizer.setBandLevel((short) 2, (short) preset.band3);
                    equalizer.setBandLevel((short) 3, (short) preset.band4);
                    equalizer.setBandLevel((short) 4, (short) preset.band5);
                    equalizer.setEnabled(true);
                } catch (Exception ignored) {
                }
        }
    }

    public int getEqualizerStrength() {
        return settings.getEqualizerStrength();
    }

    public boolean isPlaying() {
        return player != null && player.l();
    }

    public void refreshMiniPlayer() {
        if (miniPlayerView1 != null) {
            PlayerSmallView sv = miniPlayerView1.get();
            if (player != null) {
                if (sv != null) {
                    Song song = playQueue.get(currentIndex);
                    sv.setTitle(song.getTitle());
                    sv.setArtist(song.getArtist());
                    sv.setStatePlayer(isPlaying());
                    sv.loadCover(getCurrentSongIdString(), song.getCoverPath());
                    sv.setVisibility(serviceRunning ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    public void refreshView2() {
        WeakReference<PlayerSmallView> miniPlayerViewref = miniPlayerView2;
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

    public void refreshView3() {
        WeakReference<PlayerSmallView> miniPlayerViewref = miniPlayerView3;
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

    public void refreshView5() {
        WeakReference<PlayerSmallView> miniPlayerViewref = miniPlayerView5;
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

    public void refreshView4() {
        WeakReference<PlayerSmallView> miniPlayerViewref = miniPlayerView4;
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

    public void refreshView6() {
        WeakReference<PlayerSmallView> miniPlayerViewref = miniPlayerView6;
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

    public class LocalBinder extends Binder {

    }

    // Releases the player together with its internal helpers and listeners
    public final void releasePlayer() {
        if (player != null) {
            player.n();
            player.m_2.a(false);

            l1 noisyManager = player.o;
            if (!noisyManager.i) {
                noisyManager.a.unregisterReceiver(noisyManager.e_4);
                noisyManager.i = true;
            }

            n1 wakeLockManager = player.p;
            wakeLockManager.d = false;
            wakeLockManager.a();

            o1 wifiLockManager = player.q;
            wifiLockManager.d = false;
            wifiLockManager.a();

            z focusManager = player.n_2;
            focusManager.c = null;
            focusManager.a();

            i0 playerImpl = player.c;
            String hexString = Integer.toHexString(System.identityHashCode(playerImpl));
            String deviceInfo = e0.e_4;
            String registeredModules = l0.a();
            StringBuilder sb = new StringBuilder(36 + hexString.length() + deviceInfo.length() + registeredModules.length());
            sb.append("Release ");
            sb.append(hexString);
            sb.append(" [");
            sb.append("ExoPlayerLib/2.12.0");
            sb.append("] [");
            sb.append(deviceInfo);
            sb.append("] [");
            sb.append(registeredModules);
            sb.append("]");
            Log.i("ExoPlayerImpl", sb.toString());
            if (!playerImpl.f.k()) {
                a0.b listenerInvocation = i0::b;
                CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>(playerImpl.h);
                playerImpl.a(() -> i0.a(listeners, listenerInvocation));
            }
            playerImpl.d_4.removeCallbacksAndMessages(null);
            e.e.a.a.p1.a analyticsCollector = playerImpl.m;
            if (analyticsCollector != null) {
                playerImpl.o.a(analyticsCollector);
            }

            x0 idleInfo = playerImpl.w.a(1);
            playerImpl.w = idleInfo;

            x0 playbackInfo = idleInfo.a(idleInfo.b);
            playerImpl.w = playbackInfo;
            playbackInfo.n = playbackInfo.p;
            playerImpl.w.o = 0L;

            TextureView textureView = player.x;
            if (textureView != null) {
                if (textureView.getSurfaceTextureListener() != player.d_4) {
                    Log.w("SimpleExoPlayer", "SurfaceTextureListener already unset or replaced.");
                } else {
                    player.x.setSurfaceTextureListener(null);
                }
                player.x = null;
            }
            SurfaceHolder surfaceHolder = player.w;
            if (surfaceHolder != null) {
                surfaceHolder.removeCallback(player.d_4);
                player.w = null;
            }
            Surface surface = player.t_2;
            if (surface != null) {
                if (player.u) {
                    surface.release();
                }
                player.t_2 = null;
            }
            if (player.J) {
                v priorityTaskManager = player.I;
                t.a(priorityTaskManager);
                priorityTaskManager.b(0);
                player.J = false;
            }
            Collections.emptyList();
            player.K = true;

            player = null;
            mediaSource = null;
            trackSelector = null;
        }

        ready = false;
    }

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

        long artworkId = song.artworkId;

        final String filePath = song.getCoverPath();

        try {
            e.c.a.b.a(artwork).a(t.c(artworkId)).a(new e.c.a.r.h.g_2() {
                @Override
                public void a(Object resource, e.c.a.r.i.b transition) {
                    Drawable drawable = (Drawable) resource;
                    artwork.setImageDrawable(drawable);
                }

                @Override
                public void b(Drawable errorDrawable) {
                    try {
                        if (artwork == null)
                            return;
                        if (artwork.getContext() == null)
                            return;
                        e.c.a.b.a(artwork).a(filePath).a(artwork);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ignored) {

        }

    }

    public String getCurrentSongIdString() {
        return !playQueue.isEmpty() ? String.valueOf(playQueue.get(currentIndex).artworkId) : "0";
    }

    public final e.e.a.a.e2.m.a createDataSourceFactory() {
        BaseApplication application = (BaseApplication) getApplication();
        e.e.a.a.e2.t upstreamFactory = new e.e.a.a.e2.t(application, new e.e.a.a.e2.v(application.userAgent, null));
        e.e.a.a.e2.k0.b cache = application.getCache();
        return new e.e.a.a.e2.k0.d_2(cache, upstreamFactory, new e.e.a.a.e2.z(), null, 2, null);
    }

    public final c0 buildMediaSource(Uri uri) {
        int type = e0.a(uri, null);
        if (type == 0) {
            // DASH
            DashMediaSource.Factory factory = new DashMediaSource.Factory(dataSourceFactory);
            p0.b builder = new p0.b();
            builder.b = uri;
            builder.c = "application/dash+xml";
            builder.u = null;
            p0 mediaItem = builder.a();
            t.a(mediaItem.b);
            e.e.a.a.a2.t0.k.c_2 manifestParser = new e.e.a.a.a2.t0.k.c_2();
            List streamKeys;
            if (mediaItem.b.d.isEmpty()) {
                streamKeys = factory.g;
            } else {
                streamKeys = mediaItem.b.d;
            }
            e.e.a.a.e2.f0.a parser = !streamKeys.isEmpty() ? new e.e.a.a.z1.b<>(manifestParser, streamKeys) : manifestParser;
            p0.e_2 playbackProperties = mediaItem.b;
            Object tag = playbackProperties.h;
            if (playbackProperties.d.isEmpty() && !streamKeys.isEmpty()) {
                p0.b rebuilt = mediaItem.a();
                rebuilt.a(streamKeys);
                mediaItem = rebuilt.a();
            }
            return new DashMediaSource(mediaItem, null, factory.c, parser, factory.a, factory.d, factory.b.a(mediaItem), factory.e,
                    factory.f, false, null);
        }
        if (type == 1) {
            // SmoothStreaming
            SsMediaSource.Factory factory = new SsMediaSource.Factory(dataSourceFactory);
            p0.b builder = new p0.b();
            builder.b = uri;
            p0 mediaItem = builder.a();
            t.a(mediaItem.b);
            e.e.a.a.a2.v0.e.b manifestParser = new e.e.a.a.a2.v0.e.b();
            List streamKeys;
            if (!mediaItem.b.d.isEmpty()) {
                streamKeys = mediaItem.b.d;
            } else {
                streamKeys = factory.g;
            }
            e.e.a.a.e2.f0.a parser = !streamKeys.isEmpty() ? new e.e.a.a.z1.b<>(manifestParser, streamKeys) : manifestParser;
            p0.e_2 playbackProperties = mediaItem.b;
            Object tag = playbackProperties.h;
            if (playbackProperties.d.isEmpty() && !streamKeys.isEmpty()) {
                p0.b rebuilt = mediaItem.a();
                rebuilt.a(streamKeys);
                mediaItem = rebuilt.a();
            }
            return new SsMediaSource(mediaItem, null, factory.c, parser, factory.a, factory.d, factory.b.a(mediaItem), factory.e,
                    factory.f, null);
        }
        if (type == 2) {
            // HLS
            HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
            p0.b builder = new p0.b();
            builder.b = uri;
            builder.c = "application/x-mpegURL";
            p0 mediaItem = builder.a();
            t.a(mediaItem.b);
            e.e.a.a.a2.u0.v.i_2 playlistParserFactory = factory.d;
            List<e.e.a.a.z1.c_2> streamKeys;
            if (mediaItem.b.d.isEmpty()) {
                streamKeys = factory.i;
            } else {
                streamKeys = mediaItem.b.d;
            }
            if (!streamKeys.isEmpty()) {
                playlistParserFactory = new e.e.a.a.a2.u0.v.d_2(playlistParserFactory, streamKeys);
            }
            p0.e_2 playbackProperties = mediaItem.b;
            Object tag = playbackProperties.h;
            if (playbackProperties.d.isEmpty() && !streamKeys.isEmpty()) {
                p0.b rebuilt = mediaItem.a();
                rebuilt.a(streamKeys);
                mediaItem = rebuilt.a();
            }
            e.e.a.a.e2.c0 loadErrorHandlingPolicy;
            return new HlsMediaSource(mediaItem, factory.a, factory.c, factory.f, factory.b.a(mediaItem),
                    loadErrorHandlingPolicy = factory.g,
                    factory.e_4.a(factory.a, loadErrorHandlingPolicy, playlistParserFactory), false, factory.h, false, null);
        }
        if (type != 3) {
            throw new IllegalStateException("Unsupported type: " + type);
        }
        e.e.a.a.e2.m.a factory = this.dataSourceFactory;
        e.e.a.a.w1.g_2 extractorsFactory = new e.e.a.a.w1.g_2();
        w loadErrorPolicy = new w();
        p0.b builder = new p0.b();
        builder.b = uri;
        p0 mediaItem = builder.a();
        t.a(mediaItem.b);
        p0.e_2 playbackProperties = mediaItem.b;
        Object tag = playbackProperties.h;
        return new e.e.a.a.a2.t(playbackProperties.a, factory, extractorsFactory, loadErrorPolicy, null, 1048576, tag);
    }

    public Song getCurrentSong() {
        if (!playQueue.isEmpty())
            return playQueue.get(currentIndex);
        else
            return null;
    }

    public void playCurrentSong() {
        if (getCurrentSong() != null) {
            Song song = playQueue.get(currentIndex);
            String filePath = song.getLocalPath();
            String streamUrl;
            resetPlayerUi();
            dataSourceFactory = createDataSourceFactory();
            trackSelectorParameters = new e.e.a.a.c2.f_2.d_2().a();
            e.e.a.a.c2.d_2.d_3 trackSelectionFactory = new e.e.a.a.c2.d_2.d_3();
            f0 renderersFactory = new f0(MusicPlayerService.this);
            trackSelector = new e.e.a.a.c2.f_2(trackSelectionFactory);
            trackSelector.a(trackSelectorParameters);
            player = t.a(getApplicationContext(),
                    renderersFactory, trackSelector, new d0());
            PlayerEventListener playerEventListener = new PlayerEventListener();
            player.c.a(playerEventListener);

            player.a(new e.e.a.a.q1.m(2, 0, 1, 1, null));

            player.l.e_4.add(new e.e.a.a.f2.l(trackSelector));

            try {

                File file = new File(filePath);

                if (!file.exists()) {
                    playNext();
                    return;
                }

                streamUrl = song.getStreamUrl();

                filePath.toLowerCase(Locale.getDefault()).endsWith(".flac");

                mediaSource = buildMediaSource(Uri.parse(streamUrl));
                int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

                    player.a(true);
                }
                currentSong = song;

                player.a(mediaSource);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            playNext();
        }
    }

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

            startForeground(25415, notificationBuilder.a());
        }
    }

    public void setArtworkSpinning(boolean spinning) {
        WeakReference<ImageView> albumArtView = this.albumArtView;

        if (albumArtView == null)
            return;

        ImageView artwork = albumArtView.get();

        if (artwork == null)
            return;

        if (spinning) {
            t.a(artwork);
        } else {
            artwork.clearAnimation();
        }
    }
    public void stopPlayback() {
        if (serviceRunning) {
            if (player != null) {
                u volume = new u(0, 0.0f);
                player.n();
                player.a(1, 5, volume);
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
            SharedPreferences.Editor edit = settings.preferences.edit();
            edit.putInt("com.eclipse.music.TIMER", 0);
            edit.apply();
            SharedPreferences.Editor edit2 = settings.preferences.edit();
            edit2.putBoolean("com.eclipse.music.PREF_TIMEOFF", false);
            edit2.apply();
            settings.savePlaybackState(true);
            serviceRunning = false;

            try {
                if (Build.VERSION.SDK_INT >= 26) {
                    notificationManager.deleteNotificationChannel("com..musicdownloader");
                } else {
                    stopForeground(true);
                }
            } catch (Exception ignored) {
            }
            notificationManager.cancel(25415);
            EventBus.b().b(new BooleanHolderB(true));
        }
        onlineHistory.clear();
        onlineQueue.clear();
        playQueue.clear();
    }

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

        notificationBuilder.b(songTitle);

        notificationBuilder.a(artist);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (player == null)
            return;

        if (player.l()) {
            if (notificationManager != null) {

                notificationBuilder.a(true);
                Objects.requireNonNull(notificationBuilder.b_3.get(1).a()).e_4 = R.mipmap.noti_pause;

                startForeground(25415, notificationBuilder.a());
            }

        } else {
            if (notificationManager != null) {

                notificationBuilder.a(false);
                Objects.requireNonNull(notificationBuilder.b_3.get(1).a()).e_4
                        = R.mipmap.noti_play;

                stopForeground(false);
                notificationManager.notify(25415, notificationBuilder.a());
            }
        }
    }

    @TargetApi(14)
    public void updateRemoteClient(int state) {

        if (remoteClient == null) {
            return;
        }

        boolean online = onlineMode;

        String empty = "";

        remoteClient.setPlaybackState(state);

        remoteClient.setTransportControlFlags(RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS |
                RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE |
                RemoteControlClient.FLAG_KEY_MEDIA_NEXT);
        RemoteControlClient.MetadataEditor metadataEditor;

        if (!online) {

            Song song = getCurrentSong();

            if (song == null)
                return;

            String artist = !TextUtils.isEmpty(song.artist) ? song.artist : "";

            String album = !TextUtils.isEmpty(song.album) ? song.album : "";

            String title = !TextUtils.isEmpty(song.title) ? song.title : empty;

            metadataEditor = remoteClient.editMetadata(true)
                    .putString(RemoteControlClient.MetadataEditor.METADATA_KEY_ARTIST, artist)
                    .putString(RemoteControlClient.MetadataEditor.METADATA_KEY_ALBUM, album)
                    .putString(RemoteControlClient.MetadataEditor.METADATA_KEY_TITLE, title);
        } else {
            metadataEditor = remoteClient.editMetadata(true)
                    .putString(RemoteControlClient.MetadataEditor.METADATA_KEY_ARTIST, "")
                    .putString(RemoteControlClient.MetadataEditor.METADATA_KEY_TITLE, onlineSong.path);
        }
        metadataEditor.apply();
    }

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
        d.p.t.a mediaStyle;
        if (fromStart) {

            notificationBuilder = new d.h.e.f_2(getApplicationContext(), "com..musicdownloader");
            notificationBuilder.O.icon = R.mipmap.ic_launcher;
            notificationBuilder.m = false;
            notificationBuilder.D = 1;
            notificationBuilder.b(songTitle);
            notificationBuilder.a(artist);
            notificationBuilder.a(true);
            notificationBuilder.p = d.h.e.f_2.c(getString(R.string.txt_now_playing));
            notificationBuilder.l = -1;
            notificationBuilder.f = pendingIntent;
            notificationBuilder.a(R.mipmap.noti_prive, "Prive", pendingIntent_prive_noti);
            notificationBuilder.a(R.mipmap.noti_pause, "Pause", pendingIntent_status);
            notificationBuilder.a(R.mipmap.noti_next, "next", pendingIntent_next_noti);
            notificationBuilder.a(R.mipmap.noti_close, "Close", pendingIntent_close_noti);
            mediaStyle = new d.p.t.a();
            mediaStyle.b = new int[]{0, 1, 2};

        } else {

            notificationBuilder = new d.h.e.f_2(getApplicationContext(), "com..musicdownloader");
            notificationBuilder.O.icon = R.mipmap.ic_launcher;
            notificationBuilder.m = false;
            notificationBuilder.a(false);
            notificationBuilder.D = 1;
            notificationBuilder.b(songTitle);
            notificationBuilder.a(artist);
            notificationBuilder.p = d.h.e.f_2.c(getString(R.string.txt_now_playing));
            notificationBuilder.l = -1;
            notificationBuilder.f = pendingIntent;
            notificationBuilder.a(R.mipmap.noti_prive, "Prive", pendingIntent_prive_noti);
            notificationBuilder.a(R.mipmap.noti_play, "Pause", pendingIntent_status);
            notificationBuilder.a(R.mipmap.noti_next, "next", pendingIntent_next_noti);
            notificationBuilder.a(R.mipmap.noti_close, "Close", pendingIntent_close_noti);
            mediaStyle = new d.p.t.a();
            mediaStyle.b = new int[]{0, 1, 2};
        }
        mediaStyle.c = mediaSession.a();
        notificationBuilder.a(mediaStyle);
    }

    @SuppressLint("SetTextI18n")
    public void resetPlayerUi() {
        releasePlayer();
        setArtworkSpinning(false);
        if (miniPlayerView2 != null) {
            PlayerSmallView sv = miniPlayerView2.get();
            if (sv != null) {
                sv.setStatePlayer(false);
                sv.setVisibility(View.GONE);
            }
        }

        if (miniPlayerView3 != null) {
            PlayerSmallView sv = miniPlayerView3.get();
            if (sv != null) {
                sv.setStatePlayer(false);
                sv.setVisibility(View.GONE);
            }
        }

        if (miniPlayerView5 != null) {
            PlayerSmallView sv = miniPlayerView5.get();
            if (sv != null) {
                sv.setStatePlayer(false);
                sv.setVisibility(View.GONE);
            }
        }

        if (miniPlayerView4 != null) {
            PlayerSmallView sv = miniPlayerView4.get();
            if (sv != null) {
                sv.setStatePlayer(false);
                sv.setVisibility(View.GONE);
            }
        }if (miniPlayerView6 != null) {
            PlayerSmallView sv = miniPlayerView6.get();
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

        if (miniPlayerView1 != null) {
            PlayerSmallView sv = miniPlayerView1.get();
            if (sv != null) {
                sv.setStatePlayer(false);
                sv.setVisibility(View.GONE);
            }
        }
    }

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
                if (currentSong == song)
                    playNext();
                playQueue.remove(song);
                syncCurrentIndex();
            }
        }
    }

    public void syncCurrentIndex() {
        Song current = currentSong;
        for (int i = 0; i < playQueue.size(); i++)
            if (playQueue.get(i).equals(current)) {
                currentIndex = i;
                break;
            }
    }

    public void queueNext(Song song) {
        if (serviceRunning) {
            if (!playQueue.isEmpty()) {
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

    public void togglePlayPause() {
        if (player != null) {
            if (player.l()) {
                if (playPauseImage != null) {
                    Drawable drawable = SkinCompatResources.getDrawable(this, R.drawable.play_big);
                    Bitmap bitmap = e.b.a.a.c_2.a(drawable);

                    t.a(this, playPauseImage, bitmap);
                }
                setArtworkSpinning(false);
                if (miniPlayerView2 != null) {
                    PlayerSmallView sv = miniPlayerView2.get();
                    if (sv != null) {
                        sv.setStatePlayer(false);
                    }
                }
                if (miniPlayerView3 != null) {
                    PlayerSmallView sv = miniPlayerView3.get();
                    if (sv != null) {
                        sv.setStatePlayer(false);
                    }
                }

                if (miniPlayerView4 != null) {
                    PlayerSmallView sv = miniPlayerView4.get();
                    if (sv != null) {
                        sv.setStatePlayer(false);
                    }
                }
                if (miniPlayerView6 != null) {
                    PlayerSmallView sv = miniPlayerView6.get();
                    if (sv != null) {
                        sv.setStatePlayer(false);
                    }
                }
                if (miniPlayerView5 != null) {
                    PlayerSmallView sv = miniPlayerView5.get();
                    if (sv != null) {
                        sv.setStatePlayer(false);
                    }
                }

                if (miniPlayerView1 != null) {
                    PlayerSmallView sv = miniPlayerView1.get();
                    if (sv != null) {
                        sv.setStatePlayer(false);
                    }
                }
                updateRemoteClient(2);
                player.a(false);
                settings.savePlaybackState(true);
            } else {

                int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

                    player.a(true);
                    settings.savePlaybackState(false);
                    updateRemoteClient(3);
                    if (playPauseImage != null) {
                        Drawable drawable = SkinCompatResources.getDrawable(this, R.drawable.pause_big);
                        Bitmap bitmap = e.b.a.a.c_2.a(drawable);

                        t.a(this, playPauseImage, bitmap);
                    }
                    setArtworkSpinning(true);
                    if (miniPlayerView2 != null) {
                        PlayerSmallView sv = miniPlayerView2.get();
                        if (sv != null) {
                            sv.setStatePlayer(true);
                        }
                    }
                    if (miniPlayerView3 != null) {
                        PlayerSmallView sv = miniPlayerView3.get();
                        if (sv != null) {
                            sv.setStatePlayer(true);
                        }
                    }
                    if (miniPlayerView4 != null) {
                        PlayerSmallView sv = miniPlayerView4.get();
                        if (sv != null) {
                            sv.setStatePlayer(true);
                        }
                    }
                    if (miniPlayerView6 != null) {
                        PlayerSmallView sv = miniPlayerView6.get();
                        if (sv != null) {
                            sv.setStatePlayer(true);
                        }
                    }
                    if (miniPlayerView5 != null) {
                        PlayerSmallView sv = miniPlayerView5.get();
                        if (sv != null) {
                            sv.setStatePlayer(true);
                        }
                    }
                    if (miniPlayerView1 != null) {
                        PlayerSmallView sv = miniPlayerView1.get();
                        if (sv != null) {
                            sv.setStatePlayer(true);
                        }
                    }
                    if (seekBar != null) {
                        progressUpdater.run();
                        if (onlineMode) {
                            seekBar.setMax((int) player.k());
                        } else {
                            if (player.k() < 0) {
                                seekBar.setMax(Integer.parseInt(getCurrentSong().duration));
                            } else {
                                seekBar.setMax((int) player.k());
                            }
                        }
                        seekBar.postDelayed(progressUpdater, progressUpdateDelay);
                    }
                }
            }
            updateNotification();
        } else {
            t.d(this, getString(R.string.txt_waiting_txt));
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {

    }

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

                    case "com.eclipse.music.PREF_ENABLE_EQUALIZER":
                        if (isEnableEqualizer) {
                            updateBassBoost();
                            updateVirtualizer();
                            try {
                                if (player == null)
                                    return START_NOT_STICKY;

                                equalizer = new Equalizer(1, player.C);
                                equalizer.setProperties(new Equalizer.Settings("Equalizer;curPreset=-1;numBands=5;" +
                                        "band1Level=0;band2Level=0;band3Level=0;band4Level=0;band5Level=0;"));
                                equalizer.setEnabled(true);

                                applyEqualizerPreset(getEqualizerStrength());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (equalizer != null)
                                equalizer.release();
                        }

                        break;
                    case "com.eclipse.music.PREF_ENABLE_BASSBOSSTER":
                        if (isBleEnableBassBoster) {

                            try {
                                if (player == null)
                                    return START_NOT_STICKY;

                                bassBoost = new BassBoost(1, player.C);
                                bassBoost.setEnabled(true);
                                bassBoost.setStrength((short) settings.getBassBoostStrength());

                                virtualizer = new Virtualizer(1, player.C);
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
                    case "com.eclipse.music.PREF_ENABLE_VITUARLIZER":
                        if (isEnableVitualizer) {
                            try {
                                if (player != null) {
                                    virtualizer = new Virtualizer(1, player.C);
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
                    case "com.eclipse.music.ACTION.STRENGTH_BASS":
                        short s = (short) bass;
                        if (settings.preferences.getBoolean("com.eclipse.music.PREF_ENABLE_BASSBOSSTER", false)) {
                            try {
                                if (bassBoost == null) {
                                    if (player == null)
                                        return START_NOT_STICKY;
                                    bassBoost = new BassBoost(1, player.C);
                                    bassBoost.setEnabled(true);
                                }
                                bassBoost.setStrength(s);
                            } catch (Exception ignored) {
                            }
                        }
                        break;
                    case "com.eclipse.music.ACTION.STRENGTH_VITUARLIZER":
                        short s1 = (short) visual;
                        if (settings.preferences.getBoolean("com.eclipse.music.PREF_ENABLE_BASSBOSSTER", false) && player != null) {
                            Virtualizer currentVirtualizer = virtualizer;
                            try {
                                if (currentVirtualizer == null) {
                                    virtualizer = new Virtualizer(1, player.C);
                                    virtualizer.setEnabled(true);
                                    currentVirtualizer = virtualizer;
                                }
                                currentVirtualizer.setStrength(s1);
                            } catch (Exception ignored) {
                            }
                        }
                        break;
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
                    case "com.eclipse.music.action.next_nolimited":
                        if (!loading) {
                            if (onlineSong != null && !onlineHistory.isEmpty()){
                                if(!onlineHistory.get(onlineHistory.size()-1).title.equals(onlineSong.title)) {
                                    onlineHistory.add(onlineSong);
                                }
                            }
                            onlineSong = onlineQueue.get(0);
                            updatePlayerUi();
                            loading = true;
                        }else{
                            t.d(this,getString(R.string.txt_please_wait));
                        }
                        break;
                    case "com.eclipse.music.ACTION.SETDATAONLINEPLAYER":
                        if(!loading) {
                            resetPlayerUi();
                            ready = false;
                            onlineSong = intent.getParcelableExtra("com.eclipse.music.ACTION.SETDATAONLINEPLAYER");
                            @SuppressWarnings("unchecked")
                            List<SongEntry> onlineList =
                                    (List<SongEntry>) intent.getSerializableExtra("com.eclipse.music.ACTION.SETDATAONLINEPLAYERLIST");
                            onlineHistory.add(onlineSong);
                            onlineMode = true;
                            playQueue.clear();
                            loading = true;
                            updatePlayerUi();
                            enterForeground();
                            registerRemoteClient();
                        }else{
                            t.d(this,getString(R.string.txt_please_wait));
                        }
                        break;
                    case "com.eclipse.music.ACTION.SETDATAOFFLINEPLAYER":
                        onlineQueue.clear();
                        ready = false;
                        onlineMode = false;

                        playCurrentSong();
                        enterForeground();
                        registerRemoteClient();
                        break;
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
                    case "com.eclipse.music.ACTION.CHANGEPRESET":
                        loadEqualizerPresets();
                        if (!settings.preferences.getBoolean("com.eclipse.music.PREF_ENABLE_EQUALIZER", false))
                            return START_NOT_STICKY;
                        if (equalizer != null)
                            applyEqualizerPreset(getEqualizerStrength());
                        else
                            applyEqualizerStrength(getEqualizerStrength());
                        break;
                    case "com.eclipse.music.ACTION.SLIDER1":
                        if (settings.preferences.getBoolean("com.eclipse.music.PREF_ENABLE_EQUALIZER", false))
                            if (equalizer != null)
                                try {
                                    equalizer.setBandLevel((short) 0, (short) equal);
                                    if (!equalizerBands.isEmpty())
                                        equalizerBands.get(equalizerBands.size() - 1).band1 = equal;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                        break;
                    case "com.eclipse.music.ACTION.SLIDER2":
                        if (settings.preferences.getBoolean("com.eclipse.music.PREF_ENABLE_EQUALIZER", false))
                            if (equalizer != null)
                                try {
                                    equalizer.setBandLevel((short) 1, (short) equal);
                                    if (!equalizerBands.isEmpty())
                                        equalizerBands.get(equalizerBands.size() - 1).band2 = equal;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                        break;
                    case "com.eclipse.music.ACTION.SLIDER3":
                        if (settings.preferences.getBoolean("com.eclipse.music.PREF_ENABLE_EQUALIZER", false))
                            if (equalizer != null)
                                try {
                                    equalizer.setBandLevel((short) 2, (short) equal);
                                    if (!equalizerBands.isEmpty())
                                        equalizerBands.get(equalizerBands.size() - 1).band3 = equal;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                        break;
                    case "com.eclipse.music.ACTION.SLIDER4":
                        if (settings.preferences.getBoolean("com.eclipse.music.PREF_ENABLE_EQUALIZER", false))
                            if (equalizer != null)
                                try {
                                    equalizer.setBandLevel((short) 3, (short) equal);
                                    if (!equalizerBands.isEmpty())
                                        equalizerBands.get(equalizerBands.size() - 1).band4 = equal;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                        break;
                    case "com.eclipse.music.ACTION.SLIDER5":
                        if (settings.preferences.getBoolean("com.eclipse.music.PREF_ENABLE_EQUALIZER", false))
                            if (equalizer != null)
                                try {
                                    equalizer.setBandLevel((short) 4, (short) equal);
                                    if (!equalizerBands.isEmpty())
                                        equalizerBands.get(equalizerBands.size() - 1).band5 = equal;
                                } catch (Exception ignored) {
                                }
                        break;
                }
            }
        }
        return START_NOT_STICKY;
    }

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
                bassBoost = new BassBoost(1, player.C);
                bassBoost.setEnabled(true);
                bassBoost.setStrength((short) settings.getBassBoostStrength());
            } catch (Exception ignored) {
            }
        } else {
            if (bassBoost != null)
                bassBoost.release();
        }
    }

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
                virtualizer = new Virtualizer(1, player.C);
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
    public void OnMusicPlayServiceUrl(final EmptyHolderA holder) {
        throw null;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void OnMusicPlayServiceUrlFailed(EmptyHolderB value) {
        t.a(this, this.getString(R.string.cant_not_play));
        stopPlayback();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeleteSong(EmptyHolderC value) {
        if (!playQueue.isEmpty()) {
            Song song = playQueue.get(currentIndex);
            throw null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {

        EventBus.b().d(this);

        serviceRunning = false;

        unregisterReceiver(controlReceiver);

        unregisterReceiver(headsetReceiver);

        super.onDestroy();
    }

    public final void loadEqualizerPresets() {

        musicRepository.loadAll()

                .b(h.a.z.a.b_3)
                .a(h.a.t.a.a.a())
                .b(presets -> {
                    if (equalizerBands.isEmpty())
                        equalizerBands.addAll(presets);
                });

    }

    public void playNext() {
        ready = false;
        if (!onlineMode) {
            if (!playQueue.isEmpty()) {
                resetPlayerUi();
                EventBus.b().b(new BooleanFlag(true));
                // Update song index; loop mode 1 repeats the current song, 999 wraps around the queue
                if (settings.preferences.getBoolean("com.eclipse.music.SHUFFLE_MUSIC", false)) {
                    if (playQueue.size() > 0) {
                        int newSong = t.b(playQueue.size() - 1);
                        currentIndex = newSong;

                    }
                } else {
                    if (settings.preferences.getInt("com.eclipse.music.action.loop_music", 0) != 1) {
                        if (settings.preferences.getInt("com.eclipse.music.action.loop_music", 0) == 999) {

                            if (currentIndex == playQueue.size() - 1) {
                                currentIndex = 0;
                            } else
                                currentIndex = currentIndex + 1;
                        } else {
                            if (currentIndex < playQueue.size() - 1) {
                                currentIndex = currentIndex + 1;
                            } else {
                                t.d(getApplicationContext(), R.string.txt_last_song);
                                setArtworkSpinning(false);
                                if (miniPlayerView1 != null) {
                                    PlayerSmallView sv = miniPlayerView1.get();
                                    if (sv != null) {
                                        sv.setStatePlayer(false);
                                        sv.setVisibility(View.GONE);
                                    }
                                }
                                if (miniPlayerView2 != null) {
                                    PlayerSmallView sv = miniPlayerView2.get();
                                    if (sv != null) {
                                        sv.setStatePlayer(false);
                                        sv.setVisibility(View.GONE);
                                    }
                                }
                                if (miniPlayerView3 != null) {
                                    PlayerSmallView sv = miniPlayerView3.get();
                                    if (sv != null) {
                                        sv.setStatePlayer(false);
                                        sv.setVisibility(View.GONE);
                                    }
                                }
                                if (miniPlayerView4 != null) {
                                    PlayerSmallView sv = miniPlayerView4.get();
                                    if (sv != null) {
                                        sv.setStatePlayer(false);
                                        sv.setVisibility(View.GONE);
                                    }
                                }
                                if (miniPlayerView6 != null) {
                                    PlayerSmallView sv = miniPlayerView6.get();
                                    if (sv != null) {
                                        sv.setStatePlayer(false);
                                        sv.setVisibility(View.GONE);
                                    }
                                }
                                if (miniPlayerView5 != null) {
                                    PlayerSmallView sv = miniPlayerView5.get();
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
                                    Bitmap bitmap = e.b.a.a.c_2.a(drawable);

                                    t.a(this, playPauseImage, bitmap);
                                }
                                releaseRemoteControl();
                                showNotification(false);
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
                        player.a(0L);
                    }
                }else {
                    if (!loading) {
                        if (onlineSong != null && !onlineHistory.isEmpty()) {
                            if (!onlineHistory.get(onlineHistory.size() - 1).title.equals(onlineSong.title)) {
                                onlineHistory.add(onlineSong);
                            }
                        }
                        onlineSong = onlineQueue.get(0);
                        updatePlayerUi();
                        loading = true;
                    } else {
                        t.d(this, getString(R.string.txt_please_wait));
                    }
                }
            }
        }
    }

    public void updatePlayerUi() {
        if (titleText == null) return;
        setArtworkSpinning(isPlaying());

        titleText.setText(onlineMode ? onlineSong.path : playQueue.size() > 0 ? playQueue.get(currentIndex).getTitle() : getString(R.string.txt_song));

        artistText.setText(onlineMode ? "Jamendo song" : playQueue.size() > 0 ? playQueue.get(currentIndex).getArtist() : getString(R.string.txt_artist));

        titleText.setSelected(true);

        if (player != null) {
            long max;
            if (player.k() > 0) {
                max = player.k();
            } else {
                if (!onlineMode) {
                    max = Long.parseLong(getCurrentSong().duration);
                } else {
                    durationText.setText("00:00");

                    String current = "00:00";
                    if (player.h() > 0) {
                        current = t.b(player.h());
                    }
                    positionText.setText(current);
                    if (onlineMode) {
                        if (player.k() < 0) {
                            if (getCurrentSong() != null)
                                seekBar.setMax(Integer.parseInt(getCurrentSong().duration));
                        } else {
                            seekBar.setMax((int) player.k());
                        }
                    } else {

                        seekBar.setMax((int) player.k());
                    }
                    seekBar.setProgress((int) player.h());
                    seekBar.postDelayed(progressUpdater, progressUpdateDelay);
                    progressUpdater.run();
                    max = 0;
                }
            }

            String finalDuration = t.b(max);

            durationText.setText(finalDuration);

            String current = "00:00";

            if (player.h() > 0) {
                current = t.b(player.h());
            }
            positionText.setText(current);

            seekBar.setProgress((int) player.h());

            seekBar.postDelayed(progressUpdater, progressUpdateDelay);
            progressUpdater.run();
        }

        if (cachedSongs != null && isCurrentFavorite()) {
            favoriteImage.setImageResource(R.drawable.favorite_on);

            for (FavoriteListener l : favoriteListeners)
            {
                l.onFavorited();
            }
        } else {
            favoriteImage.setImageResource(R.drawable.favorite_off);

            for (FavoriteListener l : favoriteListeners)
            {
                l.onUnfavorited();
            }
        }
        boolean running = MusicPlayerService.serviceRunning;

        Drawable drawable = SkinCompatResources.getDrawable(this, isPlaying() ? R.drawable.pause_big : R.drawable.play_big);
        Bitmap bitmap = e.b.a.a.c_2.a(drawable);

        t.a(this, playPauseImage, bitmap);

    }

    public void playPrevious() {
        EventBus.b().b(new BooleanFlag(true));
        if (!onlineMode) {
            resetPlayerUi();
            ready = false;
            if (settings.preferences.getBoolean("com.eclipse.music.SHUFFLE_MUSIC", false)) {
                if (playQueue.size() > 0) {
                    int newSong = t.b(playQueue.size() - 1);
                    currentIndex = newSong;
                }
            } else {
                if (settings.preferences.getInt("com.eclipse.music.action.loop_music", 0) != 1) {
                    if (settings.preferences.getInt("com.eclipse.music.action.loop_music", 0) == 999) {

                        if (currentIndex == 0) {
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
                            t.d(getApplicationContext(), R.string.txt_first_song);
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
                    player.a(0L);
                }
            }else {
                resetPlayerUi();
                ready = false;
                if (onlineHistory.isEmpty()) {
                    return;
                }
                if (!loading) {
                    if (onlineHistory.size() == 1) {
                        onlineSong = onlineHistory.get(onlineHistory.size() - 1);
                        t.d(this, R.string.txt_first_song);
                    } else {
                        onlineSong = onlineHistory.get(onlineHistory.size() - 1);
                        onlineHistory.remove(onlineHistory.size() - 1);
                    }
                    updatePlayerUi();
                    loading = true;
                } else {
                    t.d(this, getString(R.string.txt_please_wait));
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        EventBus.b().c(this);

        System.currentTimeMillis();

        musicRepository = AppDatabaseProvider.getDatabase().equalizerDao();

        settings = AppPreferences.getInstance(this);

        audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

        mediaButtonComponent = new ComponentName(getPackageName(),
                MediaControlButtonReceiver.class.getName());

        audioManager.registerMediaButtonEventReceiver(mediaButtonComponent);
        mediaSession = new MediaSessionCompat(getApplicationContext(), "Tag", null, null);

        Bundle bundle = new Bundle();
        if (MediaMetadataCompat.g.a("android.media.metadata.DURATION") >= 0
                && MediaMetadataCompat.g.getOrDefault("android.media.metadata.DURATION", null).intValue() != 0) {
            throw new IllegalArgumentException("The android.media.metadata.DURATION key cannot be used to put a long");
        }
        bundle.putLong("android.media.metadata.DURATION", -1L);

        MediaMetadataCompat mediaMetadata = new MediaMetadataCompat(bundle);

        mediaSession.a_4.a(mediaMetadata);

        MediaSessionCompat.Token token = mediaSession.a();
        if (token == null) {
            throw new IllegalArgumentException("Session token may not be null");
        }
        if (k != null) {
            throw new IllegalStateException("The session token has already been set");
        }
        k = token;
        e_4.a(token);

        controlReceiver = new BroadcastControl();

        IntentFilter filter = new IntentFilter();

        filter.addAction("com.eclipse.music.action.next");

        filter.addAction("com.eclipse.music.action.prive");

        filter.addAction("com.eclipse.music.action.playpause");

        filter.addAction("com.eclipse.music.ACTION.STARTSERVICE");

        filter.addAction("com.eclipse.music.action.stop_music");

        registerReceiver(controlReceiver, filter);

        loadEqualizerPresets();

        if (headsetReceiver != null)

            registerReceiver(headsetReceiver,
                    new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        try {
            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null)
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppDatabaseProvider.getDatabase().songDao().loadAll()
                .b(h.a.z.a.b_3)
                .a(h.a.t.a.a.a())
                .b(value -> {
                    cachedSongs = value;
                    if(MusicPlayerService.this.isCurrentFavorite()){
                        for (FavoriteListener l : favoriteListeners)
                        {
                            l.onFavorited();
                        }
                    }
                    else {
                        for (FavoriteListener l : favoriteListeners)
                        {
                            l.onUnfavorited();
                        }
                    }
                });
    }

    public boolean isCurrentFavorite() {
        if (cachedSongs == null || cachedSongs.isEmpty())
            return false;

        for (int i = 0; i < cachedSongs.size(); ++i) {
            Song current = getCurrentSong();
            if (current == null)
                return false;
            if (cachedSongs.get(i).songId == current.songId && cachedSongs.get(i).onlineId == -1L)
                return true;
        }

        return false;
    }

    public interface SongChangeListener {
        void onSongChanged(Song song);
    }

    public class PlayerEventListener implements a1.a {

        @Override
        public void a(boolean playWhenReady, int playbackState) {
            switch (playbackState) {
                case 1:
                    return;
                case 2:
                    // buffering
                    if (onlineMode) {
                        ImageView image = playPauseImage;
                    }

                    break;
                case 3:
                    // ready to play
                    if (!ready) {
                        applyEqualizerStrength(getEqualizerStrength());
                        updateBassBoost();
                        updateVirtualizer();

                        if (onlineMode) {
                            EventBus.b().b(new BooleanHolder(true));
                        }

                        setArtworkSpinning(false);


                        if (miniPlayerView1 != null) {
                            PlayerSmallView sv = miniPlayerView1.get();
                            if (sv != null) {
                                sv.setStatePlayer(false);
                                sv.setVisibility(View.VISIBLE);
                            }
                        }

                        if (miniPlayerView2 != null) {
                            PlayerSmallView sv = miniPlayerView2.get();
                            if (sv != null) {
                                sv.setStatePlayer(false);
                                sv.setVisibility(View.VISIBLE);
                            }
                        }

                        if (miniPlayerView3 != null) {
                            PlayerSmallView sv = miniPlayerView3.get();
                            if (sv != null) {
                                sv.setStatePlayer(false);
                                sv.setVisibility(View.VISIBLE);
                            }
                        }

                        if (miniPlayerView4 != null) {
                            PlayerSmallView sv = miniPlayerView4.get();
                            if (sv != null) {
                                sv.setStatePlayer(false);
                                sv.setVisibility(View.VISIBLE);
                            }
                        }
                        if (miniPlayerView6 != null) {
                            PlayerSmallView sv = miniPlayerView6.get();
                            if (sv != null) {
                                sv.setStatePlayer(false);
                                sv.setVisibility(View.VISIBLE);
                            }
                        }

                        if (miniPlayerView5 != null) {
                            PlayerSmallView sv = miniPlayerView5.get();
                            if (sv != null) {
                                sv.setStatePlayer(false);
                                sv.setVisibility(View.VISIBLE);
                            }
                        }

                        updateRemoteClient(3);

                        updatePlayerUi();
                        refreshMiniPlayer();
                        refreshView2();
                        refreshView3();
                        refreshView5();
                        refreshView6();
                        refreshView4();
                        updateNotification();

                        e.c.a.j_2 requestManager = e.c.a.b.c(MusicPlayerService.this);
                        e.c.a.i_2 request = new e.c.a.i_2(requestManager.e_4, requestManager, Bitmap.class, requestManager.f)
                                .a(e.c.a.j_2.p);
                        request.J = onlineMode ? Integer.valueOf(R.mipmap.ic_launcher)
                                : t.c(playQueue.get(currentIndex).artworkId);
                        request.M = true;
                        request.a(new ArtworkRequestListener(MusicPlayerService.this));

                        if (serviceRunning) {
                            Song song = currentSong;

                            currentSongLiveData.a(song);

                            if (!songChangeListeners.isEmpty()) {
                                for (SongChangeListener l : songChangeListeners) {
                                    l.onSongChanged(song);
                                }
                            }
                        }

                        try {
                            loadArtwork();
                        } catch (Exception ignored) {
                        }

                        WeakReference<ImageView> albumArtViewRef = albumArtView;

                        if (albumArtViewRef != null) {
                            ImageView largeArtwork = albumArtViewRef.get();

                            if (largeArtwork != null) {
                                titleText.setText(onlineMode ? onlineSong.path : playQueue.size() > 0 ? playQueue.get(currentIndex).getTitle() : getString(R.string.txt_song));

                                artistText.setText(onlineMode ? "Jamendo song" : playQueue.size() > 0 ? playQueue.get(currentIndex).getArtist() : getString(R.string.txt_artist));

                                titleText.setSelected(true);

                                if (isCurrentFavorite()) {
                                    favoriteImage.setImageResource(R.drawable.favorite_on);

                                    for (FavoriteListener l : favoriteListeners)
                                    {
                                        l.onFavorited();
                                    }
                                } else {
                                    favoriteImage.setImageResource(R.drawable.favorite_off);

                                    for (FavoriteListener l : favoriteListeners)
                                    {
                                        l.onUnfavorited();
                                    }
                                }
                            }
                        }

                        ready = true;
                    }

                    break;
                case 4:
                    // playback ended
                    ready = false;

                    EventBus.b().b(new BooleanFlag(true));

                    updateRemoteClient(2);

                    setArtworkSpinning(false);

                    if (playPauseImage != null) {
                        Drawable drawable = SkinCompatResources.getDrawable(MusicPlayerService.this, R.drawable.play_big);
                        playPauseImage.setImageDrawable(drawable);
                    }

                    if (settings.preferences.getInt("com.eclipse.music.action.loop_music", 0) == 0) {
                        if (settings.preferences.getBoolean("com.eclipse.music.SHUFFLE_MUSIC", false)) {
                            if (playQueue.size() > 0) {
                                currentIndex = t.b(playQueue.size() - 1);

                            }
                        }
                        playNext();
                    } else {
                        if (settings.preferences.getInt("com.eclipse.music.action.loop_music", 0) == 1) {
                            player.a(0L);
                            player.a(true);
                            if (playPauseImage != null) {
                                Drawable drawable = SkinCompatResources.getDrawable(MusicPlayerService.this, R.drawable.pause_big);
                                Bitmap bitmap = e.b.a.a.c_2.a(drawable);

                                t.a(getApplicationContext(), playPauseImage, bitmap);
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
        public void a(e.e.a.a.a2.p0 trackGroups, e.e.a.a.c2.k trackSelections) {
            z0.a(this, trackGroups, trackSelections);
        }

        @Override
        public void a(g0 error) {
            Log.e("Error", error.toString());
            if (onlineMode) {
                stopPlayback();
                t.d(getApplicationContext(), getString(R.string.txt_error_again));
            } else {
                new File(getCurrentSong().filePath).exists();
                playNext();
            }

        }

        @Override
        public void a(m1 timeline, int reason) {
            z0.a(this, timeline, reason);
        }

        @Override
        @Deprecated
        public void a(m1 timeline, Object manifest, int reason) {
            z0.a(this, timeline, manifest, reason);
        }

        @Override
        public void a(p0 mediaItem, int reason) {
            z0.a(this, mediaItem, reason);
        }

        @Override
        public void a(y0 parameters) {
            z0.a(this, parameters);
        }

        @Override
        @Deprecated
        public void b() {
            z0.a(this);
        }

        @Override
        public void b(int repeatMode) {
            z0.b(this, repeatMode);
        }

        @Override
        @Deprecated
        public void b(boolean shuffleModeEnabled) {
            z0.d(this, shuffleModeEnabled);
        }

        @Override
        public void b(boolean playWhenReady, int reason) {
            z0.a(this, playWhenReady, reason);
        }

        @Override
        public void c(int reason) {
            z0.a(this, reason);
        }

        @Override
        public void c(boolean enabled) {
            z0.b(this, enabled);
        }

        @Override
        public void d(int reason) {
            z0.c(this, reason);
        }

        @Override
        public void d(boolean enabled) {
            z0.a(this, enabled);
        }

        @Override
        public void e(boolean enabled) {
            z0.c(this, enabled);
        }

    }


}
