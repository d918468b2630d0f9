/*
 * Holds the typed views of a layout with a checkbox, a RecyclerView and five VerticalSeekBar
 * sliders. All are final and are set once from views the subclass has already resolved, after
 * ViewDataBinding's constructor runs. The slider fields follow the same order as the constructor
 * parameters, so a subclass must pass slider1 through slider5 in that order.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.music.application.widget.VerticalSeekBar;

public abstract class FragmentEqualizerBinding extends ViewDataBinding {

	public final AppCompatCheckBox checkBox;
	public final RecyclerView equalizerList;
	public final VerticalSeekBar slider1;
	public final VerticalSeekBar slider2;
	public final VerticalSeekBar slider3;
	public final VerticalSeekBar slider4;
	public final VerticalSeekBar slider5;

	public FragmentEqualizerBinding(Object _bindingComponent, View _root,
			int _localFieldCount, AppCompatCheckBox checkBox,
			RecyclerView equalizerList, VerticalSeekBar slider1,
			VerticalSeekBar slider2, VerticalSeekBar slider3,
			VerticalSeekBar slider4, VerticalSeekBar slider5) {
		super(_bindingComponent, _root, _localFieldCount);
		this.checkBox = checkBox;
		this.equalizerList = equalizerList;
		this.slider1 = slider1;
		this.slider2 = slider2;
		this.slider3 = slider3;
		this.slider4 = slider4;
		this.slider5 = slider5;
	}
}
