/*
 * Base activity that inflates the subclass's data-binding layout and picks its ViewModel from the
 * second generic type argument. It then registers that ViewModel as a lifecycle observer and calls
 * initData. The AppCompat delegate comes from the skin library, and applySkin forwards to
 * onThemeRefresh. Ringtone setting takes two steps: onRingtoneChosen opens the system
 * write-settings screen and stores the song, and onResume applies it once write permission is
 * granted.
 */
package app.ui.base;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.simple.music.application.base.BaseViewModel;

import d.v.AppUtils;

import app.database.model.Song;
import app.ui.dialog.SongMoreDialog;
import app.ui.theme.ThemeListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import skin.support.widget.SkinCompatSupportable;

/**
 * Activity基类
 */
public abstract class BaseActivity<T extends ViewDataBinding, VM extends BaseViewModel>
        extends AppCompatActivity implements BaseView, SongMoreDialog.RingtoneListener, SkinCompatSupportable, ThemeListener {

    public T binding;

    public VM viewModel;

    @Override
    public void onThemeRefresh() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int layoutResID = getLayoutId();
        binding = DataBindingUtil.setContentView(this, layoutResID);

        /*根据泛型的到具体的viewModel*/
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            // Index 1 is VM because the parameters are <T, VM>. For example, class X extends
            // BaseActivity<XBinding, XViewModel> yields XViewModel.class.
            Class<VM> viewModelClass = (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[1];
            viewModel = new ViewModelProvider(this).get(viewModelClass);
        }else {
            // Used when the superclass has no type arguments, such as a raw subclass, so a plain
            // BaseViewModel is fetched instead.
            viewModel = (VM)new ViewModelProvider(this).get(BaseViewModel.class);
        }
        /*添加生命周期管理*/
        viewModel.setContext(this);
        // The ViewModel gets its context before it starts observing lifecycle events; onDestroy
        // removes the observer.
        getLifecycle().addObserver(viewModel);

        // Runs last, so binding and viewModel are both set when initData sees them.
        initData(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getLifecycle().removeObserver(viewModel);
    }

    public void applySkin() {
        onThemeRefresh();
    }

    @Override
    public AppCompatDelegate getDelegate() {
        // Each call returns the delegate from SkinAppCompatDelegateImpl.get for this activity in
        // place of AppCompat's default.
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user may come back from settings without granting permission; pendingRequest then
        // stays set and is retried on the next resume.
        if (pendingRequest != null && Settings.System.canWrite(this)) {
            AppUtils.setRingtone(this, RingtoneManager.TYPE_RINGTONE,
                    pendingRequest.getPath(), pendingRequest.getTitle());
            // Cleared so the same song is applied as ringtone only once.
            pendingRequest = null;
        }
    }

    /*设置来电铃声*/
    public Song pendingRequest = null;


    @Override
    public void onRingtoneChosen(Song song) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
        // Stored for onResume, which runs when the user returns from the settings screen.
        pendingRequest = song;
    }
}
