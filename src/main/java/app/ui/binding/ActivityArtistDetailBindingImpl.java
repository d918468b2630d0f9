/*
 * Creates the artist detail binding from an inflated FrameLayout root. viewIds maps each layout id
 * to a slot, mapBindings fills a 16-slot array from the view tree, and the private constructor
 * casts the slots in the order the base constructor takes them. A single dirty flag stands for
 * pending work. There are no variables or observable fields, so a rebind only resets that flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.music.application.view.PlayerSmallView;

import de.hdodenhof.circleimageview.CircleImageView;

import play.mp3.free.music.player.R;

public class ActivityArtistDetailBindingImpl extends ActivityArtistDetailBinding{
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Slots 1 to 15 each take one view id and slot 0 is the root, so mapBindings gets a count
        // of 16. Adding an id means adding a slot and raising that count.
        viewIds.put(R.id.image, 1);
        viewIds.put(R.id.nested_scroll_view, 2);
        viewIds.put(R.id.content_layout, 3);
        viewIds.put(R.id.artist_name_text, 4);
        viewIds.put(R.id.play_all_layout, 5);
        viewIds.put(R.id.play_image, 6);
        viewIds.put(R.id.number_text, 7);
        viewIds.put(R.id.list, 8);
        viewIds.put(R.id.artist_small_image, 9);
        viewIds.put(R.id.player_small_view, 10);
        viewIds.put(R.id.toolbar, 11);
        viewIds.put(R.id.title_text, 12);
        viewIds.put(R.id.play_all_top_layout, 13);
        viewIds.put(R.id.play_all_top_button, 14);
        viewIds.put(R.id.number_top_text, 15);
    }

    public final FrameLayout rootLayout;
    public long dirtyFlags = -1;

    public ActivityArtistDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 16 must stay one above the highest slot in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIds));
    }

    // bindings holds the mapped views, index 0 being the root layout
    private ActivityArtistDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: artistNameText comes first
        // from slot 4 and the toolbar comes last from slot 11. The content layout in slot 3 is
        // passed in its own parameter position.
        super(bindingComponent, root, 0, (TextView) bindings[4], (CircleImageView) bindings[9], (LinearLayout) bindings[3], (ImageView) bindings[1], (RecyclerView) bindings[8], (NestedScrollView) bindings[2], (TextView) bindings[7], (TextView) bindings[15], (LinearLayout) bindings[5], (LinearLayout) bindings[14], (LinearLayout) bindings[13], (ImageView) bindings[6], (PlayerSmallView) bindings[10], (TextView) bindings[12], (Toolbar) bindings[11]);
        // Slot 0 must be a FrameLayout; if the layout root is another type, this cast throws
        // ClassCastException.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 and schedules a rebind pass, whose executeBindings call resets it
        // to 0.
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
        // Reports any variable id as set and ignores the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change ever asks for a rebind.
        return false;
    }
}
