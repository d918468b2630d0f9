/*
 * Binds the splash layout, in which only the root FrameLayout is tracked. mapBindings fills a
 * one-slot array without an id table, and the constructor keeps slot 0 as rootLayout and marks the
 * binding dirty. executeBindings only clears dirtyFlags, and setVariable stores nothing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

	public long dirtyFlags = -1L;

    public final FrameLayout rootLayout;

	public ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
			View root) {
		// With a null id table only the root lands in the array, so a size of 1 is enough.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
	}

	private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
			View root, Object[] bindings) {
		super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
            dirtyFlags = 0;
        }
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
	}

	public void invalidateAll() {
		synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
