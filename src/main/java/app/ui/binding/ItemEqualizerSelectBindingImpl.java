/*
 * Binds an equalizer choice item rooted in a LinearLayoutCompat. Its text and indicator views are
 * found by id and handed to the base class, and a dirty flag tracks pending rebinds. The
 * constructor ends with invalidateAll, so a new binding reports pending work until executeBindings
 * resets the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public class ItemEqualizerSelectBindingImpl extends ItemEqualizerSelectBinding {
  /**
   * Two ids plus the root at slot 0 explain the array length of 3.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(play.mp3.free.music.player.R.id.text, 1);
    sViewsWithIds.put(play.mp3.free.music.player.R.id.indicatorView, 2);
  }

  // Pending binding changes; non-zero means a rebind is due.
  public long dirtyFlags = -1L;

  // views
  public final LinearLayoutCompat rootLayout;

  public ItemEqualizerSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ItemEqualizerSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The indicator comes from slot 2 and is passed before the text from slot 1, matching the base
    // parameter order.
    super(bindingComponent, root, 0,
      (View) bindings[2],
      (TextView) bindings[1]);
    this.rootLayout = (LinearLayoutCompat) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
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
    // Returns true for any id and stores nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
