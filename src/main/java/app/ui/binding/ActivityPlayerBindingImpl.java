/*
 * Builds the player screen binding from a view tree that is already inflated. The public
 * constructor asks ViewDataBinding.mapBindings to collect the views into an array indexed by the
 * id table. The private constructor casts each slot, hands the views to ActivityPlayerBinding and
 * marks the binding dirty. The only mutable state is dirtyFlags: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, each under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import play.mp3.free.music.player.R;

public class ActivityPlayerBindingImpl extends ActivityPlayerBinding {

	/**
	 * Maps each layout view id to its slot in the bindings array. Slots run from 1 to 22, which
	 * leaves slot 0 for the root view. A slot that the private constructor reads but that is
	 * missing here stays null after mapBindings.
	 */
	public static final SparseIntArray sViewsWithIds;

	static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.music_image, 2);
        sViewsWithIds.put(R.id.equalizer_image, 3);
        sViewsWithIds.put(R.id.bass_image, 4);
        sViewsWithIds.put(R.id.btn_more, 5);
        sViewsWithIds.put(R.id.pager_control, 6);
        sViewsWithIds.put(R.id.timer_text, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.tv_artist, 9);
        sViewsWithIds.put(R.id.tv_time_playing, 10);
        sViewsWithIds.put(R.id.seek_bar_small, 11);
        sViewsWithIds.put(R.id.tv_duration, 12);
        sViewsWithIds.put(R.id.btn_prive_big, 13);
        sViewsWithIds.put(R.id.btn_play_pause_big, 14);
        sViewsWithIds.put(R.id.btn_next_big, 15);
        sViewsWithIds.put(R.id.view_player2, 16);
        sViewsWithIds.put(R.id.btn_loop, 17);
        sViewsWithIds.put(R.id.btn_favorite, 18);
        sViewsWithIds.put(R.id.btn_now_Playing, 19);
        sViewsWithIds.put(R.id.btn_shuffle, 20);
        sViewsWithIds.put(R.id.rv_now_playing, 21);
        sViewsWithIds.put(R.id.view_loading, 22);
    }

	/**
	 * Starts at -1 so the binding counts as pending from the start; the constructor's
	 * invalidateAll then replaces it with 1.
	 */
	public long dirtyFlags = -1L;

	public final FrameLayout mboundView0;

	public ActivityPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
			View root) {
		// 23 is the array size: the root in slot 0 plus the 22 mapped ids, so it must grow
		// whenever the id table grows.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
	}

	private ActivityPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
			View root, Object[] bindings) {
		// Each cast must match the view type in the layout for that slot, or construction throws
		// ClassCastException; for example, slot 14 is cast to ImageView and becomes
		// playPauseButton.
		super(bindingComponent, root, 0, (android.widget.ImageView) bindings[4], (android.widget.ImageButton) bindings[18], (android.widget.ImageButton) bindings[17], (android.widget.ImageButton) bindings[5], (android.widget.ImageButton) bindings[15], (android.widget.ImageButton) bindings[19], (android.widget.ImageView) bindings[14], (android.widget.ImageButton) bindings[13], (android.widget.ImageButton) bindings[20], (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[2], (com.simple.music.application.widget.SwipeViewPager) bindings[6], (androidx.recyclerview.widget.RecyclerView) bindings[21], (skin.support.widget.SkinCompatSeekBar) bindings[11], (android.widget.TextView) bindings[7], (androidx.appcompat.widget.Toolbar) bindings[1], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[10], (android.widget.LinearLayout) bindings[22], (android.widget.LinearLayout) bindings[16]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
            dirtyFlags = 0;
        }
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
	}

	public void invalidateAll() {
		synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
