/*
 * Builds the dialog binding in one pass over the inflated view tree. Each view with an id goes
 * into a slot of an array, and the slots are handed to the abstract parent as typed fields. The
 * layout has no variables or observed fields, so the dirty flag is the only state. Construction
 * marks the binding dirty and schedules a rebind, and executeBindings clears the flag without
 * touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import play.mp3.free.music.player.R;

public class DialogSongMoreBindingImpl extends DialogSongMoreBinding {
  /**
   * Maps each layout view id to its slot in the array that mapBindings returns. Slot 0 is kept for
   * the root, so the ids take slots 1 to 12.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.thumbImage, 1);
    sViewsWithIds.put(R.id.titleText, 2);
    sViewsWithIds.put(R.id.subtitleText, 3);
    sViewsWithIds.put(R.id.nextSongLayout, 4);
    sViewsWithIds.put(R.id.addToPlayingLayout, 5);
    sViewsWithIds.put(R.id.removePlayingLayout, 6);
    sViewsWithIds.put(R.id.removePlayListText, 7);
    sViewsWithIds.put(R.id.ringtoneLayout, 8);
    sViewsWithIds.put(R.id.detailLayout, 9);
    sViewsWithIds.put(R.id.shareLayout, 10);
    sViewsWithIds.put(R.id.deleteLayout, 11);
    sViewsWithIds.put(R.id.cancelText, 12);
  }

  // Pending binding changes; non-zero means a rebind is due.
  public long dirtyFlags = -1L;

  // views
  public final LinearLayout rootLayout;

  public DialogSongMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Asks for 13 slots: the root plus the 12 mapped ids. For example, R.id.thumbImage maps to 1,
    // so bindings[1] is cast to CircleImageView and becomes thumbImage.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private DialogSongMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are passed in the parent's parameter order, not slot order. addToPlayingLayout
    // comes first, so bindings[5] is passed first. A view of a different type throws
    // ClassCastException at its cast.
    super(bindingComponent, root, 0,
        (LinearLayout) bindings[5],
        (TextView) bindings[12],
        (LinearLayout) bindings[11],
        (LinearLayout) bindings[9],
        (LinearLayout) bindings[4],
        (TextView) bindings[7],
        (LinearLayout) bindings[6],
        (LinearLayout) bindings[8],
        (LinearLayout) bindings[10],
        (TextView) bindings[3],
        (CircleImageView) bindings[1],
        (TextView) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    // The root's tag is only needed while mapping, so it is cleared here. setRootTag then records
    // this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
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
    // Reports success for any variable id without storing the value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
