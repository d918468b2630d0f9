/*
 * Holds the RecyclerView and NestedScrollView of a list layout. Both are final and set once in the
 * constructor, after ViewDataBinding's constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentPlayListBinding extends ViewDataBinding
{

    public final RecyclerView list;
    public final NestedScrollView scrollView;

    public FragmentPlayListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView list, NestedScrollView scrollView)
    {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.scrollView = scrollView;
    }
}
