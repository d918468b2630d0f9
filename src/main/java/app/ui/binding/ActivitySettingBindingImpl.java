/*
 * Builds the settings screen binding. mapBindings collects the root and four id-mapped views into
 * an array, and the private constructor casts slots 1 to 4 into ActivitySettingBinding's fields,
 * keeps slot 0 as rootLayout and marks the binding dirty. dirtyFlags, guarded by the instance
 * lock, is the only state that changes afterwards.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import play.mp3.free.music.player.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

	public static final SparseIntArray sViewsWithIds;

	static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.changeThemeLayout, 2);
        sViewsWithIds.put(R.id.chooseTime, 3);
        sViewsWithIds.put(R.id.shareLayout, 4);
    }

	public long dirtyFlags = -1L;

    public final FrameLayout rootLayout;

	public ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
			View root) {
		// 5 slots: the root in slot 0 and the four ids numbered 1 to 4.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
	}

	private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
			View root, Object[] bindings) {
		// Slots 2, 3 and 4 must be CardViews and slot 1 a Toolbar, or the cast fails during
		// construction.
		super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[2], (androidx.cardview.widget.CardView) bindings[3], (androidx.cardview.widget.CardView) bindings[4], (androidx.appcompat.widget.Toolbar) bindings[1]);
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
            // Any non-zero value counts as pending, including the initial -1.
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
