/*
 * Shows the songs of one artist and plays them through a bound MusicPlayerService, using the
 * artist id, name and image from the launching intent. initData sets up the views and asks the
 * SongViewModel for songs whose MediaStore artist id matches; the view model's songs LiveData then
 * fills the list and both count labels. Each onResume binds the service, and the connection gives
 * it the mini player view and subscribes songObserver so the playing row is marked. Tapping a row
 * or a play-all control queues the adapter's list, sends the service a start intent and opens
 * PlayerActivity, but only once the service is connected. A LongHolder event reloads the list, and
 * onDestroy undoes the EventBus registration, the mini player and the binding.
 */
package com.simple.music.application.ui.artist;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.music.application.service.MusicPlayerService;
import com.simple.music.application.ui.play.PlayerActivity;
import com.simple.music.application.ui.song.viewmodel.SongViewModel;

import d.v.AppUtils;

import app.ui.adapter.PlayListDetailAdapter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaeger.library.StatusBarUtil;
import app.ui.base.BaseActivity;
import app.ui.binding.ActivityArtistDetailBinding;
import app.database.model.Song;
import app.ui.dialog.SongMoreDialog;
import app.model.holder.LongHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import play.mp3.free.music.player.R;

public class ArtistDetailActivity extends BaseActivity<ActivityArtistDetailBinding, SongViewModel> implements OnItemChildClickListener, OnItemClickListener, View.OnClickListener {

