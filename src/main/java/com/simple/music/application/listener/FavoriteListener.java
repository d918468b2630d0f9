package com.simple.music.application.listener;

/**
 * Told when the current song becomes (or stops being) a favourite. The service calls onFavorited()/onUnfavorited(),
 * the mini player implements onFavorite()/onUnfavorite(): one interface, the service's names lead to the others.
 */
public interface FavoriteListener {

    void onFavorite();

    void onUnfavorite();

    default void onFavorited() {
        onFavorite();
    }

    default void onUnfavorited() {
        onUnfavorite();
    }
}
