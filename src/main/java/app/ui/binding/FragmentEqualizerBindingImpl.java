/*
 * Builds the binding by mapping eight slots from the inflated tree: the root at 0 and seven views
 * with ids after it. These are passed to the parent as typed fields. Nothing is bound to data, so
 * construction only marks the binding dirty and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import play.mp3.free.music.player.R;

public class FragmentEqualizerBindingImpl extends FragmentEqualizerBinding {

	public static final SparseIntArray sViewsWithIds;

	static {
        sViewsWithIds = new SparseIntArray();
        // equalizerList is slot 1 and checkbox is slot 2, but the parent takes the checkbox first.
        // The super call therefore starts with bindings[2], then bindings[1], then sliders 3 to 7
        // in order.
        sViewsWithIds.put(R.id.equalizerList, 1);
        sViewsWithIds.put(R.id.checkbox, 2);
        sViewsWithIds.put(R.id.slider1, 3);
        sViewsWithIds.put(R.id.slider2, 4);
        sViewsWithIds.put(R.id.slider3, 5);
        sViewsWithIds.put(R.id.slider4, 6);
        sViewsWithIds.put(R.id.slider5, 7);
    }

	public long dirtyFlags = -1L;

    public final LinearLayout rootLayout;

	public FragmentEqualizerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
			View root) {
		// 8 covers index 0 for the root and indexes 1 to 7 from sViewsWithIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
	}

	private FragmentEqualizerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
			View root, Object[] bindings) {
		super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatCheckBox) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[1], (com.simple.music.application.widget.VerticalSeekBar) bindings[3], (com.simple.music.application.widget.VerticalSeekBar) bindings[4], (com.simple.music.application.widget.VerticalSeekBar) bindings[5], (com.simple.music.application.widget.VerticalSeekBar) bindings[6], (com.simple.music.application.widget.VerticalSeekBar) bindings[7]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag then records this binding on the root
        // view.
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
		// Reports success for any variable id and keeps nothing.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No field is observed, so changes never mark this binding dirty.
		return false;
	}
}
