/*
 * Shows the saved playlists in a scrolling list under a header with a create button, and acts on
 * them. Tapping a row opens the playlist's detail screen. The row's more button opens a dialog.
 * Its play, share and play-next actions first set pendingAction and then ask detailViewModel to
 * load that playlist's songs; the songs observer runs the chosen action when the list arrives. The
 * music service is bound in onResume and fills playerService, which play and queue need. Scrolling
 * switches the host toolbar between a transparent state and a themed, titled state. Any LongHolder
 * event reloads the lists.
 */
package app.ui.playlist;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.simple.music.application.service.MusicPlayerService;
import com.simple.music.application.ui.main.MainActivity;
import com.simple.music.application.ui.play.PlayerActivity;
import com.simple.music.application.ui.playlist.PlayListDetailActivity;
import com.simple.music.application.ui.playlist.viewmodel.ActivityPlayListDetailViewModel;
import com.simple.music.application.ui.playlist.viewmodel.PlayListViewModel;

import app.database.entity.PlayList;
import app.database.model.Song;
import app.binding.adapter.PlayListAdapter;
import app.model.holder.LongHolder;
import app.ui.base.BaseFragment;
import app.ui.binding.FragmentPlayListBinding;
import app.ui.dialog.CreatePlayListDialog;
import app.ui.dialog.PlayMoreDialog;

import d.v.AppUtils;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import play.mp3.free.music.player.R;

