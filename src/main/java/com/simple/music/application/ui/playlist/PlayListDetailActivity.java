/*
 * Shows the songs of one playlist and lets the user play them or remove one from the playlist. The
 * activity binds to MusicPlayerService so it can hand over a play queue and attach its small
 * player view. The view model loads the songs into LiveData, and an observer feeds them to the
 * adapter and the count label. Tapping a row or the play-all bar sets the queue, starts the
 * service with a load action and opens PlayerActivity. onDestroy clears the service's weak view
 * reference and unbinds.
 */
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
import androidx.recyclerview.widget.RecyclerView;

import com.simple.music.application.service.MusicPlayerService;
import com.simple.music.application.ui.play.PlayerActivity;
import com.simple.music.application.ui.playlist.viewmodel.ActivityPlayListDetailViewModel;
import com.simple.music.application.view.PlayerSmallView;

import app.database.model.Song;
import app.ui.adapter.PlayListDetailAdapter;
import app.ui.base.BaseActivity;
import app.ui.binding.ActivityPlayListDetailBinding;
import app.ui.dialog.SongMoreDialog;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaeger.library.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

import play.mp3.free.music.player.R;

public class PlayListDetailActivity extends BaseActivity<ActivityPlayListDetailBinding, ActivityPlayListDetailViewModel> implements OnItemChildClickListener, OnItemClickListener, View.OnClickListener {
    /**
     * Intent extra keys read in initData; a missing playlist id falls back to -1.
     */
    public static String EXTRA_PLAYLIST_ID = "playListId";
    public static String EXTRA_THUMB_PATH = "thumbPath";
    public PlayListDetailAdapter adapter;
    public long playListId = 0;
    /**
     * Set from the return of bindService and again by the connection callbacks; onDestroy only
     * unbinds while it is true.
     */
    public boolean bound = false;
    /**
     * Stays null until onServiceConnected runs; both play paths return early while it is null, so
     * taps made before the connection do nothing.
     */
    public MusicPlayerService playerService;

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The cast relies on the service returning its LocalBinder, so it must run in the same
            // process.
            playerService = ((MusicPlayerService.LocalBinder) binder).getService();
            PlayerSmallView smallView = binding.playerSmallView;
            if (smallView != null) {
                // A weak reference lets the service refresh this view without keeping the activity
                // alive; onDestroy clears it.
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
        // Binding starts here, as a side effect of the layout lookup; bound records only whether
        // the bind request was accepted, not that the connection exists yet.
        bound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        return R.layout.activity_play_list_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageView(this, 0, binding.toolbar);
        StatusBarUtil.setLightMode(this);

        setSupportActionBar(binding.toolbar);

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.playAllLayout.setOnClickListener(this);
        adapter = new PlayListDetailAdapter();
        adapter.addChildClickViewIds(new int[]{R.id.item_more});
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        binding.list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.list.setAdapter(adapter);
        // Each emission replaces the whole list; for 3 songs the label reads "（3）".
        viewModel.songs.observe(this, songs -> {
            binding.numberText.setText("（" + songs.size() + "）");
            adapter.setNewData(songs);
        });
        Intent intent = getIntent();
        // -1 is also the id PlayListViewModel gives its Favourite entry, so a missing extra
        // queries that entry's songs.
        long id = intent.getLongExtra(EXTRA_PLAYLIST_ID, -1);
        String thumb = intent.getStringExtra(EXTRA_THUMB_PATH);

        // The same thumbnail is loaded into all three header images.
        Glide.with(this).load(thumb).into(binding.image1View);
        Glide.with(this).load(thumb).into(binding.image2View);
        Glide.with(this).load(thumb).into(binding.image3View);
        // Kept so the more-dialog and its remove action know which playlist the song belongs to.
        playListId = id;
        viewModel.loadSongs(id);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (playerService == null) return;
        // The queue is the full adapter list, starting at the tapped row; tapping the third row
        // starts at index 2.
        playerService.setQueue((List<Song>) adapter.getData(), position);
        Intent intent = new Intent(this, MusicPlayerService.class);
        // The action tells the service to load the queue just set. startService keeps the service
        // running on its own, beyond this activity's binding.
        intent.setAction("com.eclipse.music.ACTION.SETDATAOFFLINEPLAYER");
        startService(intent);
        startActivity(new Intent(this, PlayerActivity.class));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The song is looked up by adapter position before the view id is checked.
        Song song = (Song) adapter.getData().get(position);
        if (view.getId() == R.id.item_more) {
            SongMoreDialog dialog = new SongMoreDialog(song);
            dialog.playListId = playListId;
            dialog.removePlayingVisibility = View.VISIBLE;
            dialog.addToPlayingVisibility = View.GONE;
            // The song id and playlist id are copied into locals when the dialog is dismissed via
            // this action, then the deletion runs.
            dialog.removePlayingListener = () -> {
                long songId = song.songId;
                long currentPlayListId = playListId;
                // The Observable only moves the DAO deletion onto a computation thread; the
                // subscription has no handlers, so its outcome is discarded.
                Observable.create((ObservableOnSubscribe<Object>) emitter -> viewModel.setSongPlayList(songId, currentPlayListId, emitter))
                        .subscribeOn(Schedulers.computation()).subscribe();
            };
            dialog.ringtoneListener = this;
            dialog.show(getSupportFragmentManager(), SongMoreDialog.class.getName());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, but the item is still passed to super.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.play_all_layout) {
            if (playerService == null) return;
            List<Song> songs = adapter.getData();
            // An empty playlist does nothing; otherwise playback starts from the first song.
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
                // Clearing the reference stops the service from updating this activity's small
                // player view after it is destroyed.
                if (playerService.smallPlayerViewRef != null)
                    playerService.smallPlayerViewRef.clear();
            } catch (Exception ignored) {
            }
        }

        //播放service解除绑定
        try {
            // Only unbinds when a bind was recorded; any exception, such as unbinding a connection
            // that is not registered, is swallowed.
            if (bound)
                unbindService(serviceConnection);
        } catch (Exception ignored) {
        }
    }
}
