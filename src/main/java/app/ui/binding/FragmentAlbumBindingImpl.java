/*
 * Binds a scrolling list layout made of a NestedScrollView root and a RecyclerView. mapBindings
 * returns two slots, the root at 0 and the list at 1, and the constructor passes both to the
 * parent. There are no data expressions, so the binding only tracks whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import play.mp3.free.music.player.R;

public class FragmentAlbumBindingImpl extends FragmentAlbumBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.list, 1);
  }

  // Pending binding changes; non-zero means a rebind is due.
  public long dirtyFlags = -1L;

  public FragmentAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 2 covers slot 0 for the root and slot 1 for R.id.list.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private FragmentAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (RecyclerView) bindings[1],
        (NestedScrollView) bindings[0]);
    // The root is the NestedScrollView itself, so its tag is cleared through the parent's
    // scrollView field. super has already set that field by this point.
    this.scrollView.setTag(null);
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every change, so nothing observed can mark the binding dirty.
    return false;
  }
}
