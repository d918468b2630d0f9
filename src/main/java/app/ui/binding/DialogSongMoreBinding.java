/*
 * Declares typed references to the views of a dialog layout: one CircleImageView thumbnail, four
 * TextViews and seven LinearLayout rows. A concrete subclass finds these views in the inflated
 * tree and passes them up through the constructor. Each field is final, so the references stay
 * fixed for the life of the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class DialogSongMoreBinding extends ViewDataBinding {
  public final LinearLayout addToPlayingLayout;
  public final TextView cancelText;
  public final LinearLayout deleteLayout;
  public final LinearLayout detailLayout;
  public final LinearLayout nextSongLayout;
  public final TextView removePlayListText;
  public final LinearLayout removePlayingLayout;
  public final LinearLayout ringtoneLayout;
  public final LinearLayout shareLayout;
  public final TextView subtitleText;
  public final CircleImageView thumbImage;
  public final TextView titleText;

  /**
   * The first three arguments are required to fulfill the contract of
   * {@link ViewDataBinding}'s constructor. The subsequence ones are views that will be bound by this
   * binding.
   */
  public DialogSongMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addToPlayingLayout, TextView cancelText, LinearLayout deleteLayout,
      LinearLayout detailLayout, LinearLayout nextSongLayout, TextView removePlayListText,
      LinearLayout removePlayingLayout, LinearLayout ringtoneLayout, LinearLayout shareLayout,
      TextView subtitleText, CircleImageView thumbImage, TextView titleText) {
    // Java requires the super call first, so ViewDataBinding is set up before any view field is
    // assigned. The fields are final, so this constructor is the only place they can be set.
    super(_bindingComponent, _root, _localFieldCount);
    this.addToPlayingLayout = addToPlayingLayout;
    this.cancelText = cancelText;
    this.deleteLayout = deleteLayout;
    this.detailLayout = detailLayout;
    this.nextSongLayout = nextSongLayout;
    this.removePlayListText = removePlayListText;
    this.removePlayingLayout = removePlayingLayout;
    this.ringtoneLayout = ringtoneLayout;
    this.shareLayout = shareLayout;
    this.subtitleText = subtitleText;
    this.thumbImage = thumbImage;
    this.titleText = titleText;
  }
}