    /**
     * Null until the service connects, so the click handlers ignore taps until then.
     */
    public MusicPlayerService playerService;
    public PlayListDetailAdapter songAdapter;
    /**
     * Stays -1 until initData stores the intent's id, and deleteMusic only reloads once it differs
     * from -1. A missing extra gives 0, not -1.
     */
    public long artistId = -1;
    public String artistName = "";
    /**
     * True from onServiceConnected until onServiceDisconnected; onDestroy unbinds only while it is
     * set.
     */
    public boolean bound = false;
    public ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast needs the binder to be a MusicPlayerService.LocalBinder; any other binder
            // throws ClassCastException.
            MusicPlayerService.LocalBinder binder = (MusicPlayerService.LocalBinder) service;
            playerService = binder.getService();
            playerService.setMiniPlayer(binding.playerSmallView);
            // Observing with the activity as owner ties the subscription to its lifecycle, and the
            // direct onChanged call below marks the song the service reports right now.
            playerService.currentSongLiveData.observe(ArtistDetailActivity.this, songObserver);
            songObserver.onChanged(playerService.getCurrentSong());
            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bound = false;

        }
    };

    // Shows the title and the top play bar once the header has scrolled under the toolbar.
    public NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // getLocationOnScreen writes the view's screen x into index 0 and its y into index 1.
            int[] location = new int[2];
            binding.playImage.getLocationOnScreen(location);

            // Example: with a 150-pixel toolbar and the play image's top at y 120, 120 - 150 =
            // -30, so the bar turns white and shows the name and the top play-all row; at y 400
            // the result is 250 and the bar goes back to transparent.
            if (location[1] - binding.toolbar.getHeight() <= 0) {
                binding.toolbar.setBackgroundColor(Color.parseColor("#ffffff"));
                binding.titleText.setText(artistName);
                binding.playAllTopLayout.setVisibility(View.VISIBLE);
            }else {
                // #00000000 has zero alpha, so the header image shows through the toolbar.
                binding.toolbar.setBackgroundColor(Color.parseColor("#00000000"));
                binding.titleText.setText("");
                binding.playAllTopLayout.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
        // The layout is drawn under a translucent status bar, so this top padding keeps the
        // toolbar's contents below it.
        binding.toolbar.setPadding(0, AppUtils.statusBarHeight(), 0, 0);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.playAllLayout.setOnClickListener(this);
        binding.playAllTopButton.setOnClickListener(this);

        Intent intent = getIntent();
        // This local shadows the field, which is assigned only after the songs observer is
        // attached.
        long artistId = intent.getLongExtra("artistId",0);
        String artistName = intent.getStringExtra("artistName");
        String artistImg = intent.getStringExtra("artistImage");
        Glide.with(this).load(artistImg).into(binding.image);
        Glide.with(this).load(artistImg).into(binding.artistSmallImage);

        // Kept for the scroll listener, which copies it into the title once the header scrolls
        // away.
        this.artistName = artistName;

        binding.artistNameText.setText(artistName);
        songAdapter = new PlayListDetailAdapter();
        songAdapter.setOnItemChildClickListener(this);
        songAdapter.setOnItemClickListener(this);
        // Only the more button reports child clicks, and onItemChildClick turns them into a
        // SongMoreDialog.
        songAdapter.addChildClickViewIds(new int[]{R.id.item_more});
        binding.list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.list.setAdapter(songAdapter);
        // Each new list replaces the adapter data and updates both counts; 12 songs show as （12）
        // in the header and in the top bar.
        viewModel.songs.observe(this, songs -> {
            binding.numberText.setText("（" + songs.size() + "）");
            binding.numberTopText.setText("（" + songs.size() + "）");
            songAdapter.setNewData(songs);
        });

        // Stored so that deleteMusic can run the same filter again.
        this.artistId = artistId;
        // The id is bound to the ? placeholder, so only rows whose ARTIST_ID equals it are loaded.
        viewModel.setFilter(MediaStore.Audio.Media.ARTIST_ID + " = ?", new String[]{String.valueOf(artistId)});
        viewModel.loadSongs();

        binding.nestedScrollView.setOnScrollChangeListener(scrollListener);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The adapter's own data list goes to the service, with the tapped index as the start
        // position.
        List<?> songs = adapter.getData();
        if (playerService != null) {
            playerService.setQueue((List) songs, position);
            Intent intent = new Intent(this, MusicPlayerService.class);
            intent.setAction("com.eclipse.music.ACTION.SETDATAOFFLINEPLAYER");
            // setQueue runs before the start intent is sent, so the queue is already in place when
            // the service handles it.
            startService(intent);

            startActivity(new Intent(this, PlayerActivity.class));
        }
    }

    /**
     * Runs on the main thread for every LongHolder post; the message itself is not read and only
     * triggers a reload with the stored artist filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteMusic(LongHolder message) {
        if (artistId != -1){
            viewModel.setFilter(MediaStore.Audio.Media.ARTIST_ID + " = ?", new String[]{String.valueOf(artistId)});
            viewModel.loadSongs();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // The header control and the top-bar control share one path that starts from the first
        // song; an empty list or a missing service does nothing.
        switch (id){
            case R.id.play_all_layout:
            case R.id.play_all_top_button:
                if (playerService != null){
                    List<Song> list = songAdapter.getData();
                    if (list.isEmpty()){
                        return;
                    }
                    playerService.setQueue(list, 0);
                    Intent intent = new Intent(this, MusicPlayerService.class);
                    intent.setAction("com.eclipse.music.ACTION.SETDATAOFFLINEPLAYER");
                    startService(intent);

                    startActivity(new Intent(this, PlayerActivity.class));
                }
                break;
            default:
        }
    }

    @Override
    public void onDestroy() {
        // onDestroy reverses the EventBus registration from initData and releases the mini player,
        // then unbinds only when bound, dropping any exception from unbindService.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (playerService != null) {
            playerService.cancelMiniPlayer();
        }
        if (bound) {
            try {
                unbindService(connection);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onResume() {
        // BIND_AUTO_CREATE creates the service if it is not already running; the bind is requested
        // on every resume.
        super.onResume();
        Intent intent = new Intent(this, MusicPlayerService.class);
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_artist_detail;
    }

    /**
     * Sets the adapter's playingId and redraws every row so the playing song is marked; a null
     * song leaves the previous mark in place.
     */
    public Observer<Song> songObserver = new Observer<Song>() {

        @Override
        public void onChanged(Song song) {
            if (song != null) {
                songAdapter.playingId = song.id;
                songAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow enabled in initData closes the screen, and the call still passes on to
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row's song is looked up by position in the adapter data before the view id is
        // checked.
        Song data = (Song) adapter.getData().get(position);

        switch (view.getId()) {
            case R.id.item_more:
                SongMoreDialog dialog = new SongMoreDialog(data);
                dialog.setRingtoneListener(this);
                dialog.show(getSupportFragmentManager(), SongMoreDialog.class.getName());
                break;
            default:
        }
    }
}
