package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import play.mp3.free.music.player.R;

public class SongMenuBinding extends AbstractSongMenuBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(skin.support.design.R.id.image, 1);
        viewIds.put(R.id.titleText, 2);
        viewIds.put(R.id.numberText, 3);
        viewIds.put(R.id.playLayout, 4);
        viewIds.put(R.id.nextSongLayout, 5);
        viewIds.put(R.id.renameLayout, 6);
        viewIds.put(R.id.shareLayout, 7);
        viewIds.put(R.id.deleteLayout, 8);
        viewIds.put(R.id.cancelText, 9);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags = -1;

    public SongMenuBinding(d.k.d_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 10, viewIds));
    }

    // bindings holds the mapped views, index 0 being the root layout
    private SongMenuBinding(d.k.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[9], (LinearLayout) bindings[8], (CircleImageView) bindings[1], (LinearLayout) bindings[5], (TextView) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[6], (LinearLayout) bindings[7], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(d.k.g.a.dataBinding, this);
        markDirty();
    }

    // true while bindings are pending
    @Override
    public boolean c() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // clears the pending bindings
    @Override
    public void a() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    // marks all bindings dirty and requests a rebind
    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        d();
    }
}
