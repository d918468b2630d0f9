package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import play.mp3.free.music.player.R;

public class ListScrollBinding3 extends ListScrollBindingBase
{

    // View ids mapped to their slot in the bindings array
    public static final SparseIntArray viewIdIndexes;
    static
    {
        viewIdIndexes = new android.util.SparseIntArray();
        viewIdIndexes.put(R.id.list, 1);
    }

    public ListScrollBinding3(d.k.d_2 component, View view)
    {
        this(component, view, ViewDataBinding.a(component, view, 2, viewIdIndexes));
    }

    private ListScrollBinding3(d.k.d_2 component, View view, Object aobj[])
    {
        super(component, view, 0, (RecyclerView)aobj[1], (NestedScrollView)aobj[0]);
        dirtyFlags = -1L;
        scrollView.setTag(null);
        view.setTag(d.k.g.a.dataBinding, this);
        markDirty();
    }
    public long dirtyFlags;
    @Override
    public void a()
    {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean c()
    {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public void markDirty()
    {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        d();
    }
}
