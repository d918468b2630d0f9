/*
 * Holds the playlist detail screen's views as final fields: three image views, the song list, the
 * count text, the play-all row, the mini player and the toolbar. The Impl subclass finds and casts
 * these views. This constructor then passes the contract arguments to ViewDataBinding and stores
 * each view once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.music.application.view.PlayerSmallView;

public abstract class ActivityPlayListDetailBinding extends ViewDataBinding {
  /**
   * image1View to image3View are three separate image views, filled from slots 2 to 4 by the Impl
   * class.
   */
  public final ImageView image1View;
  public final ImageView image2View;
  public final ImageView image3View;
  public final RecyclerView list;
  public final TextView numberText;
  public final LinearLayout playAllLayout;
  public final PlayerSmallView playerSmallView;
  public final Toolbar toolbar;

  /**
   * The first three arguments are required to fulfill the contract of
   * {@link ViewDataBinding}'s constructor. The subsequence ones are views that will be bound by this
   * binding.
   */
  public ActivityPlayListDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image1View, ImageView image2View, ImageView image3View, RecyclerView list,
      TextView numberText, LinearLayout playAllLayout, PlayerSmallView playerSmallView,
      Toolbar toolbar) {
    // The subclass passes 0 as localFieldCount, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.image1View = image1View;
    this.image2View = image2View;
    this.image3View = image3View;
    this.list = list;
    this.numberText = numberText;
    this.playAllLayout = playAllLayout;
    this.playerSmallView = playerSmallView;
    this.toolbar = toolbar;
  }
}
