package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lijiankun24.shadowlayout.ShadowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentPlayerBinding extends ViewDataBinding
{

    public final CircleImageView imageThumb;
    public final ShadowLayout shadowLayout;

    public FragmentPlayerBinding(Object obj, View view, int i, CircleImageView circleimageview, ShadowLayout shadowlayout)
    {
        super(obj, view, i);
        imageThumb = circleimageview;
        shadowLayout = shadowlayout;
    }
}
