/*
 * Builds the rename-playlist dialog binding around a CardView root. mapBindings fills five slots
 * from viewIds, and the private constructor casts slots 1 to 4 into DialogRenamePlayListBinding's
 * parameters, keeps slot 0 as rootCard and marks the binding dirty. dirtyFlags is the only state
 * that changes afterwards, always inside a block synchronized on the binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import play.mp3.free.music.player.R;

public class DialogRenamePlayListBindingImpl extends DialogRenamePlayListBinding{
    /**
     * Slots follow the layout: title 1, input 2, cancel 3, rename 4; slot 0 is left for the root
     * card.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.titleText, 1);
        viewIds.put(R.id.inputEdit, 2);
        viewIds.put(R.id.cancelText, 3);
        viewIds.put(R.id.renameText, 4);
    }

    public final CardView rootCard;
    public long dirtyFlags = -1;

    public DialogRenamePlayListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root card plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    // bindings holds the mapped views, index 0 being the root card
    private DialogRenamePlayListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders the slots to cancel (3), input (2), rename (4) and title (1) to match the
        // superclass parameters.
        super(bindingComponent, root, 0, (TextView) bindings[3], (EditText) bindings[2], (TextView) bindings[4], (TextView) bindings[1]);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        // Registers this binding as the root view's tag so the binding can be found from the view
        // later.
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
