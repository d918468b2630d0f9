/*
 * Holds the single image view of a gallery theme item so callers reach it through the binding. The
 * subclass supplies the view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemGalleryThemeListBinding extends ViewDataBinding {

	public final ImageView image;

	public ItemGalleryThemeListBinding(Object _bindingComponent, View _root,
			int _localFieldCount, ImageView image) {
		super(_bindingComponent, _root, _localFieldCount);
		this.image = image;
	}
}
