/*
 * Binds each FolderEntry to an item_folder_list row, showing its name, its path and its song count
 * as text.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.model.FolderEntry;

import play.mp3.free.music.player.R;

/**
 * 文件夹列表
 */
public class FolderAdapter extends BaseQuickAdapter<FolderEntry, BaseViewHolder> {

    public FolderAdapter() {
        super(R.layout.item_folder_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, FolderEntry folder) {
        holder.setText(R.id.nameText, folder.name);
        holder.setText(R.id.pathText, folder.path);
        // The count gets a fixed suffix, so a count of 12 becomes "12 songs".
        holder.setText(R.id.numberText, folder.count + " songs");
    }
}
