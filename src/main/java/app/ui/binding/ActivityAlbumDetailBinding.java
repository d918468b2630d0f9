/*
 * Declares the typed views of the album detail screen as final fields: the gallery list, the song
 * list, the count text, the play-all row, the mini player, the title and the toolbar. The Impl
 * subclass finds these views and passes them to the constructor, which assigns each field once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.music.application.view.PlayerSmallView;

public abstract class ActivityAlbumDetailBinding extends ViewDataBinding {
    public final RecyclerView galleryList;
    public final RecyclerView list;
    public final TextView numberText;
    public final LinearLayout playAllLayout;
    public final PlayerSmallView playerSmallView;
    public final TextView titleText;
    public final Toolbar toolbar;

    public ActivityAlbumDetailBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView galleryList, RecyclerView list, TextView numberText, LinearLayout playAllLayout, PlayerSmallView playerSmallView, TextView titleText, Toolbar toolbar) {
        // The first three arguments go to ViewDataBinding. The subclass passes 0 as
        // localFieldCount, so no observable fields are watched.
        super(bindingComponent, root, localFieldCount);
        this.galleryList = galleryList;
        this.list = list;
        this.numberText = numberText;
        this.playAllLayout = playAllLayout;
        this.playerSmallView = playerSmallView;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }
}
