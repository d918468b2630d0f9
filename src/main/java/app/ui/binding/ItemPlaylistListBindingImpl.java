/*
 * Binds a playlist item inside a CardView. Six ids are mapped into slots 1 to 6 and passed to the
 * base class, and the card in slot 0 becomes rootCard. dirtyFlags is the only state: it is set to
 * -1 in the constructor, to 1 by invalidateAll with a rebind request, and to 0 by executeBindings,
 * which writes no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import play.mp3.free.music.player.R;

public class ItemPlaylistListBindingImpl extends ItemPlaylistListBinding
{
    // View ids mapped to their slot in the bindings array
    public static final SparseIntArray viewIdIndexes;

    static
    {
        viewIdIndexes = new android.util.SparseIntArray();
        viewIdIndexes.put(R.id.image1, 1);
        viewIdIndexes.put(R.id.image2, 2);
        viewIdIndexes.put(R.id.image3, 3);
        viewIdIndexes.put(R.id.nameText, 4);
        viewIdIndexes.put(R.id.numberText, 5);
        viewIdIndexes.put(R.id.moreImage, 6);
    }

    /**
     * Holds 0 by default until the constructor sets it to -1 after super returns.
     */
    public long dirtyFlags;
    public final CardView rootCard;

    public ItemPlaylistListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root)
    {
        // Length 7 covers six mapped ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdIndexes));
    }

    private ItemPlaylistListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The image button at slot 6 is passed before the texts at slots 4 and 5 to follow the
        // base parameter order.
        super(bindingComponent, root, 0, (ImageView)bindings[1], (ImageView)bindings[2], (ImageView)bindings[3], (ImageButton)bindings[6], (TextView)bindings[4], (TextView)bindings[5]);
        dirtyFlags = -1L;
        rootCard = (CardView)bindings[0];
        rootCard.setTag(null);
        setRootTag(root);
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
        // Accepts any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}
