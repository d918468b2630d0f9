/*
 * Creates the playlist detail binding from a LinearLayout root. sViewsWithIds assigns eight view
 * ids to the slots 1 to 8, mapBindings fills a 9-slot array from the view tree with the root at 0,
 * and the private constructor casts the slots for the base class. dirtyFlags, guarded by the
 * binding's own lock, is the only state behind hasPendingBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.music.application.view.PlayerSmallView;

import play.mp3.free.music.player.R;

public class ActivityPlayListDetailBindingImpl extends ActivityPlayListDetailBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The ids image1 to image3 take slots 2 to 4, which the constructor passes on as image1View to
    // image3View.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.image1, 2);
    sViewsWithIds.put(R.id.image2, 3);
    sViewsWithIds.put(R.id.image3, 4);
    sViewsWithIds.put(R.id.play_all_layout, 5);
    sViewsWithIds.put(R.id.number_text, 6);
    sViewsWithIds.put(R.id.list, 7);
    sViewsWithIds.put(R.id.player_small_view, 8);
  }

  // Pending binding changes; non-zero means a rebind is due.
  public long dirtyFlags = -1L;

  // views
  public final LinearLayout rootLayout;

  public ActivityPlayListDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 9 is the eight mapped ids plus the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private ActivityPlayListDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments run in the base constructor's order: the three images from slots 2 to 4, the list
    // from 7, the count from 6, the play-all row from 5, the mini player from 8 and the toolbar
    // from 1.
    super(bindingComponent, root, 0,
        (ImageView) bindings[2],
        (ImageView) bindings[3],
        (ImageView) bindings[4],
        (RecyclerView) bindings[7],
        (TextView) bindings[6],
        (LinearLayout) bindings[5],
        (PlayerSmallView) bindings[8],
        (Toolbar) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Removes the mapping tag from the root before setRootTag stores the binding on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // After this the flag is 1 and a rebind is requested, and executeBindings then sets the flag
    // to 0.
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
    // Any variable is accepted and its value dropped.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field changes never trigger a rebind.
    return false;
  }
}
