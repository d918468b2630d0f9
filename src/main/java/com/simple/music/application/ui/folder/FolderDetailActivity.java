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

import androidx.recyclerview.widget.LinearLayoutManager;

import com.simple.music.application.service.MusicPlayerService;
import com.simple.music.application.ui.play.PlayerActivity;

import d.n.s;

import e.d.a.d.a.b.c_2;
import com.audio.player.app.adapter.FolderSongAdapter;
import app.ui.base.BaseActivity;
import app.ui.binding.AbstractPlaylistBinding;
import com.audio.player.app.db.entity.Song;
import app.ui.dialog.SongMoreDialog;
import app.model.holder.LongHolder;

import j.a.a.m;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import play.mp3.free.music.player.R;

public class FolderDetailActivity extends BaseActivity<AbstractPlaylistBinding, FolderDetailViewModel> implements c_2, e.d.a.d.a.b.b, View.OnClickListener {

    public MusicPlayerService playerService;
    public FolderSongAdapter songAdapter;
    public boolean bound = false;

    public int parentId = -1;

    public ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            MusicPlayerService.LocalBinder binder = (MusicPlayerService.LocalBinder) service;
            playerService = binder.getService();
            playerService.setMiniPlayerFolder(binding.playerSmallView);
            playerService.currentSongLiveData.a(FolderDetailActivity.this, songObserver);
            songObserver.a(playerService.getCurrentSong());
            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            bound = false;

        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        j.a.a.c_2.b().c(this);
        e.f.a.b.a(this, 0, binding.toolbar);
        e.f.a.b.a(this);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().c(true);
        }

        viewModel.sortOrder = MediaStore.Audio.AudioColumns.TITLE_KEY + " DESC";

        Intent intent = getIntent();

        parentId = intent.getIntExtra("parentId", -1);
        String title = intent.getStringExtra("title");

        if (!TextUtils.isEmpty(title)){
            binding.titleText.setText(title);
        }

        if (parentId == -1) {
            return;
        }

        binding.playAllLayout.setOnClickListener(this);

        songAdapter = new FolderSongAdapter();
        songAdapter.a(new int[]{R.id.item_more});
        songAdapter.i_3 = this;
        songAdapter.j = this;
        binding.list.setLayoutManager(new LinearLayoutManager(1, false));
        binding.list.setAdapter(songAdapter);
        viewModel.songsLiveData.a(this, songs -> {
            binding.numberText.setText("(" + songs.size() + ")");
            songAdapter.a(songs);
        });

        viewModel.loadSongsByFolder(parentId);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.play_all_layout) {
            if (playerService != null) {
                List<Song> list = songAdapter.c;
                if (list.isEmpty()) {
                    return;
                }
                playerService.setQueue(list, 0);
                Intent intent = new Intent(this, MusicPlayerService.class);
                intent.setAction("com.eclipse.music.ACTION.SETDATAOFFLINEPLAYER");
                startService(intent);

                Intent intent2 = new Intent(this, PlayerActivity.class);
                startActivity(intent2);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playerService != null) {
            playerService.cancelMiniPlayerFolder();
        }
        j.a.a.c_2.b().d(this);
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
        Intent intent = new Intent(this, MusicPlayerService.class);
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void b(e.d.a.d.a.a<?, ?> adapter, View view, int position) {
        if (playerService != null) {
            List<Song> songs = (List<Song>) adapter.c;
            playerService.setQueue(songs, position);
            Intent intent = new Intent(this, MusicPlayerService.class);
            intent.setAction("com.eclipse.music.ACTION.SETDATAOFFLINEPLAYER");
            startService(intent);

            Intent intent2 = new Intent(this, PlayerActivity.class);
            startActivity(intent2);
        }
    }

    @Override
    public void a(e.d.a.d.a.a adapter, View view, int position) {
        Song data = (Song) adapter.c.get(position);

        switch (view.getId()) {
            case R.id.item_more:
                SongMoreDialog dialog = new SongMoreDialog(data);
                dialog.setRingtoneListener(this);
                dialog.a(getSupportFragmentManager(), SongMoreDialog.class.getName());
                break;
            default:
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_folder_detail;
    }

    public s<Song> songObserver = new s<Song>() {

        @Override
        public void a(Song song) {
            if (song != null) {
                if (songAdapter != null) {
                    long id = song.id;
                    songAdapter.playingId = id;
                    songAdapter.a_4.b();
                }
            }
        }
    };

    @m(threadMode = ThreadMode.MAIN)
    public void deleteMusic(LongHolder message) {
        viewModel.loadSongsByFolder(parentId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
