/*
 * Holds the typed views of the artist detail screen as final fields, filled once by the
 * constructor from views that the Impl subclass looks up and casts. Screens read these views from
 * the fields instead of searching the view tree: the header image, the scroll view, the artist
 * name and small image, the song list, the play-all controls, two count texts, the mini player,
 * the title and the toolbar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.music.application.view.PlayerSmallView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityArtistDetailBinding extends ViewDataBinding {
    public final TextView artistNameText;
    /**
     * The small artist image is a CircleImageView from the circleimageview library, not a plain
     * ImageView.
     */
    public final CircleImageView artistSmallImage;
    public final ImageView image;
    public final RecyclerView list;
    public final NestedScrollView nestedScrollView;
    public final TextView numberText;
    public final TextView numberTopText;
    /**
     * Two play-all rows are held, playAllLayout and playAllTopLayout, as well as the
     * playAllTopButton inside the screen.
     */
    public final LinearLayout playAllLayout;
    public final LinearLayout playAllTopButton;
    public final LinearLayout playAllTopLayout;
    public final ImageView playImage;
    public final PlayerSmallView playerSmallView;
    public final TextView titleText;
    public final Toolbar toolbar;

    public ActivityArtistDetailBinding(Object bindingComponent, View root, int localFieldCount, TextView artistNameText, CircleImageView artistSmallImage, LinearLayout contentLayout, ImageView image, RecyclerView list, NestedScrollView nestedScrollView, TextView numberText, TextView numberTopText, LinearLayout playAllLayout, LinearLayout playAllTopButton, LinearLayout playAllTopLayout, ImageView playImage, PlayerSmallView playerSmallView, TextView titleText, Toolbar toolbar) {
        // The first three arguments go to ViewDataBinding. The subclass passes 0 as the observed
        // field count because this binding watches no observable fields.
        super(bindingComponent, root, localFieldCount);
        this.artistNameText = artistNameText;
        this.artistSmallImage = artistSmallImage;
        this.image = image;
        this.list = list;
        this.nestedScrollView = nestedScrollView;
        this.numberText = numberText;
        this.numberTopText = numberTopText;
        this.playAllLayout = playAllLayout;
        this.playAllTopButton = playAllTopButton;
        this.playAllTopLayout = playAllTopLayout;
        this.playImage = playImage;
        this.playerSmallView = playerSmallView;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }
}
