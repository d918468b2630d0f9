/*
 * Creates the create-playlist dialog binding around a CardView root. mapBindings puts the root in
 * slot 0 and the title, input, cancel and create views in slots 1 to 4. The private constructor
 * casts those slots into the superclass's parameter order and marks the binding dirty. dirtyFlags
 * is the only mutable state, and setVariable stores nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import play.mp3.free.music.player.R;

public class DialogCreatePlayListBindingImpl extends DialogCreatePlayListBinding
{

    // View ids mapped to their slot in the bindings array
    public static final SparseIntArray viewIdIndexes;

    static
    {
        viewIdIndexes = new android.util.SparseIntArray();
        viewIdIndexes.put(R.id.titleText, 1);
        viewIdIndexes.put(R.id.inputEdit, 2);
        viewIdIndexes.put(R.id.cancelText, 3);
        viewIdIndexes.put(R.id.createText, 4);
    }


    public long dirtyFlags;
    public final CardView rootCard;

    public DialogCreatePlayListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root)
    {
        // 5 slots: the root card in slot 0 and ids 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndexes));
    }

    private DialogCreatePlayListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The id table orders the slots as title, input, cancel and create; this call reorders
        // them to cancel (3), create (4), input (2) and title (1).
        super(bindingComponent, root, 0, (TextView)bindings[3], (TextView)bindings[4], (EditText)bindings[2], (TextView)bindings[1]);
        dirtyFlags = -1L;
        // Slot 0 must be a CardView, since this dialog's root is cast to one.
        rootCard = (CardView)bindings[0];
        rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings()
    {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll()
    {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}
