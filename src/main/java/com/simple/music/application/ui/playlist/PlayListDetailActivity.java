package com.simple.music.application.ui.playlist;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.simple.music.application.service.MusicPlayerService;
import com.simple.music.application.ui.play.PlayerActivity;
import com.simple.music.application.ui.playlist.viewmodel.ActivityPlayListDetailViewModel;
import com.simple.music.application.view.PlayerSmallView;

import app.database.model.Song;
import app.ui.adapter.PlayListDetailAdapter;
import app.ui.base.BaseActivity;
import app.ui.binding.AbstractAlbumBinding2;
import app.ui.dialog.SongMoreDialog;

import e.d.a.d.a.b.c_2;

import h.a.l;

import java.lang.ref.WeakReference;
import java.util.List;

import play.mp3.free.music.player.R;

public class PlayListDetailActivity extends BaseActivity<AbstractAlbumBinding2, ActivityPlayListDetailViewModel> implements e.d.a.d.a.b.b, c_2, View.OnClickListener {
    public static String EXTRA_PLAYLIST_ID = "playListId";
    public static String EXTRA_THUMB_PATH = "thumbPath";
    public PlayListDetailAdapter adapter;
    public long playListId = 0;
    public boolean bound = false;
    public MusicPlayerService playerService;

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            playerService = ((MusicPlayerService.LocalBinder) binder).getService();
            PlayerSmallView smallView = binding.playerSmallView;
            if (smallView != null) {
                playerService.smallPlayerViewRef = new WeakReference<>(smallView);
                playerService.refreshSmallPlayerView();
            }
            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bound = false;
        }
    };

    @Override
    public int getLayoutId() {
        Intent intent = new Intent(this, MusicPlayerService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        return R.layout.activity_play_list_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        e.f.a.b.a(this, 0, binding.toolbar);
        e.f.a.b.a(this);

        setSupportActionBar(binding.toolbar);

        if (getSupportActionBar() != null)
            getSupportActionBar().c(true);
        binding.playAllLayout.setOnClickListener(this);
        adapter = new PlayListDetailAdapter();
        adapter.a(new int[]{R.id.item_more});
        adapter.j = this;
        adapter.i_3 = this;
        binding.list.setLayoutManager(new LinearLayoutManager(1, false));
        binding.list.setAdapter(adapter);
        viewModel.songs.a(this, songs -> {
            binding.numberText.setText("（" + songs.size() + "）");
            adapter.a(songs);
        });
        Intent intent = getIntent();
        long id = intent.getLongExtra(EXTRA_PLAYLIST_ID, -1);
        String thumb = intent.getStringExtra(EXTRA_THUMB_PATH);

        e.c.a.b.a(this).a(thumb).a(binding.image1View);
        e.c.a.b.a(this).a(thumb).a(binding.image2View);
        e.c.a.b.a(this).a(thumb).a(binding.image3View);
        playListId = id;
        viewModel.loadSongs(id);
    }

    @Override
    public void b(e.d.a.d.a.a<?, ?> adapter, View view, int position) {
        if (playerService == null) return;
        playerService.setQueue((List<Song>) adapter.c, position);
        Intent intent = new Intent(this, MusicPlayerService.class);
        intent.setAction("com.eclipse.music.ACTION.SETDATAOFFLINEPLAYER");
        startService(intent);
        startActivity(new Intent(this, PlayerActivity.class));
    }

    @Override
    public void a(e.d.a.d.a.a adapter, View view, int position) {
        Song song = (Song) adapter.c.get(position);
        if (view.getId() == R.id.item_more) {
            SongMoreDialog dialog = new SongMoreDialog(song);
            dialog.playListId = playListId;
            dialog.removePlayingVisibility = View.VISIBLE;
            dialog.shareVisibility = View.GONE;
            dialog.removePlayingListener = () -> {
                long songId = song.songId;
                long currentPlayListId = playListId;
                h.a.j_2.a((l<Object>) emitter -> viewModel.setSongPlayList(songId, currentPlayListId, emitter))
                        .b(h.a.z.a.b_3).b();
            };
            dialog.ringtoneListener = this;
            dialog.a(getSupportFragmentManager(), SongMoreDialog.class.getName());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.play_all_layout) {
            if (playerService == null) return;
            List<Song> songs = adapter.c;
            if (songs.isEmpty()) return;
            playerService.setQueue(songs, 0);
            Intent intent = new Intent(this, MusicPlayerService.class);
            intent.setAction("com.eclipse.music.ACTION.SETDATAOFFLINEPLAYER");
            startService(intent);
            startActivity(new Intent(this, PlayerActivity.class));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        //解除播放service关联
        if (playerService != null) {
            try {
                if (playerService.smallPlayerViewRef != null)
                    playerService.smallPlayerViewRef.clear();
            } catch (Exception ignored) {
            }
        }

        //播放service解除绑定
        try {
            if (bound)
                unbindService(serviceConnection);
        } catch (Exception ignored) {
        }
    }
}
