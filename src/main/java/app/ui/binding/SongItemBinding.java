package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import play.mp3.free.music.player.R;

public class SongItemBinding extends AbstractSongItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imgThumb, 1);
        sViewsWithIds.put(skin.support.R.id.text, 2);
        sViewsWithIds.put(R.id.numberText, 3);
        sViewsWithIds.put(R.id.moreImage, 4);
    }

    public final LinearLayout rootLayout;
    public long mDirtyFlags = -1;

    public SongItemBinding(d.k.d_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 5, sViewsWithIds));
    }

    // bindings holds the mapped views, index 0 being the root layout
    private SongItemBinding(d.k.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(d.k.g.a.dataBinding, this);
        markDirty();
    }

    // true while bindings are pending
    @Override
    public boolean c() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }



    // marks all bindings dirty and requests a rebind
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        d();
    }

    // clears the pending bindings
    @Override
    public void a() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }


}
