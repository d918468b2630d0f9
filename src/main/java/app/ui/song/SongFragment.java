/*
 * Lists every song under a header with a play-all button. Tapping a row makes the whole list the
 * service queue from that row and opens the player. The music service is bound in onResume. On
 * connection the fragment observes the service's current song and highlights it in the adapter.
 * The host header shows the song count. Scrolling switches the host toolbar between transparent
 * and themed states. LongHolder events reload the songs.
 */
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
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.simple.music.application.service.MusicPlayerService;
import com.simple.music.application.ui.main.MainActivity;
import com.simple.music.application.ui.play.PlayerActivity;
import com.simple.music.application.ui.song.viewmodel.SongViewModel;

import app.database.model.Song;
import app.model.holder.LongHolder;
import app.binding.adapter.SongAdapter;
import app.ui.base.BaseFragment;
import app.ui.binding.FragmentSongBinding;
import app.ui.dialog.SongMoreDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import play.mp3.free.music.player.R;

public class SongFragment extends BaseFragment<FragmentSongBinding, SongViewModel> implements OnItemClickListener
        , OnItemChildClickListener, View.OnClickListener, MainActivity.OnMainEventListener {

    public SongAdapter songAdapter;
    /**
     * Runs on every scroll step, so the toolbar state follows the header's position.
     */
    public NestedScrollView.OnScrollChangeListener scrollListener = (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
        updateToolbar();
    };
    public ImageView playButton;
    public MusicPlayerService playerService;

    @Override
    public void initData(Bundle savedInstanceState) {

        EventBus.getDefault().register(this);

        songAdapter = new SongAdapter();

        View view = getLayoutInflater().inflate(R.layout.header_list, null, false);

        // The header's play button is also the view whose screen position updateToolbar measures.
        playButton = view.findViewById(R.id.play);
        playButton.setVisibility(View.VISIBLE);
        playButton.setOnClickListener(this);

        if(headerLayout != null){
            headerLayout.setOnClickListener(this);
        }

        songAdapter.addHeaderView(view);
        binding.scrollView.setOnScrollChangeListener(scrollListener);

        // Only taps on item_more inside a row reach onItemChildClick.
        songAdapter.addChildClickViewIds(new int[]{R.id.item_more});
        songAdapter.setOnItemChildClickListener(this);
        songAdapter.setOnItemClickListener(this);
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.list.setAdapter(songAdapter);

        // Each emission writes the song count, wrapped in parentheses, into the host header, then
        // replaces the adapter data.
        viewModel.songs.observe(this, songs-> {

            if(numberText != null){
                numberText.setText("（"+songs.size()+"）");
            }

            songAdapter.setNewInstance(songs);
        });


        viewModel.loadData();
    }

    public SongFragment(){}

    /**
     * numberText is looked up inside headerLayout, so both arguments must be non-null here.
     */
    public SongFragment(Toolbar toolbar, LinearLayout headerLayout){


        this.toolbar = toolbar;
        titleText = toolbar.findViewById(R.id.titleText);
        this.headerLayout = headerLayout;
        numberText = headerLayout.findViewById(R.id.numberText);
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
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The adapter's full list becomes the queue, starting at the tapped position; taps are
        // ignored until the service is bound.
        if (playerService != null) {
            playerService.setQueue((List<Song>) adapter.getData(), position);


            Intent intent = new Intent(getActivity(), MusicPlayerService.class);
            intent.setAction("com.eclipse.music.ACTION.SETDATAOFFLINEPLAYER");
            getActivity().startService(intent);

            startActivity(new Intent(getActivity(), PlayerActivity.class));
        }
    }

    @Override
    public void updateToolbar() {

        // These checks return early until all four views exist.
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
            Context context = getContext();
            int[] nums = new int[2];

            if (playButton != null) {
                playButton.getLocationOnScreen(nums);
            }

            // Negative when the play button's top has moved above the toolbar's bottom edge, which
            // selects the collapsed style.
            float move = nums[1] - toolbar.getHeight();

            //使的前端透明
            toolbar.setBackgroundColor(Color.parseColor("#00000000"));
            titleText.setText("");

            // headerLayout needs no null check here; the guard above already returned if it was
            // null.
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
        if ((id == R.id.play || id == R.id.playAllLayout) && playerService != null) {

            List<Song> songs = songAdapter.getData();

            // An empty list returns before setQueue, so the service is never given an empty queue.
            if(songs.isEmpty()){
                return;
            }

            playerService.setQueue(songs, 0);
            Intent intent = new Intent(getActivity(), MusicPlayerService.class);
            intent.setAction("com.eclipse.music.ACTION.SETDATAOFFLINEPLAYER");
            getActivity().startService(intent);

            startActivity(new Intent(getActivity(), PlayerActivity.class));
        }
    }

    /**
     * Every LongHolder post reloads all songs on the main thread; the payload is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteMusic(LongHolder data) {
        viewModel.loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public boolean serviceBound = false;

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The fragment observes the service's current song with its own lifecycle. It then
            // applies the current value at once, so the highlight is right before any change
            // arrives.
            MusicPlayerService.LocalBinder binder = (MusicPlayerService.LocalBinder) iBinder;
            playerService = binder.getService();

            playerService.currentSongLiveData.observe(SongFragment.this, selectedSongObserver);
            selectedSongObserver.onChanged(playerService.currentSong);
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            serviceBound = false;
        }
    };

    public Observer<Song> selectedSongObserver = new Observer<Song>() {
        @Override
        public void onChanged(Song song) {

            // A null song leaves the previous highlight. Otherwise the adapter's selectedId is set
            // and the whole list is redrawn.
            if (song != null) {

                songAdapter.selectedId = song.id;
                songAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // Binds through the activity, and onDestroyView unbinds through the activity too.
        getActivity().bindService(new Intent(getActivity(), MusicPlayerService.class),
                serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds only after a connection was reported; any exception is swallowed.
        if (serviceBound) {
            try {
                getActivity().unbindService(serviceConnection);
            }catch (Exception e){}
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


        // The song is read before the id check; item_more is the only registered child view, so
        // the check matches.
        Song song = (Song) adapter.getData().get(position);

        System.out.println("----------- "+song.toString());

        if (view.getId() == R.id.item_more) {
            SongMoreDialog dialog = new SongMoreDialog(song);
            //快速对应相应监听事件
            dialog.ringtoneListener = this;
            dialog.show(getChildFragmentManager(), SongMoreDialog.class.getName());
        }
    }
}
