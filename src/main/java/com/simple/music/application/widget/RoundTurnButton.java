/*
 * A circular seek control. It draws a full ring, a background arc over the configured sweep, and a
 * progress arc for progress/max, with an optional thumb drawable at the progress point on the arc.
 * Touches become an angle around the view centre, which is clamped to the arc and mapped to
 * progress; a SeekBar-like listener gets start, change and stop calls. Geometry depends on
 * onSizeChanged filling bounds and trackRadius, and updateThumbPosition recomputes the thumb point
 * and progressSweep after every size or progress change. Angles follow Canvas: degrees, 0 at three
 * o'clock, increasing clockwise.
 */
package com.simple.music.application.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import play.mp3.free.music.player.R;

import skin.support.content.res.SkinCompatResources;

public class RoundTurnButton extends View {

    /**
     * Half of the shorter side of the view.
     */
    public float radius;
    /**
     * Degrees covered by the progress arc, always progress/max of sweepAngle.
     */
    public float progressSweep;
    public int progressColor;
    public Paint paint;
    /**
     * After init this holds the configured start mod 360 minus 90, e.g. 450 becomes 90 and then 0.
     */
    public int startAngle;
    public int sweepAngle;
    public float strokeWidth;
    public Drawable thumb;
    public int max=100;
    public int progress=0;
    public RectF arcBounds = new RectF();
    public Rect bounds = new Rect();
    public Path arcPath = new Path();
    /**
     * The x,y point on the arc where the thumb is centred, written by getPosTan.
     */
    public float[] thumbPosition = new float[2];
    public PathMeasure pathMeasure = new PathMeasure();
    public OnTurnButtonChangeListener listener;
    public int progressBackgroundColor;
    public float progressWidth;
    public float backgroundWidth;
    /**
     * The arc's radius: radius inset by strokeWidth.
     */
    public float trackRadius;

    public RoundTurnButton(Context context) {
        super(context);
        init(context,null);
    }

