/*
 * Binds a two-view list layout with no data expressions. The constructor maps the views, hands
 * them to the parent and flags a rebind. executeBindings then just resets that flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import play.mp3.free.music.player.R;

public class FragmentFolderBindingImpl extends FragmentFolderBinding {

	public static final SparseIntArray sViewsWithIds;

	static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 1);
    }

	/**
	 * Begins with all bits set. It is 1 after construction and 0 after executeBindings.
	 */
	public long dirtyFlags = -1L;

	public FragmentFolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
			View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
	}

	private FragmentFolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
			View root, Object[] bindings) {
		// Slot 1 is the RecyclerView from R.id.list, and slot 0 is the NestedScrollView root that
		// the parent keeps as scrollView.
		super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[1], (androidx.core.widget.NestedScrollView) bindings[0]);
        // The root is scrollView, so this clears the root's mapping tag.
        this.scrollView.setTag(null);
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
        // Schedules the pass that calls executeBindings and clears the flag.
        requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Returns false for every change, so observed data never requests a rebind.
		return false;
	}
}
