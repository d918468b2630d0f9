package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogChooseTimeBinding extends ViewDataBinding
{

    public final TextView cancelText;
    public final RadioButton min10Button;
    public final RadioButton min20Button;
    public final RadioButton min30Button;
    public final RadioButton min60Button;
    public final RadioButton min90Button;
    public final RadioButton noneButton;

    public DialogChooseTimeBinding(Object obj, View view, int i, TextView textview, RadioButton radiobutton, RadioButton radiobutton1, RadioButton radiobutton2, RadioButton radiobutton3, RadioButton radiobutton4, RadioButton radiobutton5)
    {
        super(obj, view, i);
        cancelText = textview;
        min10Button = radiobutton;
        min20Button = radiobutton1;
        min30Button = radiobutton2;
        min60Button = radiobutton3;
        min90Button = radiobutton4;
        noneButton = radiobutton5;
    }
}
