/*
 * Lets queue rows be dragged up and down and reorders the adapter's list as they move; the swipe
 * flags are 0, so no swipe ever starts.
 */
package app.ui.touch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.QueueAdapter;

import java.util.Collections;

/**
 * 播放队列拖动排序
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    public QueueAdapter adapter;

    public ItemTouchCallback(QueueAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Each onMove swaps the dragged song with the row it crossed, so a long drag becomes a
        // chain of swaps with neighbours.
        Collections.swap(adapter.getData(), from, to);
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
