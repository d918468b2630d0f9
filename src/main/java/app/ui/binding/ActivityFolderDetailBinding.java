package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.music.application.view.PlayerSmallView;

/**
 * Holds the folder detail views, set once and never reassigned.
 */
public abstract class ActivityFolderDetailBinding extends ViewDataBinding {
  public final RecyclerView list;
  public final TextView numberText;
  public final LinearLayout playAllLayout;
  public final PlayerSmallView playerSmallView;
  public final TextView titleText;
  public final Toolbar toolbar;

  /**
   * The first three arguments are required to fulfill the contract of
   * {@link ViewDataBinding}'s constructor. The subsequence ones are views that will be bound by this
   * binding.
   */
  public ActivityFolderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, TextView numberText, ImageView play, LinearLayout playAllLayout,
      PlayerSmallView playerSmallView, TextView titleText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    // Views are stored by name, so what matters to a subclass is the argument position, not the
    // slot number.
    this.list = list;
    this.numberText = numberText;
    this.playAllLayout = playAllLayout;
    this.playerSmallView = playerSmallView;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }
}
