/*
 * Holds a CircleImageView and a ShadowLayout, each final and set once from views a subclass
 * resolved. The assignments happen after ViewDataBinding's constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lijiankun24.shadowlayout.ShadowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentPlayerBinding extends ViewDataBinding
{

    public final CircleImageView imageThumb;
    public final ShadowLayout shadowLayout;

    public FragmentPlayerBinding(Object bindingComponent, View root, int localFieldCount, CircleImageView imageThumb, ShadowLayout shadowLayout)
    {
        super(bindingComponent, root, localFieldCount);
        this.imageThumb = imageThumb;
        this.shadowLayout = shadowLayout;
    }
}
