/*
 * Binds each PlayList to an item_playlist_list row: its name, a "N songs" label built from
 * songCount, and its one thumbnail path, which Glide loads into all three image slots.
 */
package app.binding.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.database.entity.PlayList;

import play.mp3.free.music.player.R;

/**
 * 歌单列表
 */
public class PlayListAdapter extends BaseQuickAdapter<PlayList, BaseViewHolder> {

    public PlayListAdapter() {
        super(R.layout.item_playlist_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, PlayList playList) {
        holder.setText(R.id.nameText, playList.getName());
        // songCount is not a database column, and loadAll leaves it at 0, so the caller has to
        // fill it in before the list is shown.
        holder.setText(R.id.numberText, playList.songCount + " songs");
        String thumb = playList.getThumbPath();
        Glide.with(holder.itemView).load(thumb).into((ImageView) holder.getView(R.id.image1));
        Glide.with(holder.itemView).load(thumb).into((ImageView) holder.getView(R.id.image2));
        Glide.with(holder.itemView).load(thumb).into((ImageView) holder.getView(R.id.image3));
    }
}
