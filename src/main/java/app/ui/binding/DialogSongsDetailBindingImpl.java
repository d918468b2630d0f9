/*
 * Binds a detail dialog layout: a ShadowLayout, a circular thumbnail, two text views, an ImageView
 * and a cancel text. The views go into a seven-slot array and are passed to the parent as typed
 * fields. Nothing is bound to data, so the dirty flag only records whether a rebind is pending. It
 * is set on construction and cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lijiankun24.shadowlayout.ShadowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import play.mp3.free.music.player.R;

public class DialogSongsDetailBindingImpl extends DialogSongsDetailBinding {
  /**
   * Slot 1 holds sl_oval and slot 6 holds cancelText. Slot 0 stays free for the root LinearLayout.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sl_oval, 1);
    sViewsWithIds.put(R.id.thumbImage, 2);
    sViewsWithIds.put(R.id.titleText, 3);
    sViewsWithIds.put(R.id.artistNameText, 4);
    sViewsWithIds.put(R.id.jumpArtistsDetail, 5);
    sViewsWithIds.put(R.id.cancelText, 6);
  }

  // Pending binding changes; non-zero means a rebind is due.
  public long dirtyFlags = -1L;

  // views
  public final LinearLayout rootLayout;

  public DialogSongsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private DialogSongsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type the parent field expects. artistNameText is the first
    // parameter, so bindings[4] leads.
    super(bindingComponent, root, 0,
        (TextView) bindings[4],
        (TextView) bindings[6],
        (ImageView) bindings[5],
        (ShadowLayout) bindings[1],
        (CircleImageView) bindings[2],
        (TextView) bindings[3]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's tag now that mapping is done. setRootTag then stores this binding on the
    // root, so the binding can be looked up from the view.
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
    // requestRebind schedules the pass that calls executeBindings, which sets the flag back to 0.
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever triggers a rebind.
    return false;
  }
}
