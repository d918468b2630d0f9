/*
 * Abstract base for a header layout binding. It forwards the binding component, root and local
 * field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderListBinding extends ViewDataBinding {


    public HeaderListBinding(Object bindingComponent, View root, int localFieldCount, ImageView create, ImageView play) {
        super(bindingComponent, root, localFieldCount);

    }
}
