/*
 * Holds the time-choice dialog's cancel label and six radio buttons in final public fields.
 * DialogChooseTimeBindingImpl resolves the views by id and passes them to the constructor, which
 * assigns them once.
 */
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

    /**
     * After cancelText the radio buttons come in ascending minute order with noneButton last, and
     * the subclass's casts must follow that order.
     */
    public DialogChooseTimeBinding(Object bindingComponent, View root, int localFieldCount, TextView cancelText, RadioButton min10Button, RadioButton min20Button, RadioButton min30Button, RadioButton min60Button, RadioButton min90Button, RadioButton noneButton)
    {
        super(bindingComponent, root, localFieldCount);
        this.cancelText = cancelText;
        this.min10Button = min10Button;
        this.min20Button = min20Button;
        this.min30Button = min30Button;
        this.min60Button = min60Button;
        this.min90Button = min90Button;
        this.noneButton = noneButton;
    }
}
