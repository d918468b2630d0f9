/*
 * Binds each PlayList to an item_choose_play_list row with its name, a "N songs" label and one
 * thumbnail in three image slots, and shows the check mark only when inPlayList is true.
 */
package app.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.database.entity.PlayList;

import play.mp3.free.music.player.R;

/**
 * 添加到歌单：选择歌单（已在歌单中的打勾）
 */
public class PlayListChooseAdapter extends BaseQuickAdapter<PlayList, BaseViewHolder> {

    public PlayListChooseAdapter() {
        super(R.layout.item_choose_play_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, PlayList playList) {
        holder.setText(R.id.nameText, playList.getName());
        holder.setText(R.id.numberText, playList.songCount + " songs");
        // When false, the mark is hidden but keeps its space; inPlayList is not loaded from the
        // database, so the caller sets it.
        holder.setVisible(R.id.selectedImage, playList.inPlayList);
        String thumb = playList.getThumbPath();
        Glide.with(holder.itemView).load(thumb).into((ImageView) holder.getView(R.id.image1));
        Glide.with(holder.itemView).load(thumb).into((ImageView) holder.getView(R.id.image2));
        Glide.with(holder.itemView).load(thumb).into((ImageView) holder.getView(R.id.image3));
    }
}
