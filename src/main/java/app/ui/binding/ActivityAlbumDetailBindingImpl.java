/*
 * Builds the album detail binding from an inflated LinearLayout root. viewIds gives seven view ids
 * the slots 1 to 7. mapBindings collects those views and the root into an 8-slot array, and the
 * private constructor casts each slot for the base class. dirtyFlags, read and written under this
 * object's lock, is the only binding state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.music.application.view.PlayerSmallView;

import play.mp3.free.music.player.R;

public class ActivityAlbumDetailBindingImpl extends ActivityAlbumDetailBinding{
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Slot 0 is reserved for the root, which is why mapBindings is asked for 8 slots. A new id
        // needs the next slot and a count one higher.
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.title_text, 2);
        viewIds.put(R.id.gallery_list, 3);
        viewIds.put(R.id.play_all_layout, 4);
        viewIds.put(R.id.number_text, 5);
        viewIds.put(R.id.list, 6);
        viewIds.put(R.id.player_small_view, 7);
    }
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1;

    public ActivityAlbumDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    // bindings holds the mapped views, index 0 being the root layout
    private ActivityAlbumDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's order, not slot order: gallery_list from slot 3
        // comes first and the toolbar from slot 1 comes last. A slot holding another view type
        // throws ClassCastException.
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (RecyclerView) bindings[6], (TextView) bindings[5], (LinearLayout) bindings[4], (PlayerSmallView) bindings[7], (TextView) bindings[2], (Toolbar) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The flag becomes 1, so hasPendingBindings reports true until executeBindings sets it
        // back to 0.
        invalidateAll();
    }

    // true while bindings are pending
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // clears the pending bindings
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    // marks all bindings dirty and requests a rebind
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and keeps none of the values.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
