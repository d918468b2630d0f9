/*
 * Runs the full-screen player: it binds to the music service on each resume and, once connected,
 * hands the service its title, artist, time, seek bar, play and favorite views. Transport buttons
 * send action intents to the service, while loop and shuffle buttons cycle values stored in shared
 * preferences. Three tab icons switch a pager between the player, equalizer and bass pages. The
 * favorite and more buttons act on the service's current song, and a sleep timer singleton writes
 * its text into this screen until back or destroy clears its callback.
 */
package com.simple.music.application.ui.play;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.simple.music.application.service.MusicPlayerService;
import com.simple.music.application.ui.play.viewmodel.PlayerViewModel;

import d.v.AppUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.jaeger.library.StatusBarUtil;
import app.ui.base.BaseActivity;
import app.ui.binding.ActivityPlayerBinding;
import app.database.model.Song;
import app.ui.dialog.PlayQueueDialog;
import app.ui.dialog.SongMoreDialog;
import com.simple.music.application.preferences.AppPreferences;
import e.h.a.a.n.effects.BassFragment;
import e.h.a.a.n.effects.EqualizerFragment;
import e.h.a.a.n.effects.PlayerFragment;
import app.ui.timer.SleepTimer;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import play.mp3.free.music.player.R;

import skin.support.content.res.SkinCompatResources;

public class PlayerActivity extends BaseActivity<ActivityPlayerBinding, PlayerViewModel> implements View.OnClickListener {

