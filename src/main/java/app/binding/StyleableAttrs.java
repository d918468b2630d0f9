package app.binding;

import play.mp3.free.music.player.R;

// The attribute arrays the widgets pass to obtainStyledAttributes and then read by index.
// aapt sorts each array by attribute id, the order the widgets' indices expect (res/values/attrs.xml).
public final class StyleableAttrs {
    public static final int[] RoundTurnButton = R.styleable.RoundTurnButton;

    public static final int[] SwipeViewPager = R.styleable.SwipeViewPager;

    public static final int[] VerticalSeekBar = R.styleable.VerticalSeekBar;
}
