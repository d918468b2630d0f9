/*
 * One-method callback a holder implements to react when it is selected.
 */
package app.ui.touch;

/**
 * 可拖动的列表项
 */
public interface ItemTouchHolder {
    void onItemSelected();
}
