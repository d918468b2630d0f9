/*
 * Abstract binding for a three-image layout; the constructor forwards the component, root and
 * local field count to ViewDataBinding and stores none of the images.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class OverlappingImageBinding extends ViewDataBinding {
    public OverlappingImageBinding(Object bindingComponent, View root, int localFieldCount, ImageView image1, ImageView image2, ImageView image3) {
        super(bindingComponent, root, localFieldCount);
    }
}
