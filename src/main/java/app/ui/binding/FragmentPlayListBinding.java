package app.ui.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentPlayListBinding extends ViewDataBinding
{

    public final RecyclerView list;
    public final NestedScrollView scrollView;

    public FragmentPlayListBinding(Object obj, View view, int i, RecyclerView recyclerview, NestedScrollView nestedscrollview)
    {
        super(obj, view, i);
        list = recyclerview;
        scrollView = nestedscrollview;
    }
}
