package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import play.mp3.free.music.player.R;

public class CircleItemBindingImpl extends CircleItemBinding {

	public static final SparseIntArray sViewsWithIds;

	static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbImage, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.durationAndSingleText, 3);
        sViewsWithIds.put(R.id.playWaveImage, 4);
        sViewsWithIds.put(R.id.item_more, 5);
    }

	public long dirtyFlags = -1L;

    public final CardView rootLayout;

	public CircleItemBindingImpl(d.k.d_2 bindingComponent,
			View root) {
		this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 6, sViewsWithIds));
	}

	private CircleItemBindingImpl(d.k.d_2 bindingComponent,
			View root, Object[] bindings) {
		super(bindingComponent, root, 0, (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[4], (de.hdodenhof.circleimageview.CircleImageView) bindings[1], (android.widget.TextView) bindings[2]);
        this.rootLayout = (androidx.cardview.widget.CardView) bindings[0];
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
