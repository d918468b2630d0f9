/*
 * Fills each grid cell of the item_artist layout from an Album, putting its name in the text view
 * and the image from getImage() in the thumbnail.
 */
package app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.model.Album;

import play.mp3.free.music.player.R;

/**
 * 歌手列表（网格）
 */
public class ArtistAdapter extends BaseQuickAdapter<Album, BaseViewHolder> {

    public ArtistAdapter() {
        super(R.layout.item_artist);
    }

    @Override
    protected void convert(BaseViewHolder holder, Album artist) {
        holder.setText(R.id.text, artist.name);
        ImageView thumbImage = holder.getView(R.id.thumbImage);
        // Loading into the holder's own view replaces any earlier load on a recycled cell.
        Glide.with(thumbImage).load(artist.getImage()).into(thumbImage);
    }
}
