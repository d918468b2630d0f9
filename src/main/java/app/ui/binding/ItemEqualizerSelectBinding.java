package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the row's label and indicatorView. indicatorView is typed as a plain View, so any view
 * class fits; both are final.
 */
public abstract class ItemEqualizerSelectBinding extends ViewDataBinding {
  public final View indicatorView;
  public final TextView text;

  /**
   * The first three arguments are required to fulfill the contract of
   * {@link ViewDataBinding}'s constructor. The subsequence ones are views that will be bound by this
   * binding.
   */
  public ItemEqualizerSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View indicatorView, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorView = indicatorView;
    this.text = text;
  }
}
