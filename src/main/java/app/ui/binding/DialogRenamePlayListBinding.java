/*
 * Exposes the rename-playlist dialog's cancel label, text input and rename label as final public
 * fields, set once from views that DialogRenamePlayListBindingImpl resolves and passes in order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogRenamePlayListBinding extends ViewDataBinding {
  public final TextView cancelText;
  public final EditText inputEdit;
  public final TextView renameText;

  public DialogRenamePlayListBinding(Object bindingComponent, View root, int localFieldCount, TextView cancelText, EditText inputEdit, TextView renameText, TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.cancelText = cancelText;
    this.inputEdit = inputEdit;
    this.renameText = renameText;
  }
}
