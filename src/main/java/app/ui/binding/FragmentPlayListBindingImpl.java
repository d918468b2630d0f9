/*
 * Binds a two-view list layout. mapBindings fills the root NestedScrollView into slot 0 and the
 * RecyclerView into slot 1, and both go to the parent. The layout has no variables, so dirtyFlags
 * only says whether a rebind is pending. It is set during construction and cleared when
 * executeBindings runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import play.mp3.free.music.player.R;

public class FragmentPlayListBindingImpl extends FragmentPlayListBinding
{

    // View ids mapped to their slot in the bindings array
    public static final SparseIntArray viewIdIndexes;
    static
    {
        viewIdIndexes = new android.util.SparseIntArray();
        viewIdIndexes.put(R.id.list, 1);
    }

    public FragmentPlayListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root)
    {
        // 2 covers slot 0 for the root and slot 1 for R.id.list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdIndexes));
    }

    private FragmentPlayListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, (RecyclerView)bindings[1], (NestedScrollView)bindings[0]);
        // dirtyFlags has no initializer, so it is set to all bits here, after super returns.
        // invalidateAll below then replaces it with 1.
        dirtyFlags = -1L;
        // scrollView is the root passed from bindings[0], so this clears the root's mapping tag.
        scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public long dirtyFlags;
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
        // Schedules the pass that calls executeBindings, which sets the flag back to 0.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // Reports success for any variable id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}
