/*
 * A custom Android view that draws a vertical progress bar with a draggable thumb, where the top
 * stands for max and the bottom for zero. The constructors read max, progress, progress drawable,
 * thumb and text from attributes, then store the scaled touch slop. A touch is turned into a value
 * by setProgressFromTouch, which goes through setProgressInternal into updateProgress.
 * updateProgress sets the drawable level, moves the thumb, redraws and tells each registered
 * listener. A drag is bracketed by startTrackingTouch and stopTrackingTouch, which flip isDragging
 * and notify listeners; inside a scrolling parent the drag only begins once the finger passes the
 * touch slop.
 */
package com.simple.music.application.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import play.mp3.free.music.player.R;

import java.util.ArrayList;
import java.util.List;

public class VerticalSeekBar extends View {
    public Drawable thumb;
    /**
     * After setProgressDrawable runs, progressTrack refers to the same drawable as this field.
     */
    public Drawable progressDrawable;
    public Drawable progressTrack;
    /**
     * The setters and the touch path keep progress within 0..max.
     */
    public int progress, max;
    public List<OnSeekChangeListener> listeners = new ArrayList<OnSeekChangeListener>();
    /**
     * Distance in pixels a finger must move inside a scrolling container before a drag starts; set
     * at the end of initAttributes.
     */
    public int touchSlop;
    /**
     * Y of the ACTION_DOWN, recorded only inside a scrolling container and compared against on
     * later moves.
     */
    public float touchY;
    public boolean isDragging = false;
    public String text = "Seek";

    /**
     * Turns progress into a fraction of max and then a drawable level: progress 25 with max 100
     * gives scale 0.25 and level 2500. A max of 0 gives scale 0, so there is no division by zero.
     * The listeners receive the fromUser flag as passed.
     */
    public final void updateProgress(int id, int progress, boolean fromUser) {
        float scale;
        if (this.max > 0) {
            scale = ((float) progress) / max;
        } else {
            scale = 0;
        }
        // Drawable levels range from 0 to 10000.
        int level = (int) (scale * 10000.0f);

        // When the track is a LayerDrawable, only the layer with the given id gets the level,
        // falling back to the whole drawable if that layer is absent.
        Drawable target = progressTrack;
        if (target != null && target instanceof LayerDrawable) {
            target = ((LayerDrawable) target).findDrawableByLayerId(id);
            if (target == null) {
                target = progressTrack;
            }
        }

        if (target != null) {
            target.setLevel(level);
        } else {
            invalidate();
        }
        positionThumb(thumb, scale);
        invalidate();
        // Null entries in the list are skipped.
        for (OnSeekChangeListener l : listeners) {
            if (l != null)
                l.onProgressChanged(this, progress, fromUser);
        }
    }

    public final void stopTrackingTouch() {
        isDragging = false;
        for (OnSeekChangeListener l : listeners) {
            if (l != null)
                l.onStopTrackingTouch(this);
        }
    }

    public static interface OnSeekChangeListener {
        void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(VerticalSeekBar seekBar);

        void onStopTrackingTouch(VerticalSeekBar seekBar);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progressTrack != null)
            progressTrack.draw(canvas);
        if (thumb != null)
            thumb.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        // An ACTION_UP with no drag under way, such as a tap or a release before the slop, runs a
        // full start, set and stop cycle so listeners still see the change.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Inside a scrolling container, wait for a move beyond the touch slop before dragging.
                ViewParent p = getParent();
                boolean inScrollingContainer = false;
                // Walks every ancestor; the first one that delays child pressed state marks the
                // view as inside a scrolling container.
                while (p != null && p instanceof ViewGroup) {
                    if (((ViewGroup) p).shouldDelayChildPressedState()) {
                        inScrollingContainer = true;
                        break;
                    }
                    p = p.getParent();
                }
                if (inScrollingContainer) {
                    touchY = event.getY();
                } else {
                    startDrag(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    setProgressFromTouch(event);
                } else {
                    // With touchSlop 16 and a down at y 200, a move to 210 does nothing, while a
                    // move to 217 starts the drag.
                    if (Math.abs(event.getY() - touchY) > touchSlop) {
                        startDrag(event);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isDragging) {
                    startTrackingTouch();
                    setProgressFromTouch(event);
                    stopTrackingTouch();
                } else {
                    setProgressFromTouch(event);
                    stopTrackingTouch();
                    setPressed(false);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    stopTrackingTouch();
                    setPressed(false);
                }
                invalidate();
                break;
        }
        // Every action is consumed while the view is enabled, so the view keeps getting the rest
        // of the gesture.
        return true;
    }

