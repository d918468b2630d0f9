package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemPlaySongQueueLayoutBinding extends ViewDataBinding {

	public final ImageView iconImage;
	public final LinearLayout infoLayout;
	public final ImageView statusImage;
	public final TextView labelText;

	public ItemPlaySongQueueLayoutBinding(Object _bindingComponent, View _root,
			int _localFieldCount, ImageView iconImage,
			LinearLayout infoLayout, ImageView playWaveImage,
			ImageView removeImage, TextView singerNameText, TextView labelText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.iconImage = iconImage;
		this.infoLayout = infoLayout;
		this.statusImage = playWaveImage;
		this.labelText = labelText;
	}
}
