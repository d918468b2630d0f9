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

import com.simple.music.application.service.MusicPlayerService;
import com.simple.music.application.ui.main.MainActivity;
import com.simple.music.application.ui.play.PlayerActivity;
import com.simple.music.application.ui.playlist.PlayListDetailActivity;
import com.simple.music.application.ui.playlist.viewmodel.ActivityPlayListDetailViewModel;
import com.simple.music.application.ui.playlist.viewmodel.PlayListViewModel;

import app.database.entity.PlayList;
import app.database.entity.Song;
import app.binding.adapter.PlayListAdapter;
import app.model.holder.LongHolder;
import app.ui.base.BaseFragment;
import app.ui.binding.ListScrollBindingBase;
import app.ui.dialog.CreatePlayListDialog;
import app.ui.dialog.PlayMoreDialog;

import d.v.t;

import e.d.a.d.a.a;

import j.a.a.m;

import org.greenrobot.eventbus.ThreadMode;

import play.mp3.free.music.player.R;

public class PlayListFragment extends BaseFragment<ListScrollBindingBase, PlayListViewModel>
        implements View.OnClickListener , e.d.a.d.a.b.c_2, MainActivity.OnMainEventListener, e.d.a.d.a.b.b {

    public NestedScrollView.b scrollListener = (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
        updateToolbar();
    };
    public PlayListAdapter playListAdapter;
    public ImageView createImage;
    public ActivityPlayListDetailViewModel detailViewModel;
    public MusicPlayerService playerService;

    private static class PendingAction {

        public static final int NONE = -1;
        public static final int PLAY = 1;
        public static final int ADD_QUEUE = 2;
        public static final int SHARE = 3;
    }

    public int pendingAction = PendingAction.NONE;
    public h.a.w.b<Boolean> resultCallback = result -> {

        if (result) {
            t.c(this.h(), "Success");
        } else {
            t.a(this.h(), "Fail");
        }
    };


    @Override
    public void initData(Bundle intent) {

        j.a.a.c_2.b().c(this);
        detailViewModel = new ActivityPlayListDetailViewModel();
        detailViewModel.context = this.h();

        U.a(detailViewModel);
        playListAdapter = new PlayListAdapter();

        View view = k().inflate(R.layout.header_list, null, false);
        createImage = (ImageView) view.findViewById(R.id.create);
        createImage.setVisibility(View.VISIBLE);
        createImage.setOnClickListener(this);
        createImage.setOnClickListener(this);

        if(headerLayout != null){
            headerLayout.setOnClickListener(this);
        }

        playListAdapter.a(view);
        binding.scrollView.setOnScrollChangeListener(scrollListener);

        binding.list.setLayoutManager(new LinearLayoutManager(h()));
        playListAdapter.a(new int[]{R.id.moreImage});

        playListAdapter.i_3 = this;

        playListAdapter.j = this;

        binding.list.setAdapter(playListAdapter);
        viewModel.playLists.a(this, lists -> playListAdapter.a(lists));
        viewModel.loadData();


        detailViewModel.songs.a(this, data -> {

            if (pendingAction == PendingAction.PLAY && playerService != null) {
                playerService.setQueue(data, 0);


                Intent intent = new Intent(h(), MusicPlayerService.class);
                intent.setAction("com.eclipse.music.ACTION.SETDATAOFFLINEPLAYER");
                h().startService(intent);

                a(new Intent(h(), PlayerActivity.class));
            }

            if (pendingAction == PendingAction.ADD_QUEUE && playerService != null) {
                for (Song song : data) {
                    playerService.queueNext(song);
                }
                t.c(h(), "Success");
            }

            if (pendingAction == PendingAction.SHARE){
                t.a(h(), data);
            }

        });

    }

    public PlayListFragment(){}

    public PlayListFragment(Toolbar mToolbar, LinearLayout mheaderLayout){


        toolbar = mToolbar;
        titleText = toolbar.findViewById(R.id.titleText);
        headerLayout = mheaderLayout;
    }

    public Toolbar toolbar;
    public TextView titleText;
    public LinearLayout headerLayout;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.create || id == R.id.createNewPlayListLayout) {
            new CreatePlayListDialog().a(m(), CreatePlayListDialog.class.getName());
        }
    }



    @m(threadMode = ThreadMode.MAIN)
    public void deleteMusic(LongHolder data) {
        viewModel.loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_play_list;
    }

    @Override
    public void updateToolbar(){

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
            Context context = h();
            int[] nums = new int[2];

            if (createImage != null) {
                createImage.getLocationOnScreen(nums);
            }

            float move = nums[1] - toolbar.getHeight();

            //使的前端透明
            toolbar.setBackgroundColor(Color.parseColor("#00000000"));
            titleText.setText("");
            if(headerLayout != null){
                headerLayout.setVisibility(View.GONE);
            }

            if(createImage != null) {
                createImage.setVisibility(View.VISIBLE);
            }

            if (move < 0) {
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
    public void b(a<?, ?> adapter, View view, int position) {
        PlayList item = (PlayList) adapter.c.get(position);

        long id = item.id;

        String path = item.getThumbPath();

        Intent intent =  new Intent(h(), PlayListDetailActivity.class);
        intent.putExtra(PlayListDetailActivity.EXTRA_PLAYLIST_ID, id);
        intent.putExtra(PlayListDetailActivity.EXTRA_THUMB_PATH, path);
        a(intent);
    }

    public boolean serviceBound = false;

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
    public void y() {
        super.y();

        h().bindService(new Intent(h(), MusicPlayerService.class),
                serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void v() {
        I = true;
        if (serviceBound) {
            try {
                h().unbindService(serviceConnection);
            }catch (Exception e){}
        }
    }

    @Override
    public void w() {
        super.w();
        j.a.a.c_2.b().d(this);
    }

    @Override
    public void a(a adapter, View view, int position) {
        if (view.getId() == R.id.moreImage) {


            PlayList playList = (PlayList) adapter.c.get(position);
            long id = playList.id;
            String name = playList.getName();
            int count = playList.count;
            String path = playList.getThumbPath();

            PlayMoreDialog dialog = new PlayMoreDialog(name, count,path);
            dialog.actionListener = new PlayMoreDialog.PlayMoreListener() {
                @Override
                public void onPlay() {
                    pendingAction = PendingAction.PLAY;
                    detailViewModel.loadSongs(id);
                    dialog.F();
                }

                @Override
                public void onShare() {
                    pendingAction = PendingAction.SHARE;
                    detailViewModel.loadSongs(id);
                    dialog.F();
                }

                @Override
                public void onNext() {
                    pendingAction = PendingAction.ADD_QUEUE;
                    detailViewModel.loadSongs(id);
                    dialog.F();
                }
            };
            dialog.nextVisibility = View.VISIBLE;
            dialog.shareVisibility = View.VISIBLE;

            dialog.moreItemListener = new PlayMoreDialog.MoreItemListener() {
            };
            dialog.a(g(), "ArtistsItemMoreDialog");
        }
    }
}
