/*
 * Creates the folder detail binding from a FrameLayout root. sViewsWithIds gives seven view ids
 * the slots 1 to 7. mapBindings fills an 8-slot array with the root in slot 0, and the constructor
 * casts each slot for the base class and keeps the root as rootFrame. Bindings carry no variables,
 * so the dirty flag alone decides hasPendingBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.music.application.view.PlayerSmallView;

import play.mp3.free.music.player.R;

public class ActivityFolderDetailBindingImpl extends ActivityFolderDetailBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.title_text, 2);
    sViewsWithIds.put(R.id.play_all_layout, 3);
    // The play icon takes slot 4 and is cast to ImageView in the constructor.
    sViewsWithIds.put(R.id.play, 4);
    sViewsWithIds.put(R.id.number_text, 5);
    sViewsWithIds.put(R.id.list, 6);
    sViewsWithIds.put(R.id.player_small_view, 7);
  }

  // Pending binding changes; non-zero means a rebind is due.
  public long dirtyFlags = -1L;

  // views
  public final FrameLayout rootFrame;

  public ActivityFolderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ActivityFolderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order: the list from slot 6 comes first and the
    // toolbar from slot 1 comes last. A slot holding the wrong view type throws
    // ClassCastException.
    super(bindingComponent, root, 0,
        (RecyclerView) bindings[6],
        (TextView) bindings[5],
        (ImageView) bindings[4],
        (LinearLayout) bindings[3],
        (PlayerSmallView) bindings[7],
        (TextView) bindings[2],
        (Toolbar) bindings[1]);
    this.rootFrame = (FrameLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root, before setRootTag stores this binding
    // on it.
    this.rootFrame.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind, whose executeBindings call resets it to 0.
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
    // Every variable is accepted and its value ignored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field change ever asks for a rebind.
    return false;
  }
}
