/*
 * Base fragment that inflates the subclass layout in onCreateView. In onViewCreated it picks the
 * ViewModel from the second generic type argument, sets its context, registers it on the fragment
 * lifecycle and calls initData. It uses the same two-step ringtone flow: onRingtoneChosen opens
 * write settings and stores the song, and onResume applies it once permission is granted, then
 * clears it.
 */
package app.ui.base;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.simple.music.application.base.BaseViewModel;

import d.v.AppUtils;

import app.database.model.Song;
import app.ui.dialog.SongMoreDialog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Fragment基类
 */
public abstract class BaseFragment <T extends ViewDataBinding, VM extends BaseViewModel>
        extends Fragment implements BaseView, SongMoreDialog.RingtoneListener {

    public T binding;

    public VM viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutResID = getLayoutId();
        binding = DataBindingUtil.inflate(inflater, layoutResID, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the observer registration made in onViewCreated.
        getLifecycle().removeObserver(viewModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The song stays pending until write permission is granted, and is retried on each resume.
        if (pendingRequest != null && Settings.System.canWrite(getContext())) {
            AppUtils.setRingtone(getContext(), RingtoneManager.TYPE_RINGTONE,
                    pendingRequest.getPath(), pendingRequest.getTitle());
            pendingRequest = null;
        }
    }

    /*设置来电铃声*/
    public Song pendingRequest = null;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            // Index 1 is VM because the parameters are <T, VM>.
            Class<VM> viewModelClass = (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[1];
            viewModel = new ViewModelProvider(this).get(viewModelClass);
        } else {
            // Built directly rather than through ViewModelProvider, so it is not kept in this
            // fragment's ViewModelStore.
            viewModel = (VM) new BaseViewModel(getContext());
        }
        viewModel.setContext(getContext());
        getLifecycle().addObserver(viewModel);
        // Called after viewModel is ready, so initData can use it and binding.
        initData(savedInstanceState);
    }

    @Override
    public void onRingtoneChosen(Song song) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        // The package URI comes from the host activity, so the settings screen opens for this app.
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(intent);
        pendingRequest = song;
    }
}
