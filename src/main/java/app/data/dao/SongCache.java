/*
 * Abstract key lookup and insert for SongCacheEntry rows; get(key) just returns findByKey(key).
 */
package app.data.dao;

import com.audio.player.app.db.entity.SongCacheEntry;

public abstract class SongCache {

    public abstract SongCacheEntry findByKey(String key);

    public abstract void insert(SongCacheEntry entry);

    public SongCacheEntry get(String key) {
        return findByKey(key);
    }
}
