/*
 * Exposes the create-playlist dialog's cancel and create labels and its text input as final public
 * fields, set once by the constructor from views that DialogCreatePlayListBindingImpl passes in
 * order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogCreatePlayListBinding extends ViewDataBinding
{

    public final TextView cancelText;
    public final TextView createText;
    public final EditText inputEdit;

    public DialogCreatePlayListBinding(Object bindingComponent, View root, int localFieldCount, TextView cancelText, TextView createText, EditText inputEdit, TextView titleText)
    {
        super(bindingComponent, root, localFieldCount);
        this.cancelText = cancelText;
        this.createText = createText;
        this.inputEdit = inputEdit;
    }
}
