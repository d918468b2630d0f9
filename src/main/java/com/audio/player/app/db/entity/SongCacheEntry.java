package com.audio.player.app.db.entity;

/**
 * A {@code thumb_image_table} row: a key ("song_", "album_" or "artist_" + id) and its cover image.
 */
public class SongCacheEntry {

    public String key;

    public String imagePath;

    public SongCacheEntry() {
    }

    /**
     * getName, getValue, getPath and getImage all return imagePath. None of them returns key.
     */
    public String getName() {
        return imagePath;
    }

    public String getValue() {
        return imagePath;
    }

    public String getPath() {
        return imagePath;
    }

    public String getImage() {
        return imagePath;
    }
}
