/*
 * Abstract data binding for the small player bar, exposing its title, artist, thumbnail, favourite
 * and play/pause views as public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class PlayerSmallBinding extends ViewDataBinding {

	public final TextView artistText;
	public final ImageView btnPlayPauseSmall;
	public final ImageView favoriteImage;
	public final CircleImageView imgThumb;
	public final TextView titleText;

	/**
	 * Stores each view found by the subclass after ViewDataBinding has been given the component,
	 * root and local field count.
	 */
	public PlayerSmallBinding(Object bindingComponent, View root, int localFieldCount, TextView artistText, ImageView btnPlayPauseSmall, ImageView favoriteImage, CircleImageView imgThumb, TextView titleText) {
		super(bindingComponent, root, localFieldCount);
		this.artistText = artistText;
		this.btnPlayPauseSmall = btnPlayPauseSmall;
		this.favoriteImage = favoriteImage;
		this.imgThumb = imgThumb;
		this.titleText = titleText;
	}
}
