/*
 * Gives callers the three images and the name and number texts of a playlist item. The subclass
 * passes these views, plus an image button between image3 and nameText, in the constructor's
 * parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemPlaylistListBinding extends ViewDataBinding
{

    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final TextView nameText;
    public final TextView numberText;

    public ItemPlaylistListBinding(Object bindingComponent, View root, int localFieldCount, ImageView image1, ImageView image2, ImageView image3, ImageButton moreImage, TextView nameText, TextView numberText)
    {
        super(bindingComponent, root, localFieldCount);
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.nameText = nameText;
        this.numberText = numberText;
    }
}
