/*
 * Builds the multi-action dialog binding. The public constructor has mapBindings fill a ten-slot
 * array from viewIds, and the private constructor casts slots 1 to 9 into
 * DialogMultipleMoreBinding's fields, keeps slot 0 as rootLayout and marks the binding dirty.
 * Afterwards dirtyFlags is the only state that changes: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reads it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import play.mp3.free.music.player.R;

public class DialogMultipleMoreBindingImpl extends DialogMultipleMoreBinding {

    /**
     * Slots 1 to 9 follow the layout from the image down to the cancel label, and slot 0 is left
     * for the root.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.image, 1);
        viewIds.put(R.id.titleText, 2);
        viewIds.put(R.id.numberText, 3);
        viewIds.put(R.id.playLayout, 4);
        viewIds.put(R.id.nextSongLayout, 5);
        viewIds.put(R.id.renameLayout, 6);
        viewIds.put(R.id.shareLayout, 7);
        viewIds.put(R.id.deleteLayout, 8);
        viewIds.put(R.id.cancelText, 9);
    }

    public final LinearLayout rootLayout;
    /**
     * Starts at -1, so hasPendingBindings is true even before invalidateAll runs; after that the
     * flag switches between 1 and 0.
     */
    public long dirtyFlags = -1;

    public DialogMultipleMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 is the root plus the nine mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIds));
    }

    // bindings holds the mapped views, index 0 being the root layout
    private DialogMultipleMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must be a CircleImageView and slots 4 to 8 LinearLayouts, or the cast throws when
        // the dialog binds.
        super(bindingComponent, root, 0, (TextView) bindings[9], (LinearLayout) bindings[8], (CircleImageView) bindings[1], (LinearLayout) bindings[5], (TextView) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[6], (LinearLayout) bindings[7], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // true while bindings are pending
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // clears the pending bindings
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    // marks all bindings dirty and requests a rebind
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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
