package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes the folder row's name, path and count texts as final fields, set once from the impl's
 * mapped views.
 */
public abstract class ItemFolderListBinding extends ViewDataBinding {
  public final TextView nameText;
  public final TextView numberText;
  public final TextView pathText;

  /**
   * The first three arguments are required to fulfill the contract of
   * {@link ViewDataBinding}'s constructor. The subsequence ones are views that will be bound by this
   * binding.
   */
  public ItemFolderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView numberText, TextView pathText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.numberText = numberText;
    this.pathText = pathText;
  }
}
