/*
 * Exposes the drag handle, info layout, wave image and song name of a play queue item so callers
 * use them directly. The subclass supplies these, together with the remove image and singer text,
 * in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemPlaySongQueueLayoutBinding extends ViewDataBinding {

	public final ImageView handle;
	public final LinearLayout infoLayout;
	public final ImageView playWaveImage;
	public final TextView songNameText;

	public ItemPlaySongQueueLayoutBinding(Object _bindingComponent, View _root,
			int _localFieldCount, ImageView handle,
			LinearLayout infoLayout, ImageView playWaveImage,
			ImageView removeImage, TextView singerNameText, TextView songNameText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.handle = handle;
		this.infoLayout = infoLayout;
		this.playWaveImage = playWaveImage;
		this.songNameText = songNameText;
	}
}
