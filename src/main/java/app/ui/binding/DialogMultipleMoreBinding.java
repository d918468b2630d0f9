/*
 * Holds the multi-action dialog's views in final public fields: a circular image, title and count
 * labels, five action rows and a cancel label. The constructor assigns each field once from views
 * that DialogMultipleMoreBindingImpl resolves by id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class DialogMultipleMoreBinding extends ViewDataBinding {
    public final TextView cancelText;
    public final LinearLayout deleteLayout;
    public final CircleImageView image;
    public final LinearLayout nextSongLayout;
    public final TextView numberText;
    public final LinearLayout playLayout;
    public final LinearLayout renameLayout;
    public final LinearLayout shareLayout;
    public final TextView titleText;
    /**
     * The parameters are alphabetical by field name rather than in layout order, so
     * DialogMultipleMoreBindingImpl takes slots out of order, for example slot 9 first for
     * cancelText.
     */
    public DialogMultipleMoreBinding(Object bindingComponent, View root, int localFieldCount, TextView cancelText, LinearLayout deleteLayout, CircleImageView image, LinearLayout nextSongLayout, TextView numberText, LinearLayout playLayout, LinearLayout renameLayout, LinearLayout shareLayout, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.cancelText = cancelText;
        this.deleteLayout = deleteLayout;
        this.image = image;
        this.nextSongLayout = nextSongLayout;
        this.numberText = numberText;
        this.playLayout = playLayout;
        this.renameLayout = renameLayout;
        this.shareLayout = shareLayout;
        this.titleText = titleText;
    }
}
