package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import play.mp3.free.music.player.R;

public class ThumbImageBindingImpl extends ThumbImageBinding {

	public static final SparseIntArray sViewsWithIds;

	static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
    }

	public long dirtyFlags = -1L;

    public final CardView cardView;

	public ThumbImageBindingImpl(d.k.d_2 bindingComponent,
			View root) {
		this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 2, sViewsWithIds));
	}

	private ThumbImageBindingImpl(d.k.d_2 bindingComponent,
			View root, Object[] bindings) {
		super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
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
