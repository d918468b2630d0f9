package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Gives callers the three cover images, the name and count texts and the selection button of a
 * playlist choice row. All are final.
 */
public abstract class ItemChoosePlayListBinding extends ViewDataBinding {
  public final ImageView image1View;
  public final ImageView image2View;
  public final ImageView image3View;
  public final TextView nameTextView;
  public final TextView numberTextView;
  public final ImageButton selectedImageView;

  /**
   * The first three arguments are required to fulfill the contract of
   * {@link ViewDataBinding}'s constructor. The subsequence ones are views that will be bound by this
   * binding.
   */
  public ItemChoosePlayListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image1View, ImageView image2View, ImageView image3View, TextView nameTextView,
      TextView numberTextView, ImageButton selectedImageView) {
    // The base class takes only the component, root and field count; the views are stored here.
    super(_bindingComponent, _root, _localFieldCount);
    this.image1View = image1View;
    this.image2View = image2View;
    this.image3View = image3View;
    this.nameTextView = nameTextView;
    this.numberTextView = numberTextView;
    this.selectedImageView = selectedImageView;
  }
}
