package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lijiankun24.shadowlayout.ShadowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed handles to the views of this dialog layout. All fields are final and assigned once, after
 * the base constructor returns.
 */
public abstract class DialogSongsDetailBinding extends ViewDataBinding {
  public final TextView artistNameText;
  public final TextView cancelText;
  public final ImageView jumpArtistsDetail;
  public final ShadowLayout slOval;
  public final CircleImageView thumbImage;
  public final TextView titleText;

  /**
   * The first three arguments are required to fulfill the contract of
   * {@link ViewDataBinding}'s constructor. The subsequence ones are views that will be bound by this
   * binding.
   */
  public DialogSongsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView artistNameText, TextView cancelText, ImageView jumpArtistsDetail,
      ShadowLayout slOval, CircleImageView thumbImage, TextView titleText) {
    // Must come first; the six view fields are null until it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.artistNameText = artistNameText;
    this.cancelText = cancelText;
    this.jumpArtistsDetail = jumpArtistsDetail;
    this.slOval = slOval;
    this.thumbImage = thumbImage;
    this.titleText = titleText;
  }
}
