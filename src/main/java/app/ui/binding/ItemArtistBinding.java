/*
 * Keeps references to the title text and circular thumbnail of an artist item layout, so callers
 * reach them directly from the binding. A subclass passes in the views it mapped.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemArtistBinding extends ViewDataBinding {
  public final TextView titleText;
  public final CircleImageView thumbImage;
  public ItemArtistBinding(Object bindingComponent, View root, int localFieldCount, ImageView more, TextView titleText, CircleImageView thumbImage) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.thumbImage = thumbImage;
  }
}
