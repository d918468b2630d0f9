/*
 * Shows a searchable song list and starts playback from it. Each change in the search box turns
 * the trimmed text into a title LIKE filter on the song view model and reloads, and the observed
 * list replaces the adapter's data. Tapping a row hands the whole shown list and the row's
 * position to the bound music service and opens the player screen. The row's more button opens a
 * song options dialog. The service is bound on every resume and unbound on destroy.
 */
package com.simple.music.application.ui.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.music.application.service.MusicPlayerService;
import com.simple.music.application.ui.play.PlayerActivity;
import com.simple.music.application.ui.song.viewmodel.SongViewModel;
import com.simple.music.application.view.PlayerSmallView;

import d.v.AppUtils;

import app.binding.adapter.SongAdapter;
import app.ui.base.BaseActivity;
import app.ui.binding.ActivitySearchBinding;
import app.database.model.Song;
import app.ui.dialog.SongMoreDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaeger.library.StatusBarUtil;

import java.lang.ref.WeakReference;
import java.util.List;

import play.mp3.free.music.player.R;

public class SearchActivity extends BaseActivity<ActivitySearchBinding, SongViewModel>
        implements OnItemClickListener, OnItemChildClickListener {

    /**
     * Null until the first connection callback; onItemClick drops taps while it is null, and
     * onDestroy checks it before touching the service.
     */
    public MusicPlayerService service;
    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {

            MusicPlayerService.LocalBinder binder = (MusicPlayerService.LocalBinder) iBinder;
            service = binder.getService();

            //朝service传递显示控件
            PlayerSmallView playerSmallView = binding.playerSmallView;
            if (playerSmallView != null) {
                // The service gets only a weak reference to the mini player, so it does not keep
                // this activity's view alive; updateSmallPlayer is then asked to refresh it.
                service.smallPlayerView = new WeakReference<>(playerSmallView);
                service.updateSmallPlayer();
            }

            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

            serviceBound = false;
        }
    };

    /**
     * Set only from the connection callbacks, so it stays false between bindService and
     * onServiceConnected; onDestroy unbinds only when it is true.
     */
    public boolean serviceBound = false;

    @Override
    public void initData(Bundle savedInstanceState) {

        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);

        binding.list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        SongAdapter adapter = new SongAdapter();
        adapter.addChildClickViewIds(new int[]{R.id.item_more});
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        binding.list.setAdapter(adapter);

        // The keyboard action only hides the soft keyboard, because the search already runs on
        // each text change; returning true marks the action as handled.
        binding.searchEdit.setOnEditorActionListener((v, actionId, event) -> {

            InputMethodManager imm = (InputMethodManager) AppUtils.appContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {

                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强行隐藏键盘
            }

            return true;
        });

        binding.searchEdit.addTextChangedListener(new SearchTextWatcher());
        binding.searchEdit.requestFocus();

        // Every list the view model posts replaces the adapter contents wholesale, and the
        // observer stops with this activity's lifecycle.
        viewModel.songs.observe(this, songs -> {


            adapter.setNewData(songs);
        });

        viewModel.loadSongs();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The queue is set on the service first, then the start intent is sent, then the player
        // opens; the adapter's current data is passed, so a filtered result becomes the queue and
        // position indexes into it.
        if (service != null) {
            service.setQueue((List<Song>) adapter.getData(), position);
            Intent startIntent = new Intent(this, MusicPlayerService.class);
            startIntent.setAction("com.eclipse.music.ACTION.SETDATAOFFLINEPLAYER");
            startService(startIntent);
            startActivity(new Intent(this, PlayerActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing the weak reference stops the service from reaching this activity's mini player;
        // the empty catch keeps teardown going if this throws.
        if (service != null) {
            // release the mini player held by the service
            try {
                if (service.smallPlayerView != null) {
                    service.smallPlayerView.clear();
                }
            } catch (Exception e) {
            }
        }

        if (serviceBound) {
            try {
                unbindService(serviceConnection);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //绑定service
        Intent intent = new Intent(this,MusicPlayerService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    public class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Reads the field's whole text rather than s and trims it, so leading or trailing
            // spaces never reach the filter.
            String text = binding.searchEdit.getText().toString().trim();

            // Empty text still sets a filter: buildLikeArgs("") gives "%%", which as a LIKE
            // pattern matches any non-null title.
            if (TextUtils.isEmpty(text)) {

                viewModel.setFilter("title like ?", buildLikeArgs(""));
            } else {

                viewModel.setFilter("title like ?", buildLikeArgs(text));
            }
            viewModel.loadSongs();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * song more dialog 事件
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The song is fetched for any child click, but only the more button, the one child id
        // registered in initData, opens the dialog.
        Song song = (Song) adapter.getData().get(position);
        if (view.getId() == R.id.item_more) {

            SongMoreDialog songMoreDialog = new SongMoreDialog(song);
            songMoreDialog.ringtoneListener = this;
            songMoreDialog.show(getSupportFragmentManager(), SongMoreDialog.class.getName());
        }
    }

    /**
     * Wraps the text in percent signs for a substring match, e.g. "love" becomes "%love%"; the
     * array has one element to fill the single ? in the filter.
     */
    public String[] buildLikeArgs(String text) {

        return new String[]{"%" + text + "%"};
    }
}
