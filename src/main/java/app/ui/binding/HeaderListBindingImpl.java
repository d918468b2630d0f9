/*
 * Binds a header layout with a FrameLayout root and two ImageViews. mapBindings fills three slots,
 * and the constructor passes the images to the parent and keeps the root as rootFrame. No data is
 * bound. mDirtyFlags is set to 1 on construction and reset to 0 by executeBindings, which is all
 * hasPendingBindings reports on.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import play.mp3.free.music.player.R;

public class HeaderListBindingImpl extends HeaderListBinding {


    /**
     * Created at declaration and filled by the static block. play gets slot 1 and create gets slot
     * 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.play, 1);
        sViewsWithIds.put(R.id.create, 2);
    }

    public final FrameLayout rootFrame;
    /**
     * Starts with all bits set, and becomes 1 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1;

    public HeaderListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root at 0 plus the two mapped images.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null,
                sViewsWithIds));
    }

    // bindings holds the mapped views, index 0 being the root frame
    private HeaderListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The create parameter comes first, so bindings[2] is passed before bindings[1].
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[1]);
        this.rootFrame = (FrameLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag records this binding on the root view.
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
        // The scheduled pass ends in executeBindings, which sets mDirtyFlags back to 0.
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
        // Reports success for any variable id without keeping the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
