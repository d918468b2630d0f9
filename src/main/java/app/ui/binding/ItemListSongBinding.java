/*
 * Keeps the duration text, wave image, circular thumbnail and title text of a song list item so
 * callers can reach them from the binding. The subclass hands the views over in the constructor's
 * parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemListSongBinding extends ViewDataBinding {

	public final TextView durationText;
	public final ImageView playWaveImage;
	public final CircleImageView thumbImage;
	public final TextView titleText;

	public ItemListSongBinding(Object _bindingComponent, View _root,
			int _localFieldCount, TextView durationText,
			ImageView itemMore, ImageView playWaveImage,
			CircleImageView thumbImage, TextView titleText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.durationText = durationText;
		this.playWaveImage = playWaveImage;
		this.thumbImage = thumbImage;
		this.titleText = titleText;
	}
}
