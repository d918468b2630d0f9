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

    public DialogCreatePlayListBinding(Object obj, View view, int i, TextView textview, TextView textview1, EditText edittext, TextView textview2)
    {
        super(obj, view, i);
        cancelText = textview;
        createText = textview1;
        inputEdit = edittext;
    }
}
