/*
 * Holds two RoundTurnButton controls and an AppCompatCheckBox. The subclass supplies them already
 * resolved, and the final fields are fixed once ViewDataBinding's constructor has run.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.simple.music.application.widget.RoundTurnButton;

public abstract class FragmentBassBinding extends ViewDataBinding {

	public final RoundTurnButton bassButton;
	public final AppCompatCheckBox checkBox;
	public final RoundTurnButton effectButton;

	public FragmentBassBinding(Object _bindingComponent, View _root,
			int _localFieldCount, RoundTurnButton bassButton,
			AppCompatCheckBox checkBox, RoundTurnButton effectButton) {
		super(_bindingComponent, _root, _localFieldCount);
		this.bassButton = bassButton;
		this.checkBox = checkBox;
		this.effectButton = effectButton;
	}
}
