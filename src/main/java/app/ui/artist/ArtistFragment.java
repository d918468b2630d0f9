/*
 * Shows artists in a two-column grid under a list header and opens an artist's detail screen on
 * tap. The "more" button on each item opens a dialog that can play, queue or share that artist's
 * songs. The dialog callbacks only store a pendingAction code and ask songViewModel for the
 * artist's songs, and the songs observer then carries out the stored code. Playing and queueing go
 * through playerService, which is set once the connection bound in onResume connects. Scrolling
 * recolors and retitles the shared toolbar, and a LongHolder event on the event bus reloads the
 * artist list.
 */
package app.ui.artist;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.simple.music.application.service.MusicPlayerService;
import com.simple.music.application.ui.artist.ArtistDetailActivity;
import com.simple.music.application.ui.artist.viewmodel.ArtistViewModel;
import com.simple.music.application.ui.main.MainActivity.OnMainEventListener;
import com.simple.music.application.ui.play.PlayerActivity;
import com.simple.music.application.ui.song.viewmodel.SongViewModel;

import d.v.AppUtils;

import app.adapter.ArtistAdapter;
import app.database.model.Song;
import app.model.Album;
import app.model.holder.LongHolder;
import app.ui.base.BaseFragment;
import app.ui.binding.FragmentArtistBinding;
import app.ui.dialog.PlayMoreDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import play.mp3.free.music.player.R;

import skin.support.content.res.SkinCompatResources;

public class ArtistFragment extends BaseFragment<FragmentArtistBinding, ArtistViewModel> implements OnItemChildClickListener, OnItemClickListener, OnMainEventListener {

