// Stand-in for skin-support's SkinCompatSeekBar (library not served); written from this app's callers
// (activity_player's seek_bar_small, ActivityPlayerBinding.seekBarSmall).
package skin.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import skin.support.content.res.SkinCompatResources;

/** A SeekBar whose progress drawable and thumb from the layout follow the skin. */
public class SkinCompatSeekBar extends AppCompatSeekBar implements SkinCompatSupportable {
    // ascending attr ids, as obtainStyledAttributes expects
    private static final int[] ATTRS = {android.R.attr.progressDrawable, android.R.attr.thumb};

    private int mProgressDrawableResId;
    private int mThumbResId;

    public SkinCompatSeekBar(Context context) {
        this(context, null);
    }

    public SkinCompatSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public SkinCompatSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only progress drawable and thumb are skinned here; the library's helpers also skin the
        // tick mark and indeterminate drawable.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        mProgressDrawableResId = a.getResourceId(0, 0);
        mThumbResId = a.getResourceId(1, 0);
        a.recycle();
        applySkin();
    }

    @Override
    public void applySkin() {
        if (mProgressDrawableResId != 0) {
            setProgressDrawable(SkinCompatResources.getDrawable(getContext(), mProgressDrawableResId));
        }
        if (mThumbResId != 0) {
            setThumb(SkinCompatResources.getDrawable(getContext(), mThumbResId));
        }
    }
}
