/*
 * Turns the base dialog into a full-width bottom sheet: it overrides the width and sets
 * bottomSheet before the base onStart reads it.
 */
package app.ui.base;

import android.view.WindowManager;

import androidx.databinding.ViewDataBinding;

/**
 * 自定义BottomSheetDialog布局继承此类
 */

public abstract class BottomSheetDialogFragment<T extends ViewDataBinding> extends BaseDialogFragment<T>{

    @Override
    public int getDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onStart() {
        bottomSheet = true;
        super.onStart();
    }
}
