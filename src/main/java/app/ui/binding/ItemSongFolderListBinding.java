/*
 * Keeps the duration text, wave image, circular thumbnail and title text of a song item in a
 * folder list so callers reach them through the binding. The subclass supplies them, along with an
 * item_more image, in the constructor's parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemSongFolderListBinding extends ViewDataBinding
{

    public final TextView durationAndSingleText;
    public final ImageView playWaveImage;
    public final CircleImageView thumbImage;
    public final TextView titleText;

    public ItemSongFolderListBinding(Object bindingComponent, View root, int localFieldCount, TextView durationAndSingleText, ImageView itemMore, ImageView playWaveImage, CircleImageView thumbImage, TextView titleText)
    {
        super(bindingComponent, root, localFieldCount);
        this.durationAndSingleText = durationAndSingleText;
        this.playWaveImage = playWaveImage;
        this.thumbImage = thumbImage;
        this.titleText = titleText;
    }
}