    /**
     * Moves the drawable callback from the old drawable to the new one, so only the current
     * drawable invalidates this view. It then makes the new drawable the track, relays out its
     * bounds and reapplies the current level without marking the change as from the user.
     */
    public void setProgressDrawable(Drawable d) {
        if (progressDrawable != d) {
            if (progressDrawable != null) {
                progressDrawable.setCallback(null);
                unscheduleDrawable(progressDrawable);
            }
            progressDrawable = d;
            if (d != null) {
                d.setCallback(this);
                if (d.isStateful()) {
                    d.setState(getDrawableState());
                }
            }

            Drawable progressTrackTmp = progressTrack;
            progressTrack = progressDrawable;
            // The old track is hidden, and the new one is shown only if the window and the view
            // are both visible.
            if (progressTrackTmp != progressDrawable) {
                if (progressTrackTmp != null) {
                    progressTrackTmp.setVisible(false, false);
                }
                if (progressTrack != null) {
                    progressTrack.setVisible(getWindowVisibility() == View.VISIBLE && isShown(), false);
                }
            }
            postInvalidate();
            layoutProgress(getWidth(), getHeight());
            updateProgress(android.R.id.progress, progress, false);
        }
    }

    /**
     * max and progress are reset before the attributes are read, so setMax compares against 100.
     * With no android:max the default 0 is passed, and max ends at 0. setProgress runs after
     * setMax so the progress is clamped to the new max.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        max = 100;
        progress = 0;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerticalSeekBar);
        setMax(a.getInt(R.styleable.VerticalSeekBar_android_max, 0));
        setProgress(a.getInt(R.styleable.VerticalSeekBar_android_progress, 0));
        setProgressDrawable(a.getDrawable(R.styleable.VerticalSeekBar_android_progressDrawable));
        setThumb(a.getDrawable(R.styleable.VerticalSeekBar_android_thumb));
        setText(a.getString(R.styleable.VerticalSeekBar_android_text));
        a.recycle();
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
    }

    public final void startTrackingTouch() {
        isDragging = true;
        for (OnSeekChangeListener l : listeners) {
            if (l != null)
                l.onStartTrackingTouch(this);
        }
    }

    /**
     * Sets the pressed state, redraws the thumb area, notifies listeners and jumps to the touched
     * value. It then stops the parent from intercepting, so a scrolling parent cannot take over
     * the vertical drag.
     */
    public final void startDrag(MotionEvent event) {
        setPressed(true);
        Drawable thumb = this.thumb;
        if (thumb != null) {
            invalidate(thumb.getBounds());
        }
        startTrackingTouch();
        setProgressFromTouch(event);
        if (getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(true);
    }

    public VerticalSeekBar(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Returns early when the value is unchanged, so listeners hear only real changes, reported as
     * from the user. There is no clamping here; the touch path already yields values in 0..max.
     */
    private void setProgressInternal(int progress) {
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        updateProgress(android.R.id.progress, progress, true);
    }

    public final void layoutProgress(int width, int height) {
        int right = width - getPaddingRight();
        int bottom = height - getPaddingBottom();
        if (progressDrawable != null) {
            progressDrawable.setBounds(getPaddingLeft(), getPaddingTop(), right, bottom);
        }
    }

    /**
     * Maps level 0 to the bottom and 1 to the top, rounding to the nearest pixel. With padding top
     * 10, inner height 200 and level 0.25, top is 10 + 150 = 160. A 20x20 thumb in a 60-wide view
     * then gets x = 20 and y = 150, centred on that line.
     */
    public final void positionThumb(Drawable drawable, float level) {
        if (drawable == null)
            return;
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int top = getPaddingTop() + (int) ((1.0f - level) * height + 0.5f);
        int thumbWidth = drawable.getIntrinsicWidth();
        int thumbHeight = drawable.getIntrinsicHeight();
        int x = (getWidth() - thumbWidth) / 2;
        int y = top - (thumbHeight / 2);

        drawable.setBounds(x, y, x + thumbWidth, y + thumbHeight);
    }

    /**
     * Gives the track the padded bounds and places the thumb at the current progress fraction.
     */
    public final void layoutTrack(int width, int height) {
        Drawable track = this.progressTrack;
        Drawable thumb = this.thumb;
        int bottom = height - getPaddingBottom();
        int right = width - getPaddingRight();
        if (track != null) {
            track.setBounds(getPaddingLeft(), getPaddingTop(), right, bottom);
        }
        if (thumb != null) {
            positionThumb(thumb, progress * 1.0f / max);
        }
    }

    /**
     * Measures from the bottom padding edge within the padded height. With height 220, padding 10
     * on each end and y = 60, scale is (220 - 60 - 10) / 200 = 0.75, which with max 100 rounds to
     * 75. Touches above the top padding give max, and touches below the bottom padding give 0.
     */
    public final void setProgressFromTouch(MotionEvent event) {
        int y = Math.round(event.getY());
        float scale;
        float progress = 0;
        int height = getHeight();
        int available = height - getPaddingTop() - getPaddingBottom();

        if (y < getPaddingTop()) {
            scale = 1.0f;
        } else if (y > height - getPaddingBottom()) {
            scale = 0.0f;
        } else {
            scale = (float) (height - y - getPaddingBottom()) / available;
        }
        progress += scale * (float) getMax();
        setProgressInternal(Math.round(progress));
    }

    /**
     * Pushes the view state, such as pressed, to both drawables and redraws only when setState
     * reports a change.
     */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        boolean needInvalidate = false;
        Drawable d = progressTrack;
        if (d != null && d.isStateful()) {
            needInvalidate = d.setState(getDrawableState());
        }
        if (needInvalidate)
            invalidate();

        d = thumb;
        if (d != null && d.isStateful() && d.setState(getDrawableState())) {
            invalidateDrawable(d);
        }
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public Drawable getProgressDrawable() {
        return progressDrawable;
    }

    public String getText() {
        return text;
    }

    /**
     * Width is the larger of the track's intrinsic width plus horizontal padding and the bare
     * thumb width. Height is the track's intrinsic height plus vertical padding.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable progressDrawable = this.progressTrack;
        Drawable thumb = this.thumb;
        int dw = 0;
        int dh = 0;
        int thumbWidth = 0;

        if (thumb != null) {
            thumbWidth = thumb.getIntrinsicWidth();
        }

        if (progressDrawable != null) {
            dw = progressDrawable.getIntrinsicWidth();
            dh = progressDrawable.getIntrinsicHeight();
        }
        dw += getPaddingLeft() + getPaddingRight();
        dh += getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(resolveSizeAndState(Math.max(dw, thumbWidth), widthMeasureSpec, 0),
                resolveSizeAndState(dh, heightMeasureSpec, 0));
    }

    /**
     * Bounds are recomputed here, so a thumb set before the first layout gets its position at this
     * point.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        layoutProgress(w, h);
        layoutTrack(w, h);
    }

    /**
     * Negative values become 0. A larger progress is lowered to fit, and listeners are told with
     * fromUser false.
     */
    public void setMax(int max) {
        if (max < 0) {
            max = 0;
        }
        if (this.max == max) {
            return;
        }
        this.max = max;
        postInvalidate();
        if (progress > max) {
            progress = max;
        }
        updateProgress(android.R.id.progress, progress, false);
    }

    /**
     * Clamps to 0..max; a programmatic change reaches listeners with fromUser false.
     */
    public void setProgress(int progress) {
        int range = max;
        if (progress < 0) {
            progress = 0;
        } else if (progress > range) {
            progress = range;
        }

        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        updateProgress(android.R.id.progress, progress, false);
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Only replacing an existing thumb triggers a relayout, and only when the intrinsic size
     * differs. Only that case repositions the thumb and syncs its state; a first thumb is placed
     * on the next size change.
     */
    public void setThumb(Drawable thumb) {
        boolean needUpdate;
        if (this.thumb != null && thumb != this.thumb) {
            this.thumb.setCallback(null);
            needUpdate = true;
        } else {
            needUpdate = false;
        }
        if (thumb != null) {
            thumb.setCallback(this);
            if (needUpdate && (thumb.getIntrinsicWidth() != this.thumb.getIntrinsicWidth() || thumb.getIntrinsicHeight() != this.thumb.getIntrinsicHeight())) {
                requestLayout();
            }
        }
        this.thumb = thumb;
        invalidate();
        if (needUpdate) {
            layoutTrack(getWidth(), getHeight());
            if (thumb != null && thumb.isStateful())
                thumb.setState(getDrawableState());
        }
    }

    /**
     * Lets the thumb and progress drawable invalidate and schedule on this view.
     */
    @Override
    public boolean verifyDrawable(Drawable who) {
        return who == thumb || who == progressDrawable || super.verifyDrawable(who);
    }
}