    /**
     * Null until the first connection; the seek listener and the favorite and more handlers check
     * it before use.
     */
    public MusicPlayerService service;
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {

            MusicPlayerService.LocalBinder binder = (MusicPlayerService.LocalBinder) iBinder;
            service = binder.getService();
            serviceBound = true;

            // The service keeps plain references to these views and is given them again on every
            // reconnect.
            service.titleText = binding.nameText;
            service.artistText = binding.artistText;
            service.playPauseImage = binding.playPauseButton;
            service.durationText = binding.durationText;
            service.positionText = binding.timePlayingText;
            service.seekBar = binding.seekBarSmall;
            service.favoriteImage = binding.favoriteButton;
            // While paused, the seek bar, position and duration are filled here straight from the
            // player, with its long times cast to int for the seek bar; while playing this is
            // skipped and only updatePlayerUi runs.
            if (!service.isPlaying() && service.player != null) {
                if (service.seekBar != null) {
                    service.seekBar.setMax((int) service.player.getDuration());
                    service.seekBar.setProgress((int) service.player.getCurrentPosition());
                }

                if (service.positionText != null) {
                    service.positionText.setText(AppUtils.formatTime(service.player.getCurrentPosition()));
                }

                long max_time = service.player.getDuration();
                if (service.durationText != null) {
                    service.durationText.setText(AppUtils.formatTime(max_time));
                }
            }
            service.updatePlayerUi();
            // The shuffle icon is reset from the stored flag on every connection, so it matches
            // the preference even if the flag changed while the screen was away.
            if (playerSettings.preferences.getBoolean("com.eclipse.music.SHUFFLE_MUSIC", false))
                binding.shuffleButton.setImageResource(R.drawable.ic_shuffle);
            else binding.shuffleButton.setImageResource(R.drawable.shuffle_black);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

            serviceBound = false;
        }
    };
    /**
     * Taken from bindService's return in onResume, so it is true once the bind request is
     * accepted, before onServiceConnected runs.
     */
    public boolean serviceBound = false;

    /**
     * Read by onServiceConnected, so initData must assign it before the first connection arrives.
     */
    public AppPreferences playerSettings;

    @Override
    public void initData(Bundle savedInstanceState) {

        StatusBarUtil.setTranslucentForImageView(this, 0, binding.toolbar);
        StatusBarUtil.setLightMode(this);

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.previousButton.setOnClickListener(this);
        binding.nextButton.setOnClickListener(this);
        binding.playPauseButton.setOnClickListener(this);
        binding.favoriteButton.setOnClickListener(this);
        binding.loopButton.setOnClickListener(this);
        binding.shuffleButton.setOnClickListener(this);
        binding.musicImage.setOnClickListener(this);
        binding.equalizerImage.setOnClickListener(this);
        binding.bassImage.setOnClickListener(this);
        binding.nowPlayingButton.setOnClickListener(this);
        binding.moreButton.setOnClickListener(this);

        PlayerPagerAdapter viewPagerAdapter = new PlayerPagerAdapter();
        // A limit of 3 with only 3 pages keeps every page alive, so switching tabs does not
        // recreate the effect fragments.
        binding.pagerControl.setOffscreenPageLimit(3);
        binding.pagerControl.setAdapter(viewPagerAdapter);

        playerSettings = AppPreferences.getInstance(this);
        int shuffleIcon = playerSettings.preferences.getBoolean("com.eclipse.music.SHUFFLE_MUSIC", false) ? R.drawable.ic_shuffle : R.drawable.shuffle_black;
        binding.shuffleButton.setImageResource(shuffleIcon);

        // Loop mode is an int with three known values, 0, 1 and 999, each with its own icon; any
        // other stored value leaves the layout's icon in place.
        if (playerSettings.preferences.getInt("com.eclipse.music.action.loop_music", 0) == 0) binding.loopButton.setImageResource(R.drawable.loop_black);
        else if (playerSettings.preferences.getInt("com.eclipse.music.action.loop_music", 0) == 1) binding.loopButton.setImageResource(R.drawable.ic_loop_one);
        else if (playerSettings.preferences.getInt("com.eclipse.music.action.loop_music", 0) == 999) binding.loopButton.setImageResource(R.drawable.ic_loop_open);

        binding.seekBarSmall.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Only drags by the user seek; progress set from code arrives with fromUser false,
                // so programmatic updates do not feed back into seekTo.
                if (fromUser && service != null && service.player != null) {

                    service.player.seekTo(progress);
                    if (service.currentIndex == service.playQueue.size() - 1) {
                        service.player.getPlayWhenReady();
                    }
                    // A seek while paused starts playback, by toggling rather than setting play
                    // directly.
                    if (!service.player.getPlayWhenReady()) {
                        service.togglePlayPause();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The timer's text callback points at this screen and is cleared on back and on destroy;
        // the label is shown only when durationMinutes is not -1.
        SleepTimer.instance.callback = text -> binding.timerText.setText(text);
        if (SleepTimer.instance.durationMinutes != -1L) {
            binding.timerText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {

        SleepTimer.instance.callback = null;

        // The empty catch absorbs the exception unbindService throws when the connection is
        // already unregistered, so it does not stop the back press.
        if (serviceBound) {
            try {
                unbindService(serviceConnection);
            } catch (Exception e) {
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        // The checks are separate ifs rather than else-if, but each compares a different id, so at
        // most one branch runs per click.
        int id = v.getId();

        // control 按钮
        if (id == R.id.btn_prive_big) {
            // Transport controls go through startService with an action string instead of calling
            // the bound service, so they do not need service to be set.
            Intent startIntent = new Intent(PlayerActivity.this, MusicPlayerService.class);
            startIntent.setAction("com.eclipse.music.action.prive");
            startService(startIntent);
        }
        if (id == R.id.btn_next_big) {
            Intent startIntent = new Intent(PlayerActivity.this, MusicPlayerService.class);
            startIntent.setAction("com.eclipse.music.action.next");
            startService(startIntent);
        }
        if (id == R.id.btn_play_pause_big) {
            Intent startIntent = new Intent(PlayerActivity.this, MusicPlayerService.class);
            startIntent.setAction("com.eclipse.music.action.playpause");
            startService(startIntent);
        }

        //重复按钮
        if (id == R.id.btn_loop) {
            // Loop mode cycles 0 to 999 to 1 and back to 0, and any unknown stored value also
            // lands on 0; each step saves with apply, which updates memory at once and writes to
            // disk asynchronously, then fades in the new icon.
            if (playerSettings.preferences.getInt("com.eclipse.music.action.loop_music", 0) == 0) {

                SharedPreferences.Editor editor = playerSettings.preferences.edit();
                editor.putInt("com.eclipse.music.action.loop_music", 999);
                editor.apply();
                // Skinned icons are fetched through the skin library and converted to bitmaps for
                // the fade, while the off icon is decoded straight from app resources.
                Bitmap bitmap = ConvertUtils.drawable2Bitmap(SkinCompatResources.getDrawable(this, R.drawable.ic_loop_open));
                AppUtils.fadeInImage(this, binding.loopButton, bitmap);
            } else if (playerSettings.preferences.getInt("com.eclipse.music.action.loop_music", 0) == 999) {

                SharedPreferences.Editor editor = playerSettings.preferences.edit();
                editor.putInt("com.eclipse.music.action.loop_music", 1);
                editor.apply();
                Bitmap bitmap = ConvertUtils.drawable2Bitmap(SkinCompatResources.getDrawable(this, R.drawable.ic_loop_one));
                AppUtils.fadeInImage(this, binding.loopButton, bitmap);
            } else {

                SharedPreferences.Editor editor = playerSettings.preferences.edit();
                editor.putInt("com.eclipse.music.action.loop_music", 0);
                editor.apply();
                AppUtils.fadeInImage(this, binding.loopButton, BitmapFactory.decodeResource(getResources(), R.drawable.loop_black));
            }
        }

        //shuffle按钮
        if (id == R.id.btn_shuffle) {
            // Shuffle is a stored boolean flipped on each tap; this handler only saves the flag
            // and swaps the icon.
            if (playerSettings.preferences.getBoolean("com.eclipse.music.SHUFFLE_MUSIC", false)) {

                //停止随即播放
                SharedPreferences.Editor editor = playerSettings.preferences.edit();
                editor.putBoolean("com.eclipse.music.SHUFFLE_MUSIC", false);
                editor.apply();
                AppUtils.fadeInImage(this, binding.shuffleButton, BitmapFactory.decodeResource(getResources(), R.drawable.shuffle_black));
            } else {

                //开始随机播放
                Bitmap bitmap = ConvertUtils.drawable2Bitmap(SkinCompatResources.getDrawable(this, R.drawable.ic_shuffle));
                SharedPreferences.Editor editor = playerSettings.preferences.edit();
                editor.putBoolean("com.eclipse.music.SHUFFLE_MUSIC", true);
                editor.apply();
                AppUtils.fadeInImage(this, binding.shuffleButton, bitmap);
            }
        }

        // 音乐选项卡按钮
        if (id == R.id.music_image) {
            //着色
            Drawable drawableCurrent = SkinCompatResources.getDrawable(this, R.drawable.shape_player_tab_bj);
            // Each tab button gives itself the highlight background and white icon, resets the
            // other two to no background and black icons, and jumps the pager without animation.
            binding.musicImage.setBackground(drawableCurrent);
            binding.equalizerImage.setBackground(null);
            binding.bassImage.setBackground(null);
            binding.musicImage.setImageDrawable(getDrawable(R.drawable.music_tab_white));
            binding.equalizerImage.setImageDrawable(getDrawable(R.drawable.equalizer_black));
            binding.bassImage.setImageDrawable(getDrawable(R.drawable.bass_black));
            binding.pagerControl.setCurrentItem(0, false);
            // The timer label returns only on the music tab and only while a timer is set; the
            // equalizer and bass tabs always hide it.
            if (SleepTimer.instance.durationMinutes != -1L) {
                binding.timerText.setVisibility(View.VISIBLE);
            }
        }
        if (id == R.id.equalizer_image) {
            //着色
            Drawable drawableCurrent = SkinCompatResources.getDrawable(this, R.drawable.shape_player_tab_bj);
            binding.musicImage.setBackground(null);
            binding.equalizerImage.setBackground(drawableCurrent);
            binding.bassImage.setBackground(null);
            binding.musicImage.setImageDrawable(getDrawable(R.drawable.muisc_tab_black));
            binding.equalizerImage.setImageDrawable(getDrawable(R.drawable.equalizer_white));
            binding.bassImage.setImageDrawable(getDrawable(R.drawable.bass_black));
            binding.pagerControl.setCurrentItem(1, false);
            binding.timerText.setVisibility(View.GONE);
        }
        if (id == R.id.bass_image) {
            //着色
            Drawable drawableCurrent = SkinCompatResources.getDrawable(this, R.drawable.shape_player_tab_bj);
            binding.musicImage.setBackground(null);
            binding.equalizerImage.setBackground(null);
            binding.bassImage.setBackground(drawableCurrent);
            binding.musicImage.setImageDrawable(getDrawable(R.drawable.muisc_tab_black));
            binding.equalizerImage.setImageDrawable(getDrawable(R.drawable.equalizer_black));
            binding.bassImage.setImageDrawable(getDrawable(R.drawable.bass_white));
            binding.pagerControl.setCurrentItem(2, false);
            binding.timerText.setVisibility(View.GONE);
        }

        // Favorite state comes from the service, so the button does nothing until the service is
        // bound.
        if (id == R.id.btn_favorite && service != null) {

            if (!service.isCurrentFavorite()) {

                // The icon turns on only inside the callback when added is true; false shows the
                // song-already-there message instead.
                viewModel.setSongPlayListId(service.getCurrentSong(), added -> {
                    if (added) {
                        binding.favoriteButton.setImageResource(R.drawable.favorite_on);
                        AppUtils.showSuccess(this, getString(R.string.txt_add_to_love_song_done));
                    } else {
                        AppUtils.showInfo(this, getString(R.string.txt_song_exist));
                    }
                });
            } else {
                // Removal updates the icon and shows success at once, without waiting for the
                // deletion.
                binding.favoriteButton.setImageResource(R.drawable.favorite_off);

                // The song is captured before the deletion is scheduled on the computation
                // scheduler, so it removes the song current at the click even if playback moves
                // on.
                Song currentSong = service.getCurrentSong();
                Observable.create((ObservableOnSubscribe<Object>) emitter -> viewModel.deleteSong(currentSong, emitter)).subscribeOn(Schedulers.computation()).subscribe();
                AppUtils.showSuccess(this, getString(R.string.txt_delete_love_song_done));
            }
        }
        if (id == R.id.btn_more && service != null) {

            Song song = service.getCurrentSong();
            // Opened from the player, the options dialog hides its next-song and delete entries.
            SongMoreDialog songMoreDialog = new SongMoreDialog(song);
            songMoreDialog.nextSongVisibility = View.GONE;
            songMoreDialog.deleteVisibility = View.GONE;
            songMoreDialog.ringtoneListener = this;
            songMoreDialog.show(getSupportFragmentManager(), SongMoreDialog.class.getName());
        }
        if (id == R.id.btn_now_Playing) {
            PlayQueueDialog dialog = new PlayQueueDialog(PlayerActivity.this);
            dialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Intent intent = new Intent(this, MusicPlayerService.class);
        serviceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        // Clears the timer callback again, since destroy can happen without a back press, e.g.
        // through the toolbar's up button.
        super.onDestroy();
        SleepTimer.instance.callback = null;
        if (serviceBound) {
            try {
                unbindService(serviceConnection);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_player;
    }

    /**
     * An empty state set matches any view state, so it must sit last in a ColorStateList as the
     * fallback.
     */
    public int[] defaultState = new int[]{};
    /**
     * A negative attribute id means the state must be absent, so this matches only a disabled
     * view.
     */
    public int[] disabledState = new int[]{-android.R.attr.state_enabled};

    /**
     * ColorStateList returns the color of the first state set that matches, so disabled is checked
     * before the catch-all default; e.g. an enabled bar skips disabledState and gets defaultColor.
     */
    public ColorStateList createTintList(int defaultColor, int disabledColor) {

        return new ColorStateList(
                new int[][]{
                        disabledState, defaultState
                },
                new int[]{
                        disabledColor, defaultColor
                });
    }

    @Override
    public void onThemeRefresh() {

        //着色
        int progressColor = SkinCompatResources.getColor(this, R.color.play_seek_progress_color);
        int secondaryProgressColor = SkinCompatResources.getColor(this, R.color.play_seek_progress_secondary_color);

        // The same color is passed for both states, so the seek bar keeps the skin's progress
        // colors even when disabled; reading through SkinCompatResources picks up the current
        // skin.
        ColorStateList tintList = createTintList(progressColor, progressColor);
        ColorStateList secondaryTintList = createTintList(secondaryProgressColor, secondaryProgressColor);
        binding.seekBarSmall.setProgressTintList(tintList);
        binding.seekBarSmall.setSecondaryProgressTintList(secondaryTintList);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar up finishes directly and still falls through to super; onDestroy then clears the
        // timer callback and unbinds.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public class PlayerPagerAdapter extends FragmentPagerAdapter {

        public PlayerPagerAdapter() {
            super(PlayerActivity.this.getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            // Fixed at three pages to match the three tab buttons, whose pager indexes 0, 1 and 2
            // line up with getItem.
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to 2 would get a blank Fragment, but getCount keeps the pager
            // from asking for them.
            Fragment fragment = new Fragment();
            if (position == 0)
                fragment = new PlayerFragment();
            else if (1 == position)
                fragment = new EqualizerFragment();
            else if (2 == position)
                fragment = new BassFragment();
            return fragment;
        }
    }
}
