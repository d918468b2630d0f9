/*
 * Supplies the album gallery at the top of the album detail screen. Each AudioItem in the public
 * albums list becomes one item_gallery_album_list view. Its image loads from the item's uri,
 * falling back to its image. Its root view is tagged with that AudioItem. The list is read
 * directly on every bind and count, so callers that change it must notify the adapter themselves.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.model.AudioItem;

import java.util.ArrayList;
import java.util.List;

import play.mp3.free.music.player.R;

/**
 * 专辑详情页顶部的专辑画廊，每项的tag为其专辑
 */
public class HeaderAdapter extends RecyclerView.Adapter<HeaderAdapter.ViewHolder> {

    public List<AudioItem> albums = new ArrayList<>();

    /*从第一张专辑打开*/
    public boolean showHeader;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_album_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AudioItem album = albums.get(position);
        // The tag lets code holding only the item view recover its AudioItem.
        holder.itemView.setTag(album);
        Glide.with(holder.imageView).load(album.uri).error(Glide.with(holder.imageView).load(album.image)).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero items and no views.
        return albums.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
