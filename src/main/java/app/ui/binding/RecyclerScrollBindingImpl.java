package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import play.mp3.free.music.player.R;

public class RecyclerScrollBindingImpl extends RecyclerScrollBinding {

	public static final SparseIntArray sViewsWithIds;

	static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 1);
    }

	public long dirtyFlags = -1L;

	public RecyclerScrollBindingImpl(d.k.d_2 bindingComponent,
			View root) {
		this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 2, sViewsWithIds));
	}

	private RecyclerScrollBindingImpl(d.k.d_2 bindingComponent,
			View root, Object[] bindings) {
		super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[1], (androidx.core.widget.NestedScrollView) bindings[0]);
        this.scrollView.setTag(null);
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
