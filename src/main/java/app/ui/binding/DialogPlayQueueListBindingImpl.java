/*
 * Creates the play-queue dialog binding. mapBindings collects the root LinearLayout, the list and
 * the cancel label into three slots, and the private constructor casts them into the superclass
 * fields and marks the binding dirty. mDirtyFlags is the only mutable state, and setVariable
 * stores nothing, so a rebind leaves the views unchanged.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import play.mp3.free.music.player.R;

public class DialogPlayQueueListBindingImpl extends DialogPlayQueueListBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.list, 1);
        sViewsWithIds.put(R.id.cancelText, 2);
    }

    public final LinearLayout rootLayout;
    /**
     * Starts at -1, then holds 1 after invalidateAll and 0 after executeBindings, each change made
     * under the instance lock.
     */
    public long mDirtyFlags = -1;

    public DialogPlayQueueListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root, the list at 1 and the cancel label at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // bindings holds the mapped views, index 0 being the root layout
    private DialogPlayQueueListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes first because the superclass takes cancelText before list.
        super(bindingComponent, root, 0, (TextView) bindings[2], (RecyclerView) bindings[1]);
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
