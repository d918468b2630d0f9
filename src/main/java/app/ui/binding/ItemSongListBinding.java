package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemSongListBinding extends ViewDataBinding
{

    public final TextView durationAndSingleText;
    public final ImageView playWaveImage;
    public final CircleImageView thumbImage;
    public final TextView titleText;

    public ItemSongListBinding(Object obj, View view, int i, TextView textview, ImageView imageview, ImageView imageview1, CircleImageView circleimageview, TextView textview1)
    {
        super(obj, view, i);
        durationAndSingleText = textview;
        playWaveImage = imageview1;
        thumbImage = circleimageview;
        titleText = textview1;
    }
}
