package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import play.mp3.free.music.player.R;

public class PlayButtonsBinding extends AbstractPlayButtonsBinding {


    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.play, 1);
        sViewsWithIds.put(R.id.create, 2);
    }

    public final FrameLayout rootFrame;
    public long mDirtyFlags = -1;

    public PlayButtonsBinding(d.k.d_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 3,
                sViewsWithIds));
    }

    // bindings holds the mapped views, index 0 being the root frame
    private PlayButtonsBinding(d.k.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[1]);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);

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
