package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogChoosePlayListBinding extends ViewDataBinding
{

    public final TextView cancelText;
    public final RecyclerView list;

    public DialogChoosePlayListBinding(Object obj, View view, int i, TextView textview, RecyclerView recyclerview)
    {
        super(obj, view, i);
        cancelText = textview;
        list = recyclerview;
    }
}
