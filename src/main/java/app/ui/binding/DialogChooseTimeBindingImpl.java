package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import play.mp3.free.music.player.R;

public class DialogChooseTimeBindingImpl extends DialogChooseTimeBinding
{

    // View ids mapped to their slot in the bindings array
    public static final SparseIntArray viewIdIndexes;

    static
    {
        viewIdIndexes = new android.util.SparseIntArray();
        viewIdIndexes.put(R.id.noneButton, 1);
        viewIdIndexes.put(R.id.min10Button, 2);
        viewIdIndexes.put(R.id.min20Button, 3);
        viewIdIndexes.put(R.id.min30Button, 4);
        viewIdIndexes.put(R.id.min60Button, 5);
        viewIdIndexes.put(R.id.min90Button, 6);
        viewIdIndexes.put(R.id.cancelText, 7);
    }


    public long dirtyFlags;
    public final LinearLayout rootLayout;

    public DialogChooseTimeBindingImpl(androidx.databinding.DataBindingComponent component, View view)
    {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, viewIdIndexes));
    }

    private DialogChooseTimeBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object aobj[])
    {
        super(component, view, 0, (TextView)aobj[7], (RadioButton)aobj[2], (RadioButton)aobj[3], (RadioButton)aobj[4], (RadioButton)aobj[5], (RadioButton)aobj[6], (RadioButton)aobj[1]);
        dirtyFlags = -1L;
        rootLayout = (LinearLayout)aobj[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings()
    {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll()
    {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}
