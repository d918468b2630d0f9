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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.simple.music.application.service.MusicPlayerService;
import com.simple.music.application.ui.play.PlayerActivity;
import com.simple.music.application.ui.song.viewmodel.SongViewModel;

import d.n.s;
import d.v.t;

import com.audio.player.app.adapter.PlayListDetailAdapter;
import app.ui.base.BaseActivity;
import app.ui.binding.AbstractPlayerBinding;
import com.audio.player.app.db.entity.Song;
import app.ui.dialog.SongMoreDialog;
import app.model.holder.LongHolder;

import j.a.a.m;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import play.mp3.free.music.player.R;

public class ArtistDetailActivity extends BaseActivity<AbstractPlayerBinding, SongViewModel> implements e.d.a.d.a.b.b, e.d.a.d.a.b.c_2, View.OnClickListener {

    public MusicPlayerService playerService;
    public PlayListDetailAdapter songAdapter;
    public long artistId = -1;
    public String artistName = "";
    public boolean bound = false;
    public ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            MusicPlayerService.LocalBinder binder = (MusicPlayerService.LocalBinder) service;
            playerService = binder.getService();
            playerService.setMiniPlayer(binding.playerSmallView);
            playerService.currentSongLiveData.a(ArtistDetailActivity.this, songObserver);
            songObserver.a(playerService.getCurrentSong());
            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            bound = false;

        }
    };

    // Shows the title and the top play bar once the header has scrolled under the toolbar.
    public NestedScrollView.b scrollListener = new NestedScrollView.b() {
        @Override
        public void a(NestedScrollView nestedScrollView, int i, int oldScrollY, int i2, int oldScrollY2) {
            int[] location1 = new int[2];
            binding.playImage.getLocationOnScreen(location1);

            if (location1[1] - binding.toolbar.getHeight() <= 0) {
                binding.toolbar.setBackgroundColor(Color.parseColor("#ffffff"));
                binding.titleText.setText(artistName);
                binding.playAllTopLayout.setVisibility(View.VISIBLE);
            }else {
                binding.toolbar.setBackgroundColor(Color.parseColor("#00000000"));
                binding.titleText.setText("");
                binding.playAllTopLayout.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        j.a.a.c_2.b().c(this);
        e.f.a.b.a(this, 0, null);
        e.f.a.b.a(this);
        binding.toolbar.setPadding(0, t.d(), 0, 0);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().c(true);
        }
        binding.playAllLayout.setOnClickListener(this);
        binding.playAllTopButton.setOnClickListener(this);

        Intent intent = getIntent();
        long artistId = intent.getLongExtra("artistId",0);
        String artistName = intent.getStringExtra("artistName");
        String artistImg = intent.getStringExtra("artistImage");
        e.c.a.b.a(this).a(artistImg).a(binding.image);
        e.c.a.b.a(this).a(artistImg).a(binding.artistSmallImage);

        this.artistName = artistName;

        binding.artistNameText.setText(artistName);
        songAdapter = new PlayListDetailAdapter();
        songAdapter.j = this;
        songAdapter.i_3 = this;
        songAdapter.a(new int[]{R.id.item_more});
        binding.list.setLayoutManager(new LinearLayoutManager(1, false));
        binding.list.setAdapter(songAdapter);
        viewModel.songs.a(this, songs -> {
            binding.numberText.setText("（" + songs.size() + "）");
            binding.numberTopText.setText("（" + songs.size() + "）");
            songAdapter.a(songs);
        });

        this.artistId = artistId;
        viewModel.setFilter(MediaStore.Audio.Media.ARTIST_ID + " = ?", new String[]{String.valueOf(artistId)});
        viewModel.loadSongs();

        binding.nestedScrollView.setOnScrollChangeListener(scrollListener);
    }

    @Override
    public void b(e.d.a.d.a.a<?, ?> adapter, View view, int position) {
        List<?> songs = adapter.c;
        if (playerService != null) {
            playerService.setQueue((List) songs, position);
            Intent intent = new Intent(this, MusicPlayerService.class);
            intent.setAction("com.eclipse.music.ACTION.SETDATAOFFLINEPLAYER");
            startService(intent);

            Intent intent2 = new Intent(this, PlayerActivity.class);
            startActivity(intent2);
        }
    }

    @m(threadMode = ThreadMode.MAIN)
    public void deleteMusic(LongHolder message) {
        if (artistId != -1){
            viewModel.setFilter(MediaStore.Audio.Media.ARTIST_ID + " = ?", new String[]{String.valueOf(artistId)});
            viewModel.loadSongs();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id){
            case R.id.play_all_layout:
            case R.id.play_all_top_button:
                if (playerService != null){
                    List<Song> list = songAdapter.c;
                    if (list.isEmpty()){
                        return;
                    }
                    playerService.setQueue(list, 0);
                    Intent intent = new Intent(this, MusicPlayerService.class);
                    intent.setAction("com.eclipse.music.ACTION.SETDATAOFFLINEPLAYER");
                    startService(intent);

                    Intent intent2 = new Intent(this, PlayerActivity.class);
                    startActivity(intent2);
                }
                break;
            default:
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        j.a.a.c_2.b().d(this);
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
        super.onResume();
        Intent intent = new Intent(this, MusicPlayerService.class);
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_artist_detail;
    }

    public s<Song> songObserver = new s<Song>() {

        @Override
        public void a(Song song) {
            if (song != null) {
                long id = song.id;
                songAdapter.playingId = id;
                songAdapter.a_4.b();
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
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
}
