/*
 * A LinearSnapHelper that centres the nearest album when scrolling settles, plus a one-time jump:
 * on the first scroll callback in which the album at startPosition is laid out, it smooth-scrolls
 * that album to the centre.
 */
package app.ui.helper;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 专辑画廊：滑动停止时居中对齐
 */
public class GallerySnapHelper extends LinearSnapHelper {

    /*打开时所在的专辑位置*/
    public int startPosition;

    /*首次布局后把打开的专辑滑到中间，滑动停止时页面加载它的歌曲*/
    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                View view = rv.getLayoutManager().findViewByPosition(startPosition);
                if (startPosition > 0 && view != null) {
                    int[] distance = calculateDistanceToFinalSnap(rv.getLayoutManager(), view);
                    // Cleared before scrolling because smoothScrollBy calls onScrolled again; if
                    // it stayed set, each callback would restart the scroll.
                    startPosition = -1;
                    rv.smoothScrollBy(distance[0], distance[1]);
                }
            }
        });
    }
}
