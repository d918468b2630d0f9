/*
 * Holds the views of the theme picker screen as final fields: the item list, three round colour
 * points, the content layout, the theme name text, the toolbar and the use button. The Impl
 * subclass finds these views in the layout and hands them to the constructor, which stores each
 * one once.
 */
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
    public final CircleImageView pointBlue;
    public final CircleImageView pointGreen;
    public final CircleImageView pointPink;
    public final LinearLayout contentLayout;
    public final TextView themeName;
    public final Toolbar toolbar;
    public final TextView useBtn;

    public ActivityChangeThemeBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView itemList, CircleImageView pointBlue, CircleImageView pointGreen, CircleImageView pointPink, LinearLayout contentLayout, TextView themeName, TextView headerSubtitleText, Toolbar toolbar, TextView useBtn) {
        // localFieldCount goes to ViewDataBinding, and the subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.itemList = itemList;
        this.pointBlue = pointBlue;
        this.pointGreen = pointGreen;
        this.pointPink = pointPink;
        this.contentLayout = contentLayout;
        this.themeName = themeName;
        this.toolbar = toolbar;
        this.useBtn = useBtn;
    }
}
