/*
 * Builds the theme picker binding. sViewsWithIds assigns the slots 1 to 8 to view ids, mapBindings
 * collects those views and the root into a 9-slot array, and the private constructor casts them
 * for the base class. executeBindings zeroes dirtyFlags, invalidateAll sets it to 1 and requests a
 * rebind, and hasPendingBindings reads it under the same lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import play.mp3.free.music.player.R;

public class ActivityChangeThemeBindingImpl extends ActivityChangeThemeBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // title_text takes slot 2 and list takes slot 3. The constructor passes slot 3 on as itemList.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.title_text, 2);
    sViewsWithIds.put(R.id.list, 3);
    sViewsWithIds.put(R.id.theme_name, 4);
    sViewsWithIds.put(R.id.point_pink, 5);
    sViewsWithIds.put(R.id.point_blue, 6);
    sViewsWithIds.put(R.id.point_green, 7);
    sViewsWithIds.put(R.id.useBtn, 8);
  }

  // Pending binding changes; non-zero means a rebind is due.
  public long dirtyFlags = -1L;

  public ActivityChangeThemeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private ActivityChangeThemeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root in slot 0 is passed as contentLayout, so the inflated layout's root must be a
    // LinearLayout or the cast throws.
    super(bindingComponent, root, 0,
        (RecyclerView) bindings[3],
        (CircleImageView) bindings[6],
        (CircleImageView) bindings[7],
        (CircleImageView) bindings[5],
        (LinearLayout) bindings[0],
        (TextView) bindings[4],
        (TextView) bindings[2],
        (Toolbar) bindings[1],
        (TextView) bindings[8]);
    // contentLayout is the root here, so this clears the root's mapping tag before setRootTag
    // stores the binding on it.
    this.contentLayout.setTag(null);
    setRootTag(root);
    // The flag becomes 1 and a rebind pass is requested.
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
    // Reports any variable as accepted without storing it.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
