/*
 * Home screen with five tabs: a ViewPager of song, playlist, album, artist and folder fragments,
 * kept in step with a bottom RadioGroup, each driving the other. On every page change,
 * updateToolbar hides the shared header layouts and lets the page's fragment set the toolbar
 * through OnMainEventListener. Fragments that do not implement it get a fixed album title. Each
 * onResume binds MusicPlayerService; once connected, the activity hands the service a weak
 * reference to its mini player view and asks it to refresh, and onDestroy clears that reference
 * and unbinds.
 */
package com.simple.music.application.ui.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jaeger.library.StatusBarUtil;
import com.simple.music.application.service.MusicPlayerService;
import com.simple.music.application.ui.album.AlbumFragment;
import com.simple.music.application.ui.main.viewmodel.MainViewModel;

import app.ui.artist.ArtistFragment;
import app.ui.base.BaseActivity;
import app.ui.binding.ActivityMainBinding;
import app.ui.folder.FolderFragment;
import app.ui.playlist.PlayListFragment;
import app.ui.song.SongFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import play.mp3.free.music.player.R;

import skin.support.content.res.SkinCompatResources;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel>
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * 主页各个选项卡共享的toolbar
     */
    public interface OnMainEventListener {
        /**
         * The default no-ops let a fragment override only the part it needs.
         */
        default void updateToolbar() {
        }

        default void updateToolbarTitle() {
        }
    }

    /**
     * The page order here fixes the index used by the radio buttons, onPageSelected and
     * updateToolbar.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public MusicPlayerService service;
    /**
     * Set from bindService's result in onResume and again by the connection callbacks.
     */
    public boolean serviceBound = false;

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            // Holds only when the binder is the service's LocalBinder, as for a service bound in
            // the same process.
            MusicPlayerService.LocalBinder binder = (MusicPlayerService.LocalBinder) iBinder;
            service = binder.getService();

            //朝service传递显示控件
            service.mainMiniPlayer = new WeakReference<>(binding.playerSmallView);
            // The service holds the view through a weak reference, so it does not keep the
            // activity's view alive; refreshMiniPlayer then updates it.
            service.refreshMiniPlayer();
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this only when the service connection is lost unexpectedly, not on
            // unbindService.
            serviceBound = false;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageView(this, 0, binding.toolBarLayout);
        StatusBarUtil.setLightMode(this);

        // The song and playlist pages each receive the toolbar and a header layout they can use.
        fragments.add(new SongFragment(binding.toolbar, binding.playAllLayout));
        fragments.add(new PlayListFragment(binding.toolbar, binding.createNewPlayListLayout));
        fragments.add(new AlbumFragment());
        fragments.add(new ArtistFragment(binding.toolbar));
        fragments.add(new FolderFragment(binding.toolbar));

        // Keeps all five pages alive at once, so switching tabs does not recreate a fragment's
        // view.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setAdapter(new MainPagerAdapter());
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A swipe checks the matching button, whose listener then calls setCurrentItem on
                // the page already shown, so the two listeners do not bounce.
                if (position == 0) binding.bottom1.setChecked(true);
                if (position == 1) binding.bottom2.setChecked(true);
                if (position == 2) binding.bottom3.setChecked(true);
                if (position == 3) binding.bottom4.setChecked(true);
                if (position == 4) binding.bottom5.setChecked(true);
                updateToolbar(position);
            }
        });
        binding.rgMain.setOnCheckedChangeListener(this);
        // The listener is set first, so this check runs onCheckedChanged and shows page 0.
        binding.bottom1.setChecked(true);

        binding.settingImage.setOnClickListener(this);
        binding.searchImage.setOnClickListener(this);
        // Called directly because showing the first page does not fire onPageSelected.
        updateToolbar(0);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // false skips the page animation when a tab is tapped.
        if (checkedId == R.id.bottom1) binding.viewPager.setCurrentItem(0, false);
        if (checkedId == R.id.bottom2) binding.viewPager.setCurrentItem(1, false);
        if (checkedId == R.id.bottom3) binding.viewPager.setCurrentItem(2, false);
        if (checkedId == R.id.bottom4) binding.viewPager.setCurrentItem(3, false);
        if (checkedId == R.id.bottom5) binding.viewPager.setCurrentItem(4, false);
    }

    /**
     * 切换选项卡时由当前页面设置toolbar和头部
     */
    public void updateToolbar(int position) {
        // Both headers are hidden for every page; a fragment's updateToolbar can show its own.
        binding.playAllLayout.setVisibility(View.GONE);
        binding.createNewPlayListLayout.setVisibility(View.GONE);
        Fragment fragment = fragments.get(position);
        if (fragment instanceof OnMainEventListener) {
            ((OnMainEventListener) fragment).updateToolbar();
            ((OnMainEventListener) fragment).updateToolbarTitle();
        } else {
            // Fragments without the interface, the album page here, get the skin's theme colour
            // and the fixed title.
            binding.toolbar.setBackgroundColor(SkinCompatResources.getColor(this, R.color.theme_color_bj));
            binding.titleText.setText("Album");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.settingImage) {
            startActivity(new Intent(this, SettingActivity.class));
        }
        if (id == R.id.searchImage) {
            startActivity(new Intent(this, SearchActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //绑定service
        Intent intent = new Intent(this, MusicPlayerService.class);
        // Binds on every resume, so each new connection passes the mini player to the service
        // again.
        serviceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (service != null) {
            // Drops the service's reference to this activity's view before unbinding.
            service.mainMiniPlayer = null;
        }
        if (serviceBound) {
            try {
                // Exceptions from unbinding are ignored, so an unbind the system rejects does not
                // crash onDestroy.
                unbindService(serviceConnection);
            } catch (Exception e) {
            }
        }
    }

    public class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter() {
            // getItem is asked only for pages the fragment manager has not created yet, and
            // returns the prebuilt instance from fragments.
            super(MainActivity.this.getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
