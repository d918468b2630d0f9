/*
 * Cover page of the player. When its view is set up, it binds to MusicPlayerService. On connection
 * it hands the service a weak reference to the cover ImageView, asks it to load the artwork, and
 * sets the spinning to match whether the service is playing. When the view is destroyed, the
 * reference is cleared and the service is unbound.
 */
package e.h.a.a.n.effects;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.simple.music.application.base.BaseViewModel;
import com.simple.music.application.service.MusicPlayerService;

import app.ui.base.BaseFragment;
import app.ui.binding.FragmentPlayerBinding;

import java.lang.ref.WeakReference;

import play.mp3.free.music.player.R;

/**
 * 播放页第一页: 当前歌曲的封面
 */
public class PlayerFragment extends BaseFragment<FragmentPlayerBinding, BaseViewModel> {

    public MusicPlayerService service;
    /**
     * Set from bindService's return value in initData, set again on connection, and cleared on
     * disconnection.
     */
    public boolean serviceBound = false;

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            // The cast holds only for a binder from this process's MusicPlayerService.
            MusicPlayerService.LocalBinder binder = (MusicPlayerService.LocalBinder) iBinder;
            service = binder.getService();

            //朝service传递封面控件
            service.albumArtView = new WeakReference<>(binding.imageThumb);
            service.loadArtwork();
            service.setArtworkSpinning(service.isPlaying());
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };

    public PlayerFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_player;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        serviceBound = getActivity().bindService(new Intent(getActivity(), MusicPlayerService.class),
                serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // service stays null when the connection never completed, hence the check.
        if (service != null) {
            service.albumArtView = null;
        }
        // Unbinding happens only when binding was reported; any exception thrown by unbindService
        // is ignored.
        if (serviceBound) {
            try {
                getActivity().unbindService(serviceConnection);
            } catch (Exception e) {
            }
        }
    }
}
