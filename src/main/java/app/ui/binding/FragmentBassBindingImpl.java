/*
 * Resolves a LinearLayout root, a checkbox and two turn buttons into a four-slot array and hands
 * them to the parent as typed fields. No values are bound to the views. The only state is the
 * dirty flag, which is set when the binding is built and cleared when executeBindings runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import play.mp3.free.music.player.R;

public class FragmentBassBindingImpl extends FragmentBassBinding {

	public static final SparseIntArray sViewsWithIds;

	static {
        sViewsWithIds = new SparseIntArray();
        // The checkbox id takes slot 1, but the parent constructor wants bassButton first. So the
        // super call passes the slots in the order 2, 1, 3.
        sViewsWithIds.put(R.id.checkbox, 1);
        sViewsWithIds.put(play.mp3.free.music.player.R.id.bassButton, 2);
        sViewsWithIds.put(play.mp3.free.music.player.R.id.effectButton, 3);
    }

	public long dirtyFlags = -1L;

    public final LinearLayout rootLayout;

	public FragmentBassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
			View root) {
		// 4 is the root plus the three ids above.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
	}

	private FragmentBassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
			View root, Object[] bindings) {
		super(bindingComponent, root, 0, (com.simple.music.application.widget.RoundTurnButton) bindings[2], (androidx.appcompat.widget.AppCompatCheckBox) bindings[1], (com.simple.music.application.widget.RoundTurnButton) bindings[3]);
        // Slot 0 is the root. Its tag is cleared, and setRootTag stores this binding on it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
            // Stays true from construction until the first executeBindings call.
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
