/*
 * Binds each queued Song to a row with its title and artist, and shows the play-wave image only on
 * the row whose id equals currentSongId.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.database.model.Song;
import app.ui.touch.ItemTouchListener;

import play.mp3.free.music.player.R;

/**
 * 播放队列（可拖动排序、移除）
 */
public class QueueAdapter extends BaseQuickAdapter<Song, BaseViewHolder> {

    /*正在播放的歌曲*/
    public long currentSongId = -1;

    public ItemTouchListener itemTouchListener;

    public QueueAdapter(ItemTouchListener itemTouchListener) {
        super(R.layout.item_play_song_queue_layout);
        this.itemTouchListener = itemTouchListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, Song song) {
        holder.setText(R.id.songNameText, song.getTitle());
        holder.setText(R.id.singerNameText, song.getArtist());
        // convert runs only when a row is bound, so after changing currentSongId the caller must
        // refresh the rows for the wave to move.
        holder.setVisible(R.id.playWaveImage, song.id == currentSongId);
    }
}
