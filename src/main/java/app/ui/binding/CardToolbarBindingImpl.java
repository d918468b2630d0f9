package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import play.mp3.free.music.player.R;

public class CardToolbarBindingImpl extends CardToolbarBinding {

	public static final SparseIntArray sViewsWithIds;

	static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.changeThemeLayout, 2);
        sViewsWithIds.put(R.id.chooseTime, 3);
        sViewsWithIds.put(R.id.shareLayout, 4);
    }

	public long dirtyFlags = -1L;

    public final FrameLayout rootLayout;

	public CardToolbarBindingImpl(d.k.d_2 bindingComponent,
			View root) {
		this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 5, sViewsWithIds));
	}

	private CardToolbarBindingImpl(d.k.d_2 bindingComponent,
			View root, Object[] bindings) {
		super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[2], (androidx.cardview.widget.CardView) bindings[3], (androidx.cardview.widget.CardView) bindings[4], (androidx.appcompat.widget.Toolbar) bindings[1]);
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