    public RoundTurnButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public RoundTurnButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // A fixed 20dp, used both as the full ring's stroke and as the inset from radius to
        // trackRadius.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getContext().getResources().getDisplayMetrics());
        // Attributes missing from the layout fall back to RoundTurnButtonDefStyle before the
        // getter defaults below apply.
        TypedArray beforeTheme = context.obtainStyledAttributes(attrs, R.styleable.RoundTurnButton,0, R.style.RoundTurnButtonDefStyle);
        // indices into the RoundTurnButton styleable
        thumb = beforeTheme.getDrawable(R.styleable.RoundTurnButton_android_thumb);
        // A max of 0 here (attribute absent) is replaced by 100 further down.
        max = beforeTheme.getInt(R.styleable.RoundTurnButton_android_max,0);
        progress = beforeTheme.getInt(R.styleable.RoundTurnButton_android_progress,0);
        progressWidth = beforeTheme.getDimension(R.styleable.RoundTurnButton_progressWidth,1);
        backgroundWidth = beforeTheme.getDimension(R.styleable.RoundTurnButton_arcWidth,1);
        progressColor = beforeTheme.getColor(R.styleable.RoundTurnButton_progressColor,0);
        progressBackgroundColor = beforeTheme.getColor(R.styleable.RoundTurnButton_arcColor,0);
        startAngle = beforeTheme.getInt(R.styleable.RoundTurnButton_startAngle,0);
        sweepAngle = beforeTheme.getInt(R.styleable.RoundTurnButton_sweepAngle,360);
        beforeTheme.recycle();
        // reduce the start to less than a full turn, the sweep to a full turn at most
        sweepAngle = Math.min(sweepAngle, 360);
        startAngle = startAngle % 360;
        // A non-positive max becomes 100, so the progress/max divisions always have a positive
        // divisor.
        this.max = this.max > 0 ? this.max : 100;
        this.progress = clampProgress(this.progress, this.max);
        // e.g. progress 25 of max 100 on a 270° sweep gives 67.5°.
        progressSweep = (float) this.progress / (float) this.max * sweepAngle;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Canvas 0° points right; subtracting 90 makes a configured 0 start at the top.
        startAngle = startAngle-90;
        if (thumb != null) {
            // Thumb bounds are centred on the origin, so translating the canvas to thumbPosition
            // centres the thumb on the arc point.
            final int halfthumbheight = thumb.getIntrinsicHeight() / 2;
            final int halfthumbwidth = thumb.getIntrinsicWidth() / 2;
            thumb.setBounds(-halfthumbwidth, -halfthumbheight, halfthumbwidth, halfthumbheight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The parent stops intercepting for the rest of the gesture so a scrolling
                // container cannot steal the drag; this is undone on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                setPressed(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                updateProgressFromTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                updateProgressFromTouch(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Returns true while enabled so this view receives the whole gesture.
        return true;
    }

    public void setProgress(int progress) {
        // The value is clamped to 0..max; the listener gets fromUser false, then the thumb and arc
        // are recomputed.
        this.progress = clampProgress(progress, max);
        if (listener != null) {
            listener.onProgressChanged(this, this.progress, false);
        }
        updateThumbPosition();
        invalidate();
    }

    public final void updateProgressFromTouch(MotionEvent event) {
        float xPos = event.getX();
        float yPos = event.getY();
        float x = xPos - bounds.centerX();
        float y = yPos - bounds.centerY();
        // atan2 with y growing downward gives -180..180 clockwise from three o'clock, the same
        // frame as startAngle.
        double degrees = Math.toDegrees(Math.atan2(y, x));
        // bring the angle within half a turn of the arc's middle, so a touch in the gap goes to the nearer end
        double middle = startAngle + sweepAngle / 2.0;
        // e.g. start -90, sweep 270, middle 45: a touch at 200° reads as -160, and 45 +
        // IEEEremainder(-205, 360) = 200, which is above 180 and clamps to the end (progress max).
        // A touch at -120 stays -120 and clamps to the start (progress 0).
        degrees = middle + Math.IEEEremainder(degrees - middle, 360);
        if (degrees < startAngle) {
            degrees = startAngle;
        } else if (degrees > (startAngle + sweepAngle)) {
            degrees = (startAngle + sweepAngle);
        }
        degrees = degrees - startAngle;
        // Maps the offset into the arc to progress, e.g. 135° of a 270° sweep with max 100 gives
        // round(50.0) = 50.
        int p = (int) Math.round(max * 1f / sweepAngle * degrees);
        p = clampProgress(p, max);
        this.progress = clampProgress(p, max);
        if (listener != null) {
            // fromUser is true here, while setProgress reports false.
            listener.onProgressChanged(this, this.progress, true);
        }
        updateThumbPosition();
        invalidate();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A disabled button reports every event as unhandled, even if the superclass consumed it.
        return super.dispatchTouchEvent(event) && isEnabled();
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // Pressed and other states reach the thumb only when it is stateful.
        if (thumb != null && thumb.isStateful()) {
            int[] state = getDrawableState();
            thumb.setState(state);
        }
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Same square as in updateThumbPosition: e.g. a 400x300 view with 40px strokeWidth gives
        // radius 150, trackRadius 110 and bounds (90,40,310,260).
        int halfWidth = bounds.centerX(), halfHeight = bounds.centerY();
        float left = halfWidth - trackRadius;
        float top = halfHeight - trackRadius;
        arcBounds.set(left, top, bounds.width() - left, bounds.height() - top);
        //background
        paint.setStyle(Paint.Style.STROKE);
        // The full ring takes its colour from the skin resources on every draw and uses
        // strokeWidth; the configured arc and the progress arc are drawn over it.
        paint.setColor(SkinCompatResources.getColor(getContext(),R.color.play_circle_seek_progress_bj_color));
        paint.setStrokeWidth(strokeWidth);
        canvas.drawArc(arcBounds, startAngle, 360, false, paint);
        //background
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(progressBackgroundColor);
        paint.setStrokeWidth(backgroundWidth);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        // At zero progress no progress arc is drawn.
        if (progressSweep > 0) {
            //progress
            paint.setColor(progressColor);
            paint.setStrokeWidth(progressWidth);
            canvas.drawArc(arcBounds, startAngle, progressSweep, false, paint);
        }
        if (thumb != null) {
            canvas.save();
            canvas.translate(thumbPosition[0], thumbPosition[1]);
            thumb.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
        // Uses the shorter side, with integer halving, e.g. 301x400 gives radius 150.
        if (w < h) {
            radius = w / 2;
        } else {
            radius = h / 2;
        }
        trackRadius = radius - strokeWidth;
        // The view's size changed the arc, so the thumb point has to be recomputed.
        updateThumbPosition();
    }

    public final void updateThumbPosition() {
        int halfWidth = bounds.centerX(), halfHeight = bounds.centerY();
        float left = halfWidth - trackRadius;
        float top = halfHeight - trackRadius;
        arcBounds.set(left, top, bounds.width() - left, bounds.height() - top);
        arcPath.reset();
        // The thumb distance along this path is progress/max of its length, e.g. 50 of 100 puts it
        // halfway along the sweep.
        arcPath.addArc(arcBounds, startAngle, sweepAngle);
        pathMeasure.setPath(arcPath, false);
        float length = pathMeasure.getLength();
        float dist = ((float) progress / (float) max) * length;
        pathMeasure.getPosTan(dist, thumbPosition, null);
        progressSweep = (float) progress / (float) max * sweepAngle;
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        // Lets the thumb's invalidations redraw this view.
        return thumb == who || super.verifyDrawable(who);
    }


    /**
     * e.g. -5 gives 0, and 150 with max 100 gives 100.
     */
    public static int clampProgress(int value, int max) {
        if (value < 0) {
            value = 0;
        } else if (value > max) {
            value = max;
        }
        return value;
    }

    public void setOnTurnButtonChangeListener(OnTurnButtonChangeListener listener) {
        this.listener = listener;
    }

    public void setProgressBackgroundColor(int color){
        this.progressBackgroundColor = color;
        invalidate();
    }

    public void setProgressColor(int color){
        this.progressColor = color;
        invalidate();
    }

    /**
     * onStartTrackingTouch fires on down and onStopTrackingTouch on up or cancel;
     * onProgressChanged fires for each touch update and for setProgress.
     */
    public interface OnTurnButtonChangeListener {
        void onStartTrackingTouch(RoundTurnButton button);
        void onProgressChanged(RoundTurnButton button, int progress, boolean fromUser);
        void onStopTrackingTouch(RoundTurnButton button);
    }
}
