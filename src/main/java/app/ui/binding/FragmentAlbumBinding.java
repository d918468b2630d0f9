package app.ui.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the list and the scroll view around it. Both are final and assigned after the base
 * constructor.
 */
public abstract class FragmentAlbumBinding extends ViewDataBinding {
  public final RecyclerView list;
  public final NestedScrollView scrollView;

  /**
   * The first three arguments are required to fulfill the contract of
   * {@link ViewDataBinding}'s constructor. The subsequence ones are views that will be bound by this
   * binding.
   */
  public FragmentAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.scrollView = scrollView;
  }
}
