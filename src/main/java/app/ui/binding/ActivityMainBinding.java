/*
 * Holds the main screen's views as final fields: five bottom RadioButtons, the rgMain RadioGroup,
 * the ViewPager, the toolbar row with its setting and search icons and title, the play-all and
 * new-playlist rows, and the mini player. The Impl subclass looks the views up and supplies them
 * through the constructor, which assigns each field once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.simple.music.application.view.PlayerSmallView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * The five bottom buttons come from slots 13 to 17 in the Impl class, in the same order as these
   * fields.
   */
  public final RadioButton bottom1;
  public final RadioButton bottom2;
  public final RadioButton bottom3;
  public final RadioButton bottom4;
  public final RadioButton bottom5;
  public final LinearLayout createNewPlayListLayout;
  public final LinearLayout playAllLayout;
  public final PlayerSmallView playerSmallView;
  public final RadioGroup rgMain;
  public final ImageView searchImage;
  public final ImageView settingImage;
  public final TextView titleText;
  public final LinearLayout toolBarLayout;
  public final Toolbar toolbar;
  /**
   * viewPager is the androidx viewpager widget, not ViewPager2.
   */
  public final ViewPager viewPager;

  /**
   * The first three arguments are required to fulfill the contract of
   * {@link ViewDataBinding}'s constructor. The subsequence ones are views that will be bound by this
   * binding.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton bottom1, RadioButton bottom2, RadioButton bottom3, RadioButton bottom4,
      RadioButton bottom5, FrameLayout bottomLayout, LinearLayout createNewPlayListLayout,
      TextView numberText, LinearLayout playAllLayout, PlayerSmallView playerSmallView,
      RadioGroup rgMain, ImageView searchImage, ImageView settingImage, TextView titleText,
      LinearLayout toolBarLayout, Toolbar toolbar, ViewPager viewPager) {
    // Passes the three contract arguments up. The subclass gives 0 observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom1 = bottom1;
    this.bottom2 = bottom2;
    this.bottom3 = bottom3;
    this.bottom4 = bottom4;
    this.bottom5 = bottom5;
    this.createNewPlayListLayout = createNewPlayListLayout;
    this.playAllLayout = playAllLayout;
    this.playerSmallView = playerSmallView;
    this.rgMain = rgMain;
    this.searchImage = searchImage;
    this.settingImage = settingImage;
    this.titleText = titleText;
    this.toolBarLayout = toolBarLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
}