    /**
     * Null until onServiceConnected runs, and the songs observer skips play and queue-next while
     * it is null; share does not need it.
     */
    public MusicPlayerService playerService;
    public Toolbar toolbar;
    public TextView titleView;
    public View headerView;
    /**
     * Built by hand in initData, not supplied by the base class; its songs LiveData is what drives
     * pendingAction.
     */
    public SongViewModel songViewModel;
    // pending action after songs are loaded: 1 = play, 2 = add next, 3 = share
    public int pendingAction = -1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_artist;
    }

    /**
     * Looks up titleText inside the given toolbar so updateToolbarTitle can change it; with the
     * no-arg constructor both stay null and updateToolbarTitle returns at once.
     */
    public ArtistFragment(Toolbar toolbar) {
        this.toolbar = toolbar;
        this.titleView = toolbar.findViewById(R.id.titleText);
    }

    public ArtistFragment() {
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        songViewModel = new SongViewModel();
        // The context is assigned directly because the view model is created with new rather than
        // through a provider.
        songViewModel.context = getContext();
        getLifecycle().addObserver(songViewModel);
        // Registration here is undone in onDestroy.
        EventBus.getDefault().register(this);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        binding.scrollView.setOnScrollChangeListener(this.scrollListener);
        binding.list.setLayoutManager(layoutManager);
        ArtistAdapter artistAdapter = new ArtistAdapter();
        // Registering the more view id sends taps on it to onItemChildClick instead of
        // onItemClick.
        artistAdapter.addChildClickViewIds(new int[]{R.id.more});
        artistAdapter.setOnItemChildClickListener(this);
        artistAdapter.setOnItemClickListener(this);
        // Inflated with no parent; this is the view whose screen position updateToolbarTitle
        // measures.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_list, null, false);
        artistAdapter.addHeaderView(headerView);

        binding.list.setAdapter(artistAdapter);
        // Each emission replaces the whole adapter list.
        viewModel.artists.observe(this, artists -> {
            artistAdapter.setNewInstance(artists);
        });
        viewModel.loadData();
        // The observer reads pendingAction at the moment songs arrive, so each dialog callback
        // must set it before calling loadData.
        songViewModel.songs.observe(this, songs -> {
            if (pendingAction == 1) {
                if (playerService != null) {
                    // Hands the loaded songs to the service with index 0, then starts the service
                    // with the action string and opens the player screen.
                    playerService.setQueue(songs, 0);
                    final Intent serviceIntent = new Intent(getContext(), MusicPlayerService.class);
                    serviceIntent.setAction("com.eclipse.music.ACTION.SETDATAOFFLINEPLAYER");
                    getContext().startService(serviceIntent);
                    final Intent playerIntent = new Intent(getContext(), PlayerActivity.class);
                    startActivity(playerIntent);
                }
            }
            if (pendingAction == 2) {
                if (playerService != null) {
                    // Each song is passed to queueNext in list order, followed by one success
                    // message.
                    for (Song song : songs) {
                        playerService.queueNext(song);
                    }
                    AppUtils.showSuccess(getContext(),
                            "Success");
                }
            }
            if (pendingAction == 3) {
                AppUtils.shareSongs(getContext(), songs);
            }
        });
    }

    /**
     * The scroll offsets are ignored; the title state is recomputed from the header's screen
     * position on every scroll.
     */
    public NestedScrollView.OnScrollChangeListener scrollListener = (NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> updateToolbarTitle();

    @Override
    public void updateToolbarTitle() {
        if (toolbar == null) return;
        if (headerView == null) return;
        try {
            int[] location = new int[2];
            headerView.getLocationOnScreen(location);
            float y = location[1];
            // Distance from the header's bottom edge to the toolbar's bottom edge. Example: header
            // top at y = -150 on screen, header height 300, toolbar height 168 gives -150 + 300 -
            // 168 = -18, so the themed color and "Artist" are shown. With the header top at y = 0
            // the result is 132, so the toolbar stays transparent with no title.
            float translationY = y + headerView.getHeight() - toolbar.getHeight();
            // Resetting to transparent and empty first means each call leaves exactly one of the
            // two states.
            toolbar.setBackgroundColor(Color.parseColor("#00000000"));
            titleView.setText("");
            if (translationY < 0) {
                int color = SkinCompatResources.getColor(getContext(), R.color.theme_color_bj);
                toolbar.setBackgroundColor(color);
                titleView.setText(("Artist"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Album artist = (Album) adapter.getData().get(position);
        String name = artist.name;
        String image = artist.getImage();
        long id = artist.id;

        // The detail screen receives the id, name and image under the keys artistId, artistName
        // and artistImage.
        Intent intent = new Intent(getContext(), ArtistDetailActivity.class);
        intent.putExtra("artistId", id);
        intent.putExtra("artistName", name);
        intent.putExtra("artistImage", image);
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.more) {
            Album artist = (Album) adapter.getData().get(position);
            String image = artist.getImage();
            String title = artist.name;
            int songCount = artist.songCount;
            long artistId = artist.id;

            // A new dialog is made per tap; its three callbacks differ only in the code they store
            // (1 play, 3 share, 2 queue next).
            PlayMoreDialog playMoreDialog = new PlayMoreDialog(title, songCount, image);
            playMoreDialog.actionListener = new PlayMoreDialog.PlayMoreListener() {
                @Override
                public void onPlay() {
                    pendingAction = 1;
                    // The ? in the selection is bound to the artist id from buildArtistArgs.
                    songViewModel.setFilter("artist_id = ?", buildArtistArgs(artistId));
                    songViewModel.loadData();
                    playMoreDialog.dismiss();
                }

                @Override
                public void onShare() {
                    pendingAction = 3;
                    songViewModel.setFilter("artist_id = ?", buildArtistArgs(artistId));
                    songViewModel.loadData();
                    playMoreDialog.dismiss();
                }

                @Override
                public void onNext() {
                    pendingAction = 2;
                    songViewModel.setFilter("artist_id = ?", buildArtistArgs(artistId));
                    songViewModel.loadData();
                    playMoreDialog.dismiss();
                }
            };
            playMoreDialog.show(getChildFragmentManager(), "ArtistsItemMoreDialog");
        }
    }

    /**
     * Wraps the id as a one-element argument array, for example 42 becomes {"42"}.
     */
    public String[] buildArtistArgs(long artistId) {
        return new String[]{String.valueOf(artistId)};
    }

    /**
     * Holds the return of bindService from onResume. It is set true again on connect and false on
     * disconnect, and onDestroyView unbinds only while it is true.
     */
    public boolean serviceBound = false;
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes the binder comes from MusicPlayerService's LocalBinder, which holds
            // when the service is bound from this fragment's own intent.
            MusicPlayerService.LocalBinder binder = (MusicPlayerService.LocalBinder) service;
            playerService = binder.getService();
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = new Intent(getContext(), MusicPlayerService.class);
        // Binds again on every resume; BIND_AUTO_CREATE creates the service if it is not running.
        serviceBound = getContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (serviceBound) {
            try {
                // Any exception from unbinding is swallowed.
                getContext().unbindService(serviceConnection);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The holder's contents are not read; any LongHolder event on the main thread triggers a full
     * reload of the artists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteMusic(LongHolder holder) {
        viewModel.loadData();
    }

}
