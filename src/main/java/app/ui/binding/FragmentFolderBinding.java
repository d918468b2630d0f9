/*
 * Holds a RecyclerView and a NestedScrollView. Both are passed in by a subclass and stored once,
 * after the ViewDataBinding constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentFolderBinding extends ViewDataBinding {

	public final RecyclerView list;
	public final NestedScrollView scrollView;

	public FragmentFolderBinding(Object _bindingComponent, View _root,
			int _localFieldCount, RecyclerView list,
			NestedScrollView scrollView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.list = list;
		this.scrollView = scrollView;
	}
}
