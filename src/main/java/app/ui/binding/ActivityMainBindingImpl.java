/*
 * Builds the main screen binding from an inflated LinearLayout root. sViewsWithIds gives seventeen
 * view ids the slots 1 to 17, and mapBindings fills an 18-slot array with the root in slot 0. The
 * private constructor casts each slot to the type the base constructor expects. The only state is
 * dirtyFlags, which invalidateAll raises to 1 and executeBindings drops to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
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

import play.mp3.free.music.player.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers differ from the base constructor's order: viewPager is slot 1, while the bottom
    // buttons are 13 to 17. The ids use the exact names in the layout, such as rg_main.
    sViewsWithIds.put(R.id.viewPager, 1);
    sViewsWithIds.put(R.id.toolBarLayout, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.settingImage, 4);
    sViewsWithIds.put(R.id.titleText, 5);
    sViewsWithIds.put(R.id.searchImage, 6);
    sViewsWithIds.put(R.id.playAllLayout, 7);
    sViewsWithIds.put(R.id.numberText, 8);
    sViewsWithIds.put(R.id.createNewPlayListLayout, 9);
    sViewsWithIds.put(R.id.bottomLayout, 10);
    sViewsWithIds.put(R.id.playerSmallView, 11);
    sViewsWithIds.put(R.id.rg_main, 12);
    sViewsWithIds.put(R.id.bottom1, 13);
    sViewsWithIds.put(R.id.bottom2, 14);
    sViewsWithIds.put(R.id.bottom3, 15);
    sViewsWithIds.put(R.id.bottom4, 16);
    sViewsWithIds.put(R.id.bottom5, 17);
  }

  // Pending binding changes; non-zero means a rebind is due.
  public long dirtyFlags = -1L;

  // views
  public final LinearLayout rootLayout;

  public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 18 covers the seventeen mapped ids plus the root in slot 0, and it must grow with the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
  }

  private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order is the base constructor's. The five RadioButtons from slots 13 to 17 come
    // first, then bottomLayout (10), createNewPlayListLayout (9) and numberText (8), and so on
    // down to viewPager from slot 1 last. A mismatched slot fails its cast with
    // ClassCastException.
    super(bindingComponent, root, 0,
        (RadioButton) bindings[13],
        (RadioButton) bindings[14],
        (RadioButton) bindings[15],
        (RadioButton) bindings[16],
        (RadioButton) bindings[17],
        (FrameLayout) bindings[10],
        (LinearLayout) bindings[9],
        (TextView) bindings[8],
        (LinearLayout) bindings[7],
        (PlayerSmallView) bindings[11],
        (RadioGroup) bindings[12],
        (ImageView) bindings[6],
        (ImageView) bindings[4],
        (TextView) bindings[5],
        (LinearLayout) bindings[2],
        (Toolbar) bindings[3],
        (ViewPager) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's mapping tag before setRootTag stores the binding there.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves dirtyFlags at 1, so hasPendingBindings reports true until the requested rebind runs
    // executeBindings.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts every variable id without storing the value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
