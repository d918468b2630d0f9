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

    public ItemPlaylistListBinding(Object obj, View view, int i, ImageView imageview, ImageView imageview1, ImageView imageview2, ImageButton imagebutton, TextView textview, TextView textview1)
    {
        super(obj, view, i);
        image1 = imageview;
        image2 = imageview1;
        image3 = imageview2;
        nameText = textview;
        numberText = textview1;
    }
}
