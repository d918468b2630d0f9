/*
 * Creates the choose-playlist dialog binding. mapBindings places the root LinearLayout in slot 0
 * and the list and cancel label in slots 1 and 2. The private constructor casts them into the
 * superclass fields and then marks the binding dirty. dirtyFlags moves from -1 to 1 in the
 * constructor, and then to 0 each time executeBindings runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import play.mp3.free.music.player.R;

public class DialogChoosePlayListBindingImpl extends DialogChoosePlayListBinding
{
    // View ids mapped to their slot in the bindings array
    public static final SparseIntArray viewIdIndexes;

    static
    {
        viewIdIndexes = new android.util.SparseIntArray();
        viewIdIndexes.put(R.id.list, 1);
        viewIdIndexes.put(R.id.cancelText, 2);
    }


    /**
     * Declared without an initializer, so it reads 0 until the constructor assigns -1 after super
     * returns.
     */
    public long dirtyFlags;
    public final LinearLayout rootLayout;

    public DialogChoosePlayListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root)
    {
        // 3 slots: the root, the list at 1 and the cancel label at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndexes));
    }

    private DialogChoosePlayListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slot 2 is passed before slot 1 because the superclass takes the cancel label first.
        super(bindingComponent, root, 0, (TextView)bindings[2], (RecyclerView)bindings[1]);
        dirtyFlags = -1L;
        rootLayout = (LinearLayout)bindings[0];
        rootLayout.setTag(null);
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
