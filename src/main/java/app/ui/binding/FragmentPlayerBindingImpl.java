/*
 * Binds a layout with a ConstraintLayout root, a ShadowLayout and a circular image. mapBindings
 * returns three slots that the constructor splits between the parent's typed fields and
 * rootLayout. There are no data expressions, so dirtyFlags only marks a pending rebind: set in the
 * constructor, cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lijiankun24.shadowlayout.ShadowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import play.mp3.free.music.player.R;

public class FragmentPlayerBindingImpl extends FragmentPlayerBinding
{

    // View ids mapped to their slot in the bindings array
    public static final SparseIntArray viewIdIndexes;

    static
    {
        viewIdIndexes = new android.util.SparseIntArray();
        // sl_oval takes slot 1 and img_thumb slot 2, leaving slot 0 for the root.
        viewIdIndexes.put(R.id.sl_oval, 1);
        viewIdIndexes.put(R.id.img_thumb, 2);
    }


    /**
     * Assigned in the constructor, after super returns. It is 1 once construction ends and 0 after
     * executeBindings.
     */
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    public FragmentPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndexes));
    }

    private FragmentPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The parent takes the image first, so bindings[2] is passed before bindings[1]. A view of
        // another type fails its cast with ClassCastException.
        super(bindingComponent, root, 0, (CircleImageView)bindings[2], (ShadowLayout)bindings[1]);
        dirtyFlags = -1L;
        rootLayout = (ConstraintLayout)bindings[0];
        // Clears the root's mapping tag. setRootTag then stores this binding on the root.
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
        // requestRebind schedules the pass that calls executeBindings.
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
        // No observed fields, so no change ever triggers a rebind.
        return false;
    }
}
