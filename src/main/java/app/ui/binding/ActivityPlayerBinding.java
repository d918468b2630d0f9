/*
 * Declares typed references to the player screen's views. ActivityPlayerBindingImpl fills them
 * from an inflated layout by looking each view up by id and passing the views to this constructor
 * in a fixed order. The constructor stores them in final public fields, so activity code can reach
 * the toolbar, transport buttons, seek bar, pager and text labels without calling findViewById.
 * The fields are set once here and never reassigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.music.application.widget.SwipeViewPager;

import skin.support.widget.SkinCompatSeekBar;

public abstract class ActivityPlayerBinding extends ViewDataBinding {

	public final ImageView bassImage;
	public final ImageButton favoriteButton;
	public final ImageButton loopButton;
	public final ImageButton moreButton;
	public final ImageButton nextButton;
	public final ImageButton nowPlayingButton;
	/**
	 * Typed as ImageView, not ImageButton, to match the cast that the subclass applies to slot 14.
	 */
	public final ImageView playPauseButton;
	public final ImageButton previousButton;
	public final ImageButton shuffleButton;
	public final ImageView equalizerImage;
	public final ImageView musicImage;
	public final SwipeViewPager pagerControl;
	public final SkinCompatSeekBar seekBarSmall;
	public final TextView timerText;
	public final Toolbar toolbar;
	public final TextView artistText;
	public final TextView durationText;
	public final TextView nameText;
	public final TextView timePlayingText;

	/**
	 * The parameter order must match the positional casts in ActivityPlayerBindingImpl. Swapping
	 * two parameters of the same type, such as two ImageButtons, still compiles but wires the
	 * wrong view to a field. _localFieldCount goes to the base class as the number of observable
	 * fields it tracks.
	 */
	public ActivityPlayerBinding(Object _bindingComponent, View _root,
			int _localFieldCount, ImageView bassImage,
			ImageButton favoriteButton, ImageButton loopButton,
			ImageButton moreButton, ImageButton nextButton,
			ImageButton nowPlayingButton, ImageView playPauseButton,
			ImageButton previousButton, ImageButton shuffleButton,
			ImageView equalizerImage, ImageView musicImage,
			SwipeViewPager pagerControl, RecyclerView rvNowPlaying,
			SkinCompatSeekBar seekBarSmall, TextView timerText, Toolbar toolbar,
			TextView artistText, TextView durationText, TextView nameText,
			TextView timePlayingText, LinearLayout viewLoading,
			LinearLayout viewPlayer2) {
		super(_bindingComponent, _root, _localFieldCount);
		this.bassImage = bassImage;
		this.favoriteButton = favoriteButton;
		this.loopButton = loopButton;
		this.moreButton = moreButton;
		this.nextButton = nextButton;
		this.nowPlayingButton = nowPlayingButton;
		this.playPauseButton = playPauseButton;
		this.previousButton = previousButton;
		this.shuffleButton = shuffleButton;
		this.equalizerImage = equalizerImage;
		this.musicImage = musicImage;
		this.pagerControl = pagerControl;
		this.seekBarSmall = seekBarSmall;
		this.timerText = timerText;
		this.toolbar = toolbar;
		this.artistText = artistText;
		this.durationText = durationText;
		this.nameText = nameText;
		this.timePlayingText = timePlayingText;
	}
}
