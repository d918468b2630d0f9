/*
 * Lists the music files directly inside one folder, given by the intent's parentId and title, and
 * plays them through a bound MusicPlayerService. initData sets the view model to sort by title key
 * in descending order; only when a parentId was passed does it build the adapter, observe
 * songsLiveData and load the folder's songs. Each onResume binds the service, and the connection
 * attaches the folder mini player and subscribes songObserver to mark the playing row. Tapping a
 * row or play all queues the adapter list, starts the service and opens PlayerActivity. A
 * LongHolder event reloads the folder, and onDestroy releases the mini player, the registration
 * and the binding.
 */
package com.simple.music.application.ui.folder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.music.application.service.MusicPlayerService;
import com.simple.music.application.ui.play.PlayerActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaeger.library.StatusBarUtil;
import com.audio.player.app.adapter.FolderSongAdapter;
import app.ui.base.BaseActivity;
import app.ui.binding.ActivityFolderDetailBinding;
import app.database.model.Song;
import app.ui.dialog.SongMoreDialog;
import app.model.holder.LongHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import play.mp3.free.music.player.R;

public class FolderDetailActivity extends BaseActivity<ActivityFolderDetailBinding, FolderDetailViewModel> implements OnItemClickListener, OnItemChildClickListener, View.OnClickListener {

    public MusicPlayerService playerService;
    public FolderSongAdapter songAdapter;
    public boolean bound = false;

    /**
     * -1 means no folder was passed; initData then stops before creating the adapter, so
     * songAdapter stays null.
     */
    public int parentId = -1;

    public ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast needs the binder to be a MusicPlayerService.LocalBinder; any other binder
            // throws ClassCastException.
            MusicPlayerService.LocalBinder binder = (MusicPlayerService.LocalBinder) service;
            playerService = binder.getService();
            // Uses the folder variants of the mini player calls, and cancelMiniPlayerFolder in
            // onDestroy releases it.
            playerService.setMiniPlayerFolder(binding.playerSmallView);
            playerService.currentSongLiveData.observe(FolderDetailActivity.this, songObserver);
            songObserver.onChanged(playerService.getCurrentSong());
            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bound = false;

        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentForImageView(this, 0, binding.toolbar);
        StatusBarUtil.setLightMode(this);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Set before any load, so both audio queries sort by title key descending instead of the
        // view model's ascending default.
        viewModel.sortOrder = MediaStore.Audio.AudioColumns.TITLE_KEY + " DESC";

        Intent intent = getIntent();

        // The fallback of -1 matches the field's no-folder value.
        parentId = intent.getIntExtra("parentId", -1);
        String title = intent.getStringExtra("title");

        // An empty or missing title leaves the layout's own text.
        if (!TextUtils.isEmpty(title)){
            binding.titleText.setText(title);
        }

        // Returning here skips the play-all listener, the adapter and the load, so the screen
        // stays empty.
        if (parentId == -1) {
            return;
        }

        binding.playAllLayout.setOnClickListener(this);

        songAdapter = new FolderSongAdapter();
        songAdapter.addChildClickViewIds(new int[]{R.id.item_more});
        songAdapter.setOnItemClickListener(this);
        songAdapter.setOnItemChildClickListener(this);
        binding.list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.list.setAdapter(songAdapter);
        // Each new list replaces the adapter data and updates the count; a folder with 7 music
        // files shows (7).
        viewModel.songsLiveData.observe(this, songs -> {
            binding.numberText.setText("(" + songs.size() + ")");
            songAdapter.setNewData(songs);
        });

        viewModel.loadSongsByFolder(parentId);
    }

    @Override
    public void onClick(View view) {
        // Only play_all_layout has this listener; with no service or no songs the tap is ignored.
        if (view.getId() == R.id.play_all_layout) {
            if (playerService != null) {
                List<Song> list = songAdapter.getData();
                if (list.isEmpty()) {
                    return;
                }
                playerService.setQueue(list, 0);
                Intent intent = new Intent(this, MusicPlayerService.class);
                intent.setAction("com.eclipse.music.ACTION.SETDATAOFFLINEPLAYER");
                startService(intent);

                startActivity(new Intent(this, PlayerActivity.class));
            }
        }
    }

    @Override
    public void onDestroy() {
        // The folder mini player is released before the EventBus unregistration; unbindService
        // runs only when bound, and its exceptions are dropped.
        super.onDestroy();
        if (playerService != null) {
            playerService.cancelMiniPlayerFolder();
        }
        EventBus.getDefault().unregister(this);
        if (bound) {
            try {
                unbindService(connection);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // BIND_AUTO_CREATE creates the service if needed; the bind is requested on every resume.
        Intent intent = new Intent(this, MusicPlayerService.class);
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (playerService != null) {
            // The unchecked cast relies on the adapter holding Song items; the tapped index
            // becomes the queue's start position.
            List<Song> songs = (List<Song>) adapter.getData();
            playerService.setQueue(songs, position);
            Intent intent = new Intent(this, MusicPlayerService.class);
            intent.setAction("com.eclipse.music.ACTION.SETDATAOFFLINEPLAYER");
            startService(intent);

            startActivity(new Intent(this, PlayerActivity.class));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row's song is looked up by position before the view id is checked.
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_folder_detail;
    }

    /**
     * Checks songAdapter for null because the connection calls this even on a screen that returned
     * early without an adapter.
     */
    public Observer<Song> songObserver = new Observer<Song>() {

        @Override
        public void onChanged(Song song) {
            if (song != null) {
                if (songAdapter != null) {
                    songAdapter.playingId = song.id;
                    songAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteMusic(LongHolder message) {
        // Reloads the stored parentId; the message itself is not read.
        viewModel.loadSongsByFolder(parentId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen, and the call still passes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
