/*
 * Binds each Song to an item_song_list row for the song and search screens, showing the title, the
 * formatted duration with the artist, a play-wave marker and album art.
 */
package app.binding.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import d.v.AppUtils;

import app.database.model.Song;

import play.mp3.free.music.player.R;

/**
 * 歌曲列表（歌曲页、搜索页）
 */
public class SongAdapter extends BaseQuickAdapter<Song, BaseViewHolder> {

    /*正在播放的歌曲*/
    public long selectedId = -1;

    public SongAdapter() {
        super(R.layout.item_song_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Song song) {
        holder.setText(R.id.titleText, song.getTitle());
        // A null or empty duration counts as "0". Any other text must parse as a long: "215000"
        // goes to formatTime, while non-numeric text makes parseLong throw NumberFormatException.
        String duration = AppUtils.formatTime(Long.parseLong(TextUtils.isEmpty(song.duration) ? "0" : song.duration));
        holder.setText(R.id.durationAndSingleText, duration + "  " + song.getArtist());
        // With the default -1 no row is marked. convert runs only when a row binds, so after
        // changing selectedId the caller must refresh rows to move the marker.
        holder.setVisible(R.id.playWaveImage, song.id == selectedId);
        ImageView thumbImage = holder.getView(R.id.thumbImage);
        // Glide tries the URI from albumArtUri first. If that load fails, the error request loads
        // getCoverUrl() into the same view instead.
        Glide.with(thumbImage).load(AppUtils.albumArtUri(song.albumId)).error(Glide.with(thumbImage).load(song.getCoverUrl())).into(thumbImage);
    }
}
