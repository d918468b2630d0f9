/*
 * Sets up the application. onCreate publishes this instance and the application context through
 * static fields, builds the ExoPlayer user agent and re-applies the saved skin. getCache lazily
 * opens one media cache.
 */
package com.simple.music.application;

import android.app.Application;
import android.content.Context;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import java.io.File;

import skin.support.SkinCompatManager;

public class BaseApplication extends Application {

    public static Context context;
    public static BaseApplication instance;
    public String userAgent;
    public Cache cache;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        userAgent = Util.getUserAgent(this, "SimpleMusic");
        SkinCompatManager.withoutActivity(this).loadSkin();
    }

    // ExoPlayer's cache for the streaming queue, created once
    public synchronized Cache getCache() {
        if (cache == null) {
            // ExoPlayer allows one SimpleCache per folder, so it is built at most once, under the
            // lock; NoOpCacheEvictor removes nothing, so cached media stays until it is deleted.
            cache = new SimpleCache(new File(getCacheDir(), "media"), new NoOpCacheEvictor(), new ExoDatabaseProvider(this));
        }
        return cache;
    }
}
