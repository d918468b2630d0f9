package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityChangeThemeBinding extends ViewDataBinding {
    public final RecyclerView itemList;
    public final CircleImageView avatar;
    public final CircleImageView artwork;
    public final CircleImageView thumbnail;
    public final LinearLayout contentLayout;
    public final TextView headerText;
    public final Toolbar toolbar;
    public final TextView subtitleText;

    public ActivityChangeThemeBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView itemList, CircleImageView avatar, CircleImageView artwork, CircleImageView thumbnail, LinearLayout contentLayout, TextView headerText, TextView headerSubtitleText, Toolbar toolbar, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.itemList = itemList;
        this.avatar = avatar;
        this.artwork = artwork;
        this.thumbnail = thumbnail;
        this.contentLayout = contentLayout;
        this.headerText = headerText;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
    }
}
