// Stand-in for skin-support's androidx.appcompat.app.SkinAppCompatDelegateImpl (library not served);
// written from this app's caller (BaseActivity.getDelegate).
package androidx.appcompat.app;

import android.app.Activity;

import java.util.WeakHashMap;

/**
 * Hands each activity its one AppCompatDelegate. The views are inflated by AppCompat's own inflater; skinning is
 * done by SkinCompatResources lookups and applySkin() (see skin.support.app.SkinActivityLifecycle).
 */
public class SkinAppCompatDelegateImpl {
    private static final WeakHashMap<Activity, AppCompatDelegate> sDelegateMap = new WeakHashMap<>();

    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        synchronized (sDelegateMap) {
            AppCompatDelegate delegate = sDelegateMap.get(activity);
            if (delegate == null) {
                delegate = AppCompatDelegate.create(activity, callback);
                sDelegateMap.put(activity, delegate);
            }
            return delegate;
        }
    }
}
