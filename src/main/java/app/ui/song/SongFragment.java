package app.ui.song;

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
import com.simple.music.application.ui.song.viewmodel.SongViewModel;

import app.database.entity.Song;
import app.model.holder.LongHolder;
import app.binding.adapter.SongAdapter;
import app.ui.base.BaseFragment;
import app.ui.binding.ListPageBindingBase;
import app.ui.dialog.SongMoreDialog;

import d.n.s;

import e.d.a.d.a.a;

import j.a.a.m;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import play.mp3.free.music.player.R;

public class SongFragment extends BaseFragment<ListPageBindingBase, SongViewModel> implements e.d.a.d.a.b.c_2
        , e.d.a.d.a.b.b, View.OnClickListener, MainActivity.OnMainEventListener {

    public SongAdapter songAdapter;
    public NestedScrollView.b scrollListener = (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
        updateToolbar();
    };
    public ImageView playButton;
    public MusicPlayerService playerService;

    @Override
    public void initData(Bundle intent) {

        j.a.a.c_2.b().c(this);

        songAdapter = new SongAdapter();

        View view = k().inflate(R.layout.header_list, null, false);

        playButton = (ImageView) view.findViewById(R.id.play);
        playButton.setVisibility(View.VISIBLE);
        playButton.setOnClickListener(this);

        if(headerLayout != null){
            headerLayout.setOnClickListener(this);
        }

        songAdapter.a(view);
        binding.scrollView.setOnScrollChangeListener(scrollListener);

        songAdapter.a(new int[]{R.id.item_more});
        songAdapter.j = this;
        songAdapter.i_3 = this;
        binding.list.setLayoutManager(new LinearLayoutManager(h()));
        binding.list.setAdapter(songAdapter);

        viewModel.songs.a(this, songs-> {

            if(numberText != null){
                numberText.setText("（"+songs.size()+"）");
            }

            songAdapter.a(songs);
        });


        viewModel.loadData();
    }

    public SongFragment(){}

    public SongFragment(Toolbar mToolbar, LinearLayout mheaderLayout){


        toolbar = mToolbar;
        titleText = toolbar.findViewById(R.id.titleText);
        headerLayout = mheaderLayout;
        numberText = mheaderLayout.findViewById(R.id.numberText);
    }

    public Toolbar toolbar;
    public TextView titleText;
    public LinearLayout headerLayout;
    public TextView numberText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_song;
    }


    @Override
    public void b(a<?, ?> adapter, View view, int position) {
        if (playerService != null) {
            playerService.setQueue((List<Song>) adapter.c, position);


            Intent intent = new Intent(e(), MusicPlayerService.class);
            intent.setAction("com.eclipse.music.ACTION.SETDATAOFFLINEPLAYER");
            e().startService(intent);

            a(new Intent(e(), PlayerActivity.class));
        }
    }

    @Override
    public void updateToolbar() {

        if(toolbar == null){
            return;
        }

        if(playButton == null){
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

            if (playButton != null) {
                playButton.getLocationOnScreen(nums);
            }

            float move = nums[1] - toolbar.getHeight();

            //使的前端透明
            toolbar.setBackgroundColor(Color.parseColor("#00000000"));
            titleText.setText("");

            headerLayout.setVisibility(View.GONE);
            if(playButton != null) {
                playButton.setVisibility(View.VISIBLE);
            }

            if (move < 0) {
                int color = skin.support.content.res.SkinCompatResources.getColor(context, R.color.theme_color_bj);
                toolbar.setBackgroundColor(color);
                titleText.setText("Song");
                headerLayout.setVisibility(View.VISIBLE);

                if(playButton != null) {
                    playButton.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        //play
        if ((id == R.id.play || id == R.id.play_all_layout) && playerService != null) {

            List<Song> songs = songAdapter.c;

            if(songs.isEmpty()){
                return;
            }

            playerService.setQueue(songs, 0);
            Intent intent = new Intent(e(), MusicPlayerService.class);
            intent.setAction("com.eclipse.music.ACTION.SETDATAOFFLINEPLAYER");
            e().startService(intent);

            a(new Intent(e(), PlayerActivity.class));
        }
    }

    @m(threadMode = ThreadMode.MAIN)
    public void deleteMusic(LongHolder data) {
        viewModel.loadData();
    }

    @Override
    public void w() {
        super.w();
        j.a.a.c_2.b().d(this);
    }

    public boolean serviceBound = false;

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            MusicPlayerService.LocalBinder binder = (MusicPlayerService.LocalBinder) iBinder;
            playerService = binder.getService();

            playerService.currentSongLiveData.a(SongFragment.this, selectedSongObserver);
            selectedSongObserver.a(playerService.currentSong);
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            serviceBound = false;
        }
    };

    public s<Song> selectedSongObserver = new s<Song>() {
        @Override
        public void a(Song song) {

            if (song != null) {

                long songId = song.id;

                songAdapter.selectedId = songId;
                songAdapter.a_4.b();
            }
        }
    };

    @Override
    public void y() {
        super.y();

        e().bindService(new Intent(e(), MusicPlayerService.class),
                serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void v() {
        I = true;
        if (serviceBound) {
            try {
                e().unbindService(serviceConnection);
            }catch (Exception e){}
        }
    }

    @Override
    public void a(a adapter, View view, int position) {


        Song song = (Song) adapter.c.get(position);

        System.out.println("----------- "+song.toString());

        if (view.getId() == R.id.item_more) {
            SongMoreDialog dialog = new SongMoreDialog(song);
            //快速对应相应监听事件
            dialog.ringtoneListener = this;
            dialog.a(g(), SongMoreDialog.class.getName());
        }
    }
}
