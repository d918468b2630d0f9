package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import play.mp3.free.music.player.R;

public class ImageOnlyBindingImpl extends ImageOnlyBinding {

	public static final SparseIntArray sViewsWithIds;

	static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
    }

	public long dirtyFlags = -1L;

    public final FrameLayout rootLayout;

	public ImageOnlyBindingImpl(d.k.d_2 bindingComponent,
			View root) {
		this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 2, sViewsWithIds));
	}

	private ImageOnlyBindingImpl(d.k.d_2 bindingComponent,
			View root, Object[] bindings) {
		super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(d.k.g.a.dataBinding, this);
        markDirtyAndRebind();
	}

	@Override
	public void a() {
		synchronized (this) {
            dirtyFlags = 0;
        }
	}

	@Override
	public boolean c() {
		synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
	}

	public void markDirtyAndRebind() {
		synchronized (this) {
            dirtyFlags = 0x1L;
        }
        d();;
	}
}
