/*
 * Binds Songs for the album, artist and playlist detail lists. It shows the title, the formatted
 * duration with the artist, a play-wave marker on the song whose id equals playingId, and album
 * art that falls back to the cover URL.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import d.v.AppUtils;

import app.database.model.Song;

import play.mp3.free.music.player.R;

/**
 * 歌曲列表（专辑、歌手、歌单详情页）
 */
public class PlayListDetailAdapter extends BaseQuickAdapter<Song, BaseViewHolder> {

    /*正在播放的歌曲*/
    public long playingId = -1;

    public PlayListDetailAdapter() {
        // The no-argument form uses item_list_song. The second constructor lets a screen pass
        // another row layout, which must still contain every view id that convert looks up.
        this(R.layout.item_list_song);
    }

    public PlayListDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, Song song) {
        holder.setText(R.id.titleText, song.getTitle());
        // A null or empty duration becomes 0, and any non-numeric text makes parseLong throw.
        String duration = AppUtils.formatTime(Long.parseLong(TextUtils.isEmpty(song.duration) ? "0" : song.duration));
        holder.setText(R.id.durationAndSingleText, duration + "  " + song.getArtist());
        // With the default playingId of -1 no row is marked. Rows must be rebound after playingId
        // changes.
        holder.setVisible(R.id.playWaveImage, song.id == playingId);
        ImageView thumbImage = holder.getView(R.id.thumbImage);
        Glide.with(thumbImage).load(AppUtils.albumArtUri(song.albumId)).error(Glide.with(thumbImage).load(song.getCoverUrl())).into(thumbImage);
    }
}
