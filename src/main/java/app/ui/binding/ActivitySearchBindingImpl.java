/*
 * Creates the search screen binding. mapBindings gathers the root and three id-mapped views into a
 * four-slot array, and the private constructor casts them into ActivitySearchBinding's fields and
 * marks the binding dirty. dirtyFlags is the only mutable state, and setVariable stores nothing,
 * so executeBindings only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import play.mp3.free.music.player.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

	public static final SparseIntArray sViewsWithIds;

	static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchEdit, 1);
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.playerSmallView, 3);
    }

	public long dirtyFlags = -1L;

    public final FrameLayout rootLayout;

	public ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
			View root) {
		// Size 4 covers slot 0 for the root plus ids 1 to 3 from sViewsWithIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
	}

	private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
			View root, Object[] bindings) {
		// The arguments are reordered to the superclass's parameter order: slot 2 is the list,
		// slot 3 the small player and slot 1 the search field.
		super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[2], (com.simple.music.application.view.PlayerSmallView) bindings[3], (android.widget.EditText) bindings[1]);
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
        // Called after the flag is set, so the rebind it schedules sees pending work and ends in
        // executeBindings clearing the flag.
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
