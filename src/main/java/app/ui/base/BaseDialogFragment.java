/*
 * Base dialog fragment that inflates the subclass layout through data binding and shows it in a
 * titleless dialog. In onStart it sets the window to getDialogWidth wide with wrap-content height
 * and a transparent background. When bottomSheet is set, it also docks the window to the bottom
 * with a popup animation, then calls initViews. show does nothing once the fragment manager has
 * saved its state, and it discards exceptions thrown while showing.
 */
package app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 使用DataBinding布局的对话框基类
 */

public abstract class BaseDialogFragment<T extends ViewDataBinding> extends DialogFragment {

    public T binding;

    /*是否从底部弹出*/
    public boolean bottomSheet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), getTheme());
        // Window features have to be requested before content is set, which happens after this
        // dialog is returned.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = getDialogWidth();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        /*透明背景*/
        window.setBackgroundDrawable(new ColorDrawable(16777215));
        // bottomSheet is read here, so subclasses must set it before calling super.onStart.
        if (bottomSheet) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(play.mp3.free.music.player.R.style.hand_popupwindow_anim_style);
        }
        // Runs on every onStart, so initViews can run more than once for the same dialog.
        initViews();
    }

    public void show(FragmentManager manager, String tag) {
        // Committing a fragment transaction after state is saved throws, so the call is skipped
        // instead.
        if (manager.isStateSaved()) {
            return;
        }
        try {
            super.show(manager, tag);
        } catch (Exception e) {
        }
    }

    /*默认宽度为屏幕宽度的十分之九*/
    public int getDialogWidth() {
        // Divides before multiplying: a width of 1080 gives 108 * 9 = 972, and 1085 also gives
        // 972.
        return ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 10 * 9;
    }

    public abstract void initViews();

    public abstract int getLayoutId();
}
