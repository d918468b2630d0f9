package com.audio.player.app.db.entity;

/**
 * A {@code thumb_image_table} row: a key ("song_", "album_" or "artist_" + id) and its cover image.
 */
public class SongCacheEntry {

    public String key;

    public String name;

    public SongCacheEntry() {
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return name;
    }

    public String getPath() {
        return name;
    }

    public String getImage() {
        return name;
    }
}
