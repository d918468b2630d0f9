/*
 * Builds the time-choice dialog binding. mapBindings collects the root LinearLayout and seven
 * id-mapped views into an eight-slot array. The private constructor casts slots 1 to 7 into
 * DialogChooseTimeBinding's fields and marks the binding dirty. Only dirtyFlags changes after
 * that, always under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import play.mp3.free.music.player.R;

public class DialogChooseTimeBindingImpl extends DialogChooseTimeBinding
{

    // View ids mapped to their slot in the bindings array
    public static final SparseIntArray viewIdIndexes;

    static
    {
        viewIdIndexes = new android.util.SparseIntArray();
        viewIdIndexes.put(R.id.noneButton, 1);
        viewIdIndexes.put(R.id.min10Button, 2);
        viewIdIndexes.put(R.id.min20Button, 3);
        viewIdIndexes.put(R.id.min30Button, 4);
        viewIdIndexes.put(R.id.min60Button, 5);
        viewIdIndexes.put(R.id.min90Button, 6);
        viewIdIndexes.put(R.id.cancelText, 7);
    }


    public long dirtyFlags;
    public final LinearLayout rootLayout;

    public DialogChooseTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root)
    {
        // 8 slots: the root in slot 0 and the seven ids numbered 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdIndexes));
    }

    private DialogChooseTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slot 7 becomes cancelText, slots 2 to 6 become the minute buttons in order and slot 1
        // becomes noneButton, so the slots follow the id table rather than the parameter order.
        super(bindingComponent, root, 0, (TextView)bindings[7], (RadioButton)bindings[2], (RadioButton)bindings[3], (RadioButton)bindings[4], (RadioButton)bindings[5], (RadioButton)bindings[6], (RadioButton)bindings[1]);
        // Assigned after super returns; the invalidateAll call below then overwrites it with 1.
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
            // Set before requestRebind is called, so the scheduled pass sees that work is pending.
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
