/*
 * Concrete binding for the small player bar. mapBindings walks the root view into a six-slot
 * array, sViewsWithIds puts the five id-tagged views in slots 1 to 5, and slot 0 becomes the root
 * LinearLayout. No variables are bound, so mDirtyFlags is only a pending flag, set by
 * invalidateAll and cleared by executeBindings under the object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import play.mp3.free.music.player.R;

public class PlayerSmallBindingImpl extends PlayerSmallBinding {

	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.imgThumb, 1);
		sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.artistText, 3);
		sViewsWithIds.put(R.id.favoriteImage, 4);
		sViewsWithIds.put(R.id.btnPlayPauseSmall, 5);
	}

	public final LinearLayout rootLayout;
	/**
	 * Starts at -1 so the binding reads as pending until the constructor calls invalidateAll.
	 */
	public long mDirtyFlags = -1;

	public PlayerSmallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// 6 is root slot 0 plus the five mapped ids in slots 1 to 5.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
	}

	// bindings holds the mapped views, index 0 being the root layout
	private PlayerSmallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The casts follow the superclass parameter order (artistText, btnPlayPauseSmall,
		// favoriteImage, imgThumb, titleText), which takes slots 3, 5, 4, 1 and 2.
		super(bindingComponent, root, 0, (TextView) bindings[3], (ImageView) bindings[5], (ImageView) bindings[4], (CircleImageView) bindings[1], (TextView) bindings[2]);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	// true while bindings are pending
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}



	// marks all bindings dirty and requests a rebind
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1;
		}
		requestRebind();
	}

	// clears the pending bindings
	@Override
	public void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Every variable id is reported as accepted; nothing is stored.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The local field count is 0, so no field change is ever handled.
		return false;
	}
}
