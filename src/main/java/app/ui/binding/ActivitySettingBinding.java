/*
 * Exposes the settings screen's toolbar and three card views as final public fields. The
 * constructor fills them once with views that ActivitySettingBindingImpl looks up by id, and its
 * parameter order fixes the order of that class's positional casts.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingBinding extends ViewDataBinding {

	public final CardView changeThemeLayout;
	public final CardView chooseTime;
	public final CardView shareLayout;
	public final Toolbar toolbar;

	public ActivitySettingBinding(Object _bindingComponent, View _root,
			int _localFieldCount, CardView changeThemeLayout,
			CardView chooseTime, CardView shareLayout, Toolbar toolbar) {
		super(_bindingComponent, _root, _localFieldCount);
		this.changeThemeLayout = changeThemeLayout;
		this.chooseTime = chooseTime;
		this.shareLayout = shareLayout;
		this.toolbar = toolbar;
	}
}
