/*
 * Binds a play queue item whose root slot holds the info layout itself. mapBindings fills six
 * slots, the base class keeps the handle, info layout, wave image and song name, and the tag is
 * cleared on that layout. dirtyFlags is set to -1 by the constructor, then to 1 by invalidateAll,
 * and reset by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import play.mp3.free.music.player.R;

public class ItemPlaySongQueueLayoutBindingImpl extends ItemPlaySongQueueLayoutBinding
{
    // View ids mapped to their slot in the bindings array
    public static final SparseIntArray viewIdIndexes;

    static
    {
        viewIdIndexes = new android.util.SparseIntArray();
        viewIdIndexes.put(R.id.playWaveImage, 1);
        viewIdIndexes.put(R.id.songNameText, 2);
        viewIdIndexes.put(R.id.singerNameText, 3);
        viewIdIndexes.put(R.id.handle, 4);
        viewIdIndexes.put(R.id.removeImage, 5);
    }


    /**
     * Holds 0 until the constructor sets it to -1 after the base constructor returns.
     */
    public long dirtyFlags;

    public ItemPlaySongQueueLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root)
    {
        // Length 6 covers five mapped ids plus the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdIndexes));
    }

    private ItemPlaySongQueueLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // bindings[0] is passed as infoLayout, so the root slot is not stored in a separate field.
        super(bindingComponent, root, 0, (ImageView)bindings[4], (LinearLayout)bindings[0], (ImageView)bindings[1], (ImageView)bindings[5], (TextView)bindings[3], (TextView)bindings[2]);
        dirtyFlags = -1L;
        // This uses the infoLayout field, which exists only once the base constructor has assigned
        // it.
        infoLayout.setTag(null);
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
        return false;
    }
}
