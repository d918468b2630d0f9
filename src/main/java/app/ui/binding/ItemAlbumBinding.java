/*
 * Holds direct references to the thumbnail image and two text views of an album item layout, so
 * callers read them from the binding instead of searching the view tree. A subclass supplies the
 * views through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemAlbumBinding extends ViewDataBinding {
    public final ImageView imgThumb;
    public final TextView numberText;
    public final TextView titleText;

    public ItemAlbumBinding(Object bindingComponent, View root, int localFieldCount, ImageView imgThumb, ImageView moreImage, TextView numberText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.imgThumb = imgThumb;
        this.numberText = numberText;
        this.titleText = titleText;
    }
}
