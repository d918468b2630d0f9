package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import play.mp3.free.music.player.R;

public class InputDialogBinding extends InputDialogBindingBase
{

    // View ids mapped to their slot in the bindings array
    public static final SparseIntArray viewIdIndexes;

    static
    {
        viewIdIndexes = new android.util.SparseIntArray();
        viewIdIndexes.put(R.id.titleText, 1);
        viewIdIndexes.put(R.id.inputEdit, 2);
        viewIdIndexes.put(R.id.cancelText, 3);
        viewIdIndexes.put(R.id.createText, 4);
    }


    public long dirtyFlags;
    public final CardView rootCard;

    public InputDialogBinding(d.k.d_2 component, View view)
    {
        this(component, view, ViewDataBinding.a(component, view, 5, viewIdIndexes));
    }

    private InputDialogBinding(d.k.d_2 component, View view, Object aobj[])
    {
        super(component, view, 0, (TextView)aobj[3], (TextView)aobj[4], (EditText)aobj[2], (TextView)aobj[1]);
        dirtyFlags = -1L;
        rootCard = (CardView)aobj[0];
        rootCard.setTag(null);
        view.setTag(d.k.g.a.dataBinding, this);
        markDirty();
    }

    @Override
    public void a()
    {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean c()
    {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public void markDirty()
    {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        d();
    }
}
