// Stand-in for lijiankun24's ShadowLayout (com.lijiankun24.shadowlayout.ShadowLayout, library not served);
// written from this app's callers (dialog_songs_detail and fragment_player wrap a cover image in it;
// SongDetailDialog sets its shadow colour).
package com.lijiankun24.shadowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import play.mp3.free.music.player.R;

/**
 * Draws a blurred shadow (Paint.setShadowLayer) of a rectangle or circle behind its child. The attributes are the
 * library's: shadowColor, shadowRadius, shadowDx, shadowDy, shadowShape (rectangle|oval), shadowSide (all|left|top|right|bottom).
 * The sides that carry a shadow are padded by the shadow radius plus 5dp, so the child sits inside the shadow.
 */
public class ShadowLayout extends FrameLayout {
    public static final int ALL = 0x1111;
    public static final int LEFT = 0x0001;
    public static final int TOP = 0x0010;
    public static final int RIGHT = 0x0100;
    public static final int BOTTOM = 0x1000;

    public static final int SHAPE_RECTANGLE = 0x0001;
    public static final int SHAPE_OVAL = 0x0010;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRectF = new RectF();

    private int mShadowColor = Color.TRANSPARENT;
    private float mShadowRadius = 0;
    private float mShadowDx = 0;
    private float mShadowDy = 0;
    private int mShadowSide = ALL;
    private int mShadowShape = SHAPE_RECTANGLE;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout, defStyleAttr, 0);
        mShadowColor = a.getColor(R.styleable.ShadowLayout_shadowColor, mShadowColor);
        mShadowRadius = a.getDimension(R.styleable.ShadowLayout_shadowRadius, mShadowRadius);
        mShadowDx = a.getDimension(R.styleable.ShadowLayout_shadowDx, mShadowDx);
        mShadowDy = a.getDimension(R.styleable.ShadowLayout_shadowDy, mShadowDy);
        mShadowSide = a.getInt(R.styleable.ShadowLayout_shadowSide, mShadowSide);
        mShadowShape = a.getInt(R.styleable.ShadowLayout_shadowShape, mShadowShape);
        a.recycle();
        // the shadow layer is drawn in software only, and the group must draw itself
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        updatePadding();
    }

    public void setShadowColor(int shadowColor) {
        mShadowColor = shadowColor;
        invalidate();
    }

    private float effect() {
        return mShadowRadius + 5 * getResources().getDisplayMetrics().density;
    }

    private void updatePadding() {
        int effect = (int) effect();
        int left = (mShadowSide & LEFT) == LEFT ? effect : 0;
        int top = (mShadowSide & TOP) == TOP ? effect : 0;
        int right = ((mShadowSide & RIGHT) == RIGHT ? effect : 0) + (int) mShadowDx;
        int bottom = ((mShadowSide & BOTTOM) == BOTTOM ? effect : 0) + (int) mShadowDy;
        setPadding(left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float effect = effect();
        mRectF.left = (mShadowSide & LEFT) == LEFT ? effect : 0;
        mRectF.top = (mShadowSide & TOP) == TOP ? effect : 0;
        mRectF.right = ((mShadowSide & RIGHT) == RIGHT ? w - effect : w) - mShadowDx;
        mRectF.bottom = ((mShadowSide & BOTTOM) == BOTTOM ? h - effect : h) - mShadowDy;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.TRANSPARENT);
        mPaint.setShadowLayer(mShadowRadius, mShadowDx, mShadowDy, mShadowColor);
        if (mShadowShape == SHAPE_RECTANGLE) {
            canvas.drawRect(mRectF, mPaint);
        } else if (mShadowShape == SHAPE_OVAL) {
            canvas.drawCircle(mRectF.centerX(), mRectF.centerY(), Math.min(mRectF.width(), mRectF.height()) / 2, mPaint);
        }
        super.dispatchDraw(canvas);
    }
}
