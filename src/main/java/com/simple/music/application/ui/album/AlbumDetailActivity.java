/*
 * Shows a horizontally snapping gallery of albums above a vertical list of the songs in the album
 * picked in that gallery. Albums arrive from an AlbumViewModel through albumsLiveData. When a
 * scroll settles, the first attached gallery child that qualifies as on screen becomes the
 * selection, and its songs are served from songsByAlbum or loaded through the SongViewModel
 * filter. requestedAlbumId is the shared gate: song results for any other album are cached but not
 * displayed. The player service is bound in onResume, and song taps only start playback once it is
 * connected.
 */
package com.simple.music.application.ui.album;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.music.application.service.MusicPlayerService;
import com.simple.music.application.ui.album.viewmodel.AlbumViewModel;
import com.simple.music.application.ui.play.PlayerActivity;
import com.simple.music.application.ui.song.viewmodel.SongViewModel;

import d.v.AppUtils;

import com.jaeger.library.StatusBarUtil;

import app.model.AudioItem;
import app.model.holder.LongHolder;
import app.database.model.Song;
import app.ui.adapter.HeaderAdapter;
import app.ui.adapter.PlayListDetailAdapter;
import app.ui.base.BaseActivity;
import app.ui.binding.ActivityAlbumDetailBinding;
import app.ui.dialog.SongMoreDialog;
import app.ui.helper.GallerySnapHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import play.mp3.free.music.player.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumDetailActivity extends BaseActivity<ActivityAlbumDetailBinding, SongViewModel>
        implements OnItemClickListener, OnItemChildClickListener, View.OnClickListener {
    public HeaderAdapter headerAdapter;
    public PlayListDetailAdapter songAdapter;
    public GallerySnapHelper snapHelper = new GallerySnapHelper();
    public MusicPlayerService playerService;
    /**
     * Stays 0 until the end of initData; while it is 0 the center test in the scroll listener can
     * never pass, so no album gets selected.
     */
    public int screenWidth = 0;

    /**
     * Album currently centered in the gallery, -1 before the first selection; only compared to
     * detect a change of selection.
     */
    public long currentAlbumId = -1;
    /**
     * The album whose songs may be shown; it is set before each load so the songs observer can
     * tell a current result from a late one.
     */
    public long requestedAlbumId = -1;
    /**
     * Song lists keyed by album id, written by the songs observer; reloading an album replaces its
     * entry.
     */
    public Map<Long, List<Song>> songsByAlbum = new HashMap<>();


    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // Selection happens only once scrolling has stopped, after the snap helper has settled
            // the gallery.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // pick the first attached gallery item whose center lies on screen
                View target = null;
                // Checks children in attach order, not screen order. The left edge must be past 0
                // and the center before screenWidth: with screenWidth 1080, a view at x 600 and
                // width 800 has center 1000 and is chosen.
                for (View v : attachedViews) {
                    if (v.getX() > 0 && (v.getX() + v.getWidth() / 2) < screenWidth) {
                        target = v;
                        break;
                    }
                }

                // No qualifying child leaves the current selection untouched.
                if (target == null) {
                    return;
                }
                AudioItem albumInfo = (AudioItem) target.getTag();
                if (albumInfo != null) {
                    long lastAlbumId = currentAlbumId;
                    currentAlbumId = albumInfo.id;
                    // Settling again on the same album skips both the title update and the reload.
                    if (lastAlbumId != currentAlbumId) {
                        binding.titleText.setText(albumInfo.name);
                        requestedAlbumId = currentAlbumId;
                        //check cache
                        List<Song> cacheSongs = songsByAlbum.get(currentAlbumId);
                        // On a cache miss the result arrives later through the viewModel.songs
                        // observer; on a hit the list and count are shown at once.
                        if (cacheSongs == null) {
                            viewModel.setFilter(MediaStore.Audio.Media.ALBUM_ID + " = ?", buildAlbumArgs(currentAlbumId));
                            viewModel.loadSongs();
                        } else {
                            // Count is wrapped in full-width parentheses, e.g. 12 songs gives
                            // "（12）".
                            binding.numberText.setText("（" + cacheSongs.size() + "）");
                            songAdapter.setNewData(cacheSongs);
                        }
                    }
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentForImageView(this, 0, binding.toolbar);
        StatusBarUtil.setLightMode(this);
        // Context is assigned by hand on both view models because loadAlbums queries through
        // songViewModel.context.
        AlbumViewModel albumViewModel = new AlbumViewModel();
        albumViewModel.context = this;
        albumViewModel.songViewModel.context = this;
        getLifecycle().addObserver(albumViewModel);

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        binding.playAllLayout.setOnClickListener(this);
        headerAdapter = new HeaderAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        binding.galleryList.setLayoutManager(layoutManager);
        binding.galleryList.setAdapter(headerAdapter);
        binding.galleryList.addOnScrollListener(scrollListener);
        binding.galleryList.addOnChildAttachStateChangeListener(childAttachListener);
        snapHelper.attachToRecyclerView(binding.galleryList);


        songAdapter = new PlayListDetailAdapter();
        // Only taps on the item_more view are routed to onItemChildClick; the rest of the row goes
        // to onItemClick.
        songAdapter.addChildClickViewIds(new int[]{R.id.item_more});
        songAdapter.setOnItemChildClickListener(this);
        songAdapter.setOnItemClickListener(this);
        binding.list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.list.setAdapter(songAdapter);


        // Gallery index to open at, defaulting to 0; it seeds the snap helper and the scroll in
        // the albums observer.
        int position = getIntent().getIntExtra("position", 0);
        snapHelper.startPosition = position;
        if (position == 0) {
            headerAdapter.showHeader = true;
        }

        viewModel.songs.observe(this, songs -> {
            // An empty list carries no album id, so it is filed under requestedAlbumId. If album 7
            // was requested, then the user moved to 9 before 7's songs returned, the result is
            // cached under 7 but not shown because 7 is not 9.
            long albumId = songs.isEmpty() ? requestedAlbumId : songs.get(0).albumId;
            songsByAlbum.put(albumId, songs);
            if (albumId != requestedAlbumId) {
                return;
            }
            binding.numberText.setText("（" + songs.size() + "）");
            songAdapter.setNewData(songs);
        });


        // Replaces the gallery contents on each emission. Only a start position of 0 loads songs
        // here; for other positions songs load once the scroll listener selects an album.
        albumViewModel.albumsLiveData.observe(this,
                newAlbums -> {
                    headerAdapter.albums.clear();
                    headerAdapter.albums.addAll(newAlbums);
                    headerAdapter.notifyDataSetChanged();
                    binding.galleryList.scrollToPosition(position);
                    if (position == 0 && newAlbums != null && !newAlbums.isEmpty()) {
                        AudioItem albumInfo = newAlbums.get(0);
                        binding.titleText.setText(albumInfo.name);
                        requestedAlbumId = albumInfo.id;
                        viewModel.setFilter(MediaStore.Audio.Media.ALBUM_ID + " = ?", buildAlbumArgs(requestedAlbumId));
                        viewModel.loadSongs();
                    }
                }
        );
        albumViewModel.loadAlbums();
        screenWidth = AppUtils.screenWidth();
    }

    /**
     * Single argument for the "album_id = ?" selection, e.g. 42 gives {"42"}.
     */
    public String[] buildAlbumArgs(long albumID) {
        return new String[]{String.valueOf(albumID)};
    }

    /**
     * Mirrors the gallery children currently attached to the window, kept in step by
     * childAttachListener.
     */
    public List<View> attachedViews = new ArrayList<>();
    public RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            attachedViews.add(view);
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
            attachedViews.remove(view);
        }
    };

    /**
     * Runs on the main thread; the payload is unused and the requested album is reloaded,
     * replacing its cached list through the songs observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteMusic(LongHolder holder) {
        viewModel.setFilter(MediaStore.Audio.Media.ALBUM_ID + " = ?", buildAlbumArgs(requestedAlbumId));
        viewModel.loadSongs();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Clicks do nothing until the service is connected. The queue is the adapter's current
        // list, starting at the tapped row, before the service is started with the action and the
        // player screen opens.
        if (playerService != null) {
            playerService.setQueue((List<Song>) adapter.getData(), position);

            Intent serviceIntent = new Intent(this, MusicPlayerService.class);
            serviceIntent.setAction("com.eclipse.music.ACTION.SETDATAOFFLINEPLAYER");
            startService(serviceIntent);
            startActivity(new Intent(this, PlayerActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_all_layout:
                if (playerService != null) {
                    // Plays the list now on screen from its first song.
                    playerService.setQueue(songAdapter.getData(), 0);
                    Intent serviceIntent = new Intent(this, MusicPlayerService.class);
                    serviceIntent.setAction("com.eclipse.music.ACTION.SETDATAOFFLINEPLAYER");
                    startService(serviceIntent);
                    startActivity(new Intent(this, PlayerActivity.class));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Errors from clearing the mini player or unbinding are ignored so destruction continues.
        if (playerService != null) {
            try {
                if (playerService.smallPlayerView != null) {
                    playerService.smallPlayerView.clear();
                }
            } catch (Exception e) {
            }
        }
        EventBus.getDefault().unregister(this);
        if (isBound) {
            try {
                unbindService(serviceConnection);
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = new Intent(this, MusicPlayerService.class);
        // isBound takes bindService's result and is set true again once the connection arrives.
        isBound = bindService(intent, serviceConnection, Activity.BIND_AUTO_CREATE);
    }

    public boolean isBound = false;
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast requires the service to hand back its LocalBinder.
            MusicPlayerService.LocalBinder binder = (MusicPlayerService.LocalBinder) service;
            playerService = binder.getService();
            playerService.displayMiniPlayer(binding.playerSmallView);
            // Observation is tied to this activity's lifecycle; the direct onChanged call applies
            // the song already playing without waiting for a change.
            playerService.getCurrentSongMutableLiveData().observe(AlbumDetailActivity.this, songObserver);
            songObserver.onChanged(playerService.getCurrentSong());
            isBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared; playerService keeps its last reference.
            isBound = false;
        }
    };

    public Observer<Song> songObserver = new Observer<Song>() {
        @Override
        public void onChanged(Song currentSong) {
            // A null song leaves the highlight as it is; otherwise the whole list is redrawn to
            // move the playing marker.
            if (currentSong != null) {
                songAdapter.playingId = currentSong.id;
                songAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's song is read before dispatching on the clicked view.
        Song song = (Song) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.item_more:
                SongMoreDialog dialog = new SongMoreDialog(song);
                dialog.ringtoneListener = this;
                dialog.showDialog(getSupportFragmentManager(), SongMoreDialog.class.getName());
                break;

        }
    }
}
