package app.ui.helper;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * 专辑画廊：滑动停止时居中对齐
 */
public class GallerySnapHelper extends LinearSnapHelper {

    /*打开时所在的专辑位置*/
    public int startPosition;
}
