/*
 * Binds a folder song item rooted in a LinearLayout, using the same five ids and slot layout as
 * the song card item. Slots 1 to 5 go to the base class reordered, and slot 0 becomes rootLayout.
 * The dirty flag becomes -1 once the base constructor returns, 1 in invalidateAll with a rebind
 * request, and 0 in executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import play.mp3.free.music.player.R;

public class ItemSongFolderListBindingImpl extends ItemSongFolderListBinding
{

    // View ids mapped to their slot in the bindings array
    public static final SparseIntArray viewIdIndexes;
    static
    {
        viewIdIndexes = new android.util.SparseIntArray();
        viewIdIndexes.put(R.id.thumbImage, 1);
        viewIdIndexes.put(R.id.titleText, 2);
        viewIdIndexes.put(R.id.durationAndSingleText, 3);
        viewIdIndexes.put(R.id.playWaveImage, 4);
        viewIdIndexes.put(R.id.item_more, 5);
    }

    public long dirtyFlags;
    public final LinearLayout rootLayout;

    public ItemSongFolderListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root)
    {
        // Six slots cover five ids plus the root layout at 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdIndexes));
    }

    private ItemSongFolderListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slot 3 feeds durationAndSingleText, slot 5 (item_more) the second parameter, slot 4 the
        // wave image, slot 1 the thumbnail, and slot 2 the title.
        super(bindingComponent, root, 0, (TextView)bindings[3], (ImageView)bindings[5], (ImageView)bindings[4], (CircleImageView)bindings[1], (TextView)bindings[2]);
        dirtyFlags = -1L;
        rootLayout = (LinearLayout)bindings[0];
        rootLayout.setTag(null);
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Returns false for every field, so no field change triggers a rebind.
        return false;
    }
}
