/*
 * Holds the choose-playlist dialog's cancel label and list in final public fields, assigned once
 * from views that DialogChoosePlayListBindingImpl resolves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogChoosePlayListBinding extends ViewDataBinding
{

    public final TextView cancelText;
    public final RecyclerView list;

    public DialogChoosePlayListBinding(Object bindingComponent, View root, int localFieldCount, TextView cancelText, RecyclerView list)
    {
        super(bindingComponent, root, localFieldCount);
        this.cancelText = cancelText;
        this.list = list;
    }
}
