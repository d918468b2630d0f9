/*
 * Single-method callback: onThemeRefresh takes no arguments and returns nothing.
 */
package app.ui.theme;

/**
 * 换肤后刷新界面
 */
public interface ThemeListener {
    void onThemeRefresh();
}
