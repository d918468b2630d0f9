package app.ui.touch;

/**
 * 列表拖动排序的宿主（播放队列）
 */
public interface ItemTouchListener {
}
