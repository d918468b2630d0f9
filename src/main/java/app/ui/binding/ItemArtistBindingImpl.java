/*
 * Binds an artist item layout whose root is a FrameLayout. Views found by id go into a slot array,
 * the base class keeps the title and thumbnail, and a dirty flag tracks pending work.
 * invalidateAll sets the flag and requests a rebind, executeBindings resets it to 0, and
 * hasPendingBindings reports whether it is non-zero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import play.mp3.free.music.player.R;

public class ItemArtistBindingImpl extends ItemArtistBinding {


    /**
     * Three ids plus the root at slot 0 give the array length of 4 passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.thumbImage, 1);
        sViewsWithIds.put(R.id.text, 2);
        sViewsWithIds.put(R.id.more, 3);
    }

    public final FrameLayout rootFrame;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending before invalidateAll
     * runs.
     */
    public long mDirtyFlags = -1;

    public ItemArtistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // bindings holds the mapped views, index 0 being the root frame
    private ItemArtistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the base constructor's order: slot 3 (R.id.more) comes first,
        // slot 2 (R.id.text) becomes titleText, and slot 1 becomes the thumbnail.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[2], (CircleImageView) bindings[1]);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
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
        // Reports any variable id as handled and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
