/*
 * Binds a playlist choice item inside a CardView. mapBindings fills a seven-slot array; the base
 * class keeps the three images, two texts and the image button; and the root card's tag is
 * cleared. dirtyFlags is the only state: invalidateAll sets it and requests a rebind,
 * executeBindings resets it, and hasPendingBindings reads it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import play.mp3.free.music.player.R;

public class ItemChoosePlayListBindingImpl extends ItemChoosePlayListBinding {
  /**
   * Six ids take slots 1 to 6 and slot 0 holds the root card, hence the length of 7 passed to
   * mapBindings.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image1, 1);
    sViewsWithIds.put(R.id.image2, 2);
    sViewsWithIds.put(R.id.image3, 3);
    sViewsWithIds.put(R.id.nameText, 4);
    sViewsWithIds.put(R.id.numberText, 5);
    sViewsWithIds.put(R.id.selectedImage, 6);
  }

  // Pending binding changes; non-zero means a rebind is due.
  public long dirtyFlags = -1L;

  // views
  public final CardView rootCard;

  public ItemChoosePlayListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ItemChoosePlayListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Here the slot order matches the parameter order, so each id's slot number equals its
    // argument position.
    super(bindingComponent, root, 0,
        (ImageView) bindings[1],
        (ImageView) bindings[2],
        (ImageView) bindings[3],
        (TextView) bindings[4],
        (TextView) bindings[5],
        (ImageButton) bindings[6]);
    this.rootCard = (CardView) bindings[0];
    this.rootCard.setTag(null);
    // Clearing the tag first and then calling setRootTag leaves the root tagged with this binding.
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
    // Accepts any variable id without storing it.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every field, so no field change requests a rebind.
    return false;
  }
}
