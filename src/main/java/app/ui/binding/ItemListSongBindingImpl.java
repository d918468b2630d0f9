/*
 * Binds a song item inside a CardView. Five ids are mapped into slots 1 to 5 and passed to the
 * base class in its parameter order, and the card from slot 0 becomes rootLayout. dirtyFlags
 * records pending work: invalidateAll sets it to 1 and requests a rebind, and executeBindings sets
 * it to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import play.mp3.free.music.player.R;

public class ItemListSongBindingImpl extends ItemListSongBinding {

	public static final SparseIntArray sViewsWithIds;

	static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbImage, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.durationAndSingleText, 3);
        sViewsWithIds.put(R.id.playWaveImage, 4);
        sViewsWithIds.put(R.id.item_more, 5);
    }

	public long dirtyFlags = -1L;

    public final CardView rootLayout;

	public ItemListSongBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
			View root) {
		// Six slots cover the five mapped ids plus the root card.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
	}

	private ItemListSongBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
			View root, Object[] bindings) {
		// Slots are reordered: slot 3 (durationAndSingleText) feeds durationText, slot 5
		// (item_more) the second argument, slot 4 the wave image, slot 1 the thumbnail, and slot 2
		// the title.
		super(bindingComponent, root, 0, (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[4], (de.hdodenhof.circleimageview.CircleImageView) bindings[1], (android.widget.TextView) bindings[2]);
        this.rootLayout = (androidx.cardview.widget.CardView) bindings[0];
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
		// Reports any variable as handled without keeping it.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