public class PlayListFragment extends BaseFragment<FragmentPlayListBinding, PlayListViewModel>
        implements View.OnClickListener , OnItemClickListener, MainActivity.OnMainEventListener, OnItemChildClickListener {

    /**
     * Runs on every scroll step, so the toolbar state follows the header's position as it moves.
     */
    public NestedScrollView.OnScrollChangeListener scrollListener = (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
        updateToolbar();
    };
    public PlayListAdapter playListAdapter;
    public ImageView createImage;
    public ActivityPlayListDetailViewModel detailViewModel;
    public MusicPlayerService playerService;

    private static class PendingAction {

        /**
         * These constants tell the songs observer which dialog action is waiting; with NONE none
         * of its branches match and an emission does nothing.
         */
        public static final int NONE = -1;
        public static final int PLAY = 1;
        public static final int ADD_QUEUE = 2;
        public static final int SHARE = 3;
    }

    /**
     * Set by the more-dialog listener just before loadSongs. The songs observer does not reset it,
     * so a later songs emission repeats the last chosen action.
     */
    public int pendingAction = PendingAction.NONE;
    /**
     * Turns a boolean outcome into a success or error message shown on this fragment's context.
     */
    public Consumer<Boolean> resultCallback = result -> {

        if (result) {
            AppUtils.showSuccess(this.getContext(), "Success");
        } else {
            AppUtils.showError(this.getContext(), "Fail");
        }
    };


    @Override
    public void initData(Bundle savedInstanceState) {

        // Registered here and unregistered in onDestroy, so deleteMusic gets LongHolder events for
        // the fragment's whole life.
        EventBus.getDefault().register(this);
        detailViewModel = new ActivityPlayListDetailViewModel();
        // The view model is built directly, not through a provider, so its context is set by hand
        // and it is added as an observer of this lifecycle.
        detailViewModel.context = this.getContext();

        getLifecycle().addObserver(detailViewModel);
        playListAdapter = new PlayListAdapter();

        // The header is inflated without a parent and attached through the adapter, so it scrolls
        // with the rows. Its create button is the view whose screen position updateToolbar
        // measures.
        View view = getLayoutInflater().inflate(R.layout.header_list, null, false);
        createImage = view.findViewById(R.id.create);
        createImage.setVisibility(View.VISIBLE);
        createImage.setOnClickListener(this);
        createImage.setOnClickListener(this);

        // headerLayout is null when the no-argument constructor was used.
        if(headerLayout != null){
            headerLayout.setOnClickListener(this);
        }

        playListAdapter.addHeaderView(view);
        binding.scrollView.setOnScrollChangeListener(scrollListener);

        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only taps on moreImage inside a row reach onItemChildClick; taps elsewhere on the row go
        // to onItemClick.
        playListAdapter.addChildClickViewIds(new int[]{R.id.moreImage});

        playListAdapter.setOnItemClickListener(this);

        playListAdapter.setOnItemChildClickListener(this);

        binding.list.setAdapter(playListAdapter);
        // Each emission replaces the adapter's whole list; loadData triggers the first one.
        viewModel.playLists.observe(this, lists -> playListAdapter.setNewInstance(lists));
        viewModel.loadData();


        // Songs arrive asynchronously after loadSongs. Play and play-next do nothing while no
        // service is bound; share needs no service.
        detailViewModel.songs.observe(this, data -> {

            if (pendingAction == PendingAction.PLAY && playerService != null) {
                // The queue starts at the first song. The action intent then goes to the service
                // so it picks up the new queue, and the player screen opens.
                playerService.setQueue(data, 0);


                Intent intent = new Intent(getContext(), MusicPlayerService.class);
                intent.setAction("com.eclipse.music.ACTION.SETDATAOFFLINEPLAYER");
                getContext().startService(intent);

                startActivity(new Intent(getContext(), PlayerActivity.class));
            }

            if (pendingAction == PendingAction.ADD_QUEUE && playerService != null) {
                for (Song song : data) {
                    playerService.queueNext(song);
                }
                AppUtils.showSuccess(getContext(), "Success");
            }

            if (pendingAction == PendingAction.SHARE){
                AppUtils.shareSongs(getContext(), data);
            }

        });

    }

    public PlayListFragment(){}

    /**
     * titleText is looked up inside the given toolbar, so toolbar must be non-null here;
     * headerLayout may be null.
     */
    public PlayListFragment(Toolbar toolbar, LinearLayout headerLayout){


        this.toolbar = toolbar;
        titleText = toolbar.findViewById(R.id.titleText);
        this.headerLayout = headerLayout;
    }

    public Toolbar toolbar;
    public TextView titleText;
    public LinearLayout headerLayout;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The header's create button and the host's createNewPlayListLayout both open the
        // create-playlist dialog.
        if (id == R.id.create || id == R.id.createNewPlayListLayout) {
            new CreatePlayListDialog().show(getParentFragmentManager(), CreatePlayListDialog.class.getName());
        }
    }



    /**
     * Every LongHolder post, delivered on the main thread, triggers a full reload; the payload is
     * not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteMusic(LongHolder data) {
        viewModel.loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_play_list;
    }

    @Override
    public void updateToolbar(){

        // These checks return early until all four views exist, so updateToolbar does nothing for
        // a fragment built with the no-argument constructor.
        if(toolbar == null){
            return;
        }

        if(createImage == null){
            return;
        }

        if(titleText == null){
            return;
        }

        if(headerLayout == null){
            return;
        }

        try {
            Context context = getContext();
            int[] nums = new int[2];

            if (createImage != null) {
                createImage.getLocationOnScreen(nums);
            }

            // The create button's top on screen minus the toolbar height. For example, a button at
            // y=120 under a toolbar 150 tall gives -30: the button is under the toolbar, so the
            // collapsed style applies.
            float move = nums[1] - toolbar.getHeight();

            //使的前端透明
            toolbar.setBackgroundColor(Color.parseColor("#00000000"));
            // The expanded state is applied first and then overridden when move is negative, so
            // each call sets every view afresh.
            titleText.setText("");
            if(headerLayout != null){
                headerLayout.setVisibility(View.GONE);
            }

            if(createImage != null) {
                createImage.setVisibility(View.VISIBLE);
            }

            if (move < 0) {
                // The colour is read through the skin library, so it follows the active skin.
                int color = skin.support.content.res.SkinCompatResources.getColor(context, R.color.theme_color_bj);
                toolbar.setBackgroundColor(color);
                titleText.setText("PlayList");
                if(headerLayout != null){
                    headerLayout.setVisibility(View.VISIBLE);
                }

                if(createImage != null) {
                    createImage.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Opens the detail screen with the tapped playlist's id and thumbnail path as extras.
        PlayList item = (PlayList) adapter.getData().get(position);

        long id = item.id;

        String path = item.getThumbPath();

        Intent intent =  new Intent(getContext(), PlayListDetailActivity.class);
        intent.putExtra(PlayListDetailActivity.EXTRA_PLAYLIST_ID, id);
        intent.putExtra(PlayListDetailActivity.EXTRA_THUMB_PATH, path);
        startActivity(intent);
    }

    public boolean serviceBound = false;

    /**
     * When the service connects, this stores its instance; on disconnect only serviceBound is
     * cleared, and playerService keeps its last value.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            MusicPlayerService.LocalBinder binder = (MusicPlayerService.LocalBinder) iBinder;
            playerService = binder.getService();
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            serviceBound = false;
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // BIND_AUTO_CREATE starts the service if needed; playerService is filled later, in
        // onServiceConnected.
        getContext().bindService(new Intent(getContext(), MusicPlayerService.class),
                serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds only after a connection was reported; any exception from unbinding is swallowed.
        if (serviceBound) {
            try {
                getContext().unbindService(serviceConnection);
            }catch (Exception e){}
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.moreImage) {


            // id, name, count and thumbnail path come from the tapped playlist. The listener
            // methods close over id, so each action loads this playlist's songs.
            PlayList playList = (PlayList) adapter.getData().get(position);
            long id = playList.id;
            String name = playList.getName();
            int count = playList.songCount;
            String path = playList.getThumbPath();

            PlayMoreDialog dialog = new PlayMoreDialog(name, count,path);
            dialog.actionListener = new PlayMoreDialog.PlayMoreListener() {
                @Override
                public void onPlay() {
                    // pendingAction must be set before loadSongs so the observer knows the action
                    // when the songs arrive.
                    pendingAction = PendingAction.PLAY;
                    detailViewModel.loadSongs(id);
                    dialog.dismiss();
                }

                @Override
                public void onShare() {
                    pendingAction = PendingAction.SHARE;
                    detailViewModel.loadSongs(id);
                    dialog.dismiss();
                }

                @Override
                public void onNext() {
                    pendingAction = PendingAction.ADD_QUEUE;
                    detailViewModel.loadSongs(id);
                    dialog.dismiss();
                }
            };
            // The delete and rename entries are shown for playlists; they are routed to
            // moreItemListener.
            dialog.deleteVisibility = View.VISIBLE;
            dialog.renameVisibility = View.VISIBLE;

            dialog.moreItemListener = new MoreItemListenerImpl(this, playList, dialog);
            dialog.show(getChildFragmentManager(), "ArtistsItemMoreDialog");
        }
    }

    /*歌单更多弹窗的重命名、删除*/
    public static class MoreItemListenerImpl implements PlayMoreDialog.MoreItemListener {
        /**
         * Holds the fragment, the tapped playlist and its dialog, captured when the dialog is
         * built.
         */
        public PlayListFragment fragment;
        public PlayList playList;
        public PlayMoreDialog dialog;

        public MoreItemListenerImpl(PlayListFragment fragment, PlayList playList, PlayMoreDialog dialog) {
            this.fragment = fragment;
            this.playList = playList;
            this.dialog = dialog;
        }
    }
}
