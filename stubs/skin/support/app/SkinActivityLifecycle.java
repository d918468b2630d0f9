// Stand-in for skin-support's SkinActivityLifecycle (library not served); written for SkinCompatManager.withoutActivity.
package skin.support.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import skin.support.SkinCompatManager;
import skin.support.observe.SkinObservable;
import skin.support.observe.SkinObserver;
import skin.support.widget.SkinCompatSupportable;

/**
 * Applies a skin change to the activities: the resumed one at once, the others when they are resumed again;
 * a new activity gets the current skin when it is first resumed.
 * Applying means calling applySkin() on the activity and on every view of its window that is SkinCompatSupportable.
 */
public class SkinActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private static volatile SkinActivityLifecycle sInstance;

    private final WeakHashMap<Activity, SkinObserver> mSkinObserverMap = new WeakHashMap<>();
    private final WeakHashMap<Activity, Boolean> mPending = new WeakHashMap<>();
    private WeakReference<Activity> mCurActivityRef;

    private final Application mApplication;

    private SkinActivityLifecycle(Application application) {
        mApplication = application;
    }

    /** Registers once per application (a new Application, as in each Robolectric test, is registered anew). */
    public static SkinActivityLifecycle init(Application application) {
        synchronized (SkinActivityLifecycle.class) {
            if (sInstance == null || sInstance.mApplication != application) {
                sInstance = new SkinActivityLifecycle(application);
                application.registerActivityLifecycleCallbacks(sInstance);
            }
        }
        return sInstance;
    }

    public static void applySkin(Activity activity) {
        if (activity instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) activity).applySkin();
        }
        if (activity.getWindow() != null) {
            applySkin(activity.getWindow().getDecorView());
        }
    }

    private static void applySkin(View view) {
        if (view instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) view).applySkin();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkin(group.getChildAt(i));
            }
        }
    }

    /**
     * Unlike skin-support's own class, which installs a LayoutInflater factory in this callback so
     * that inflated widgets are created as skinnable views, this stub installs no factory. Only
     * views that already implement SkinCompatSupportable are skinned, found by walking the
     * window's view tree.
     */
    @Override
    public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
        SkinObserver observer = new SkinObserver() {
            @Override
            public void updateSkin(SkinObservable observable, Object o) {
                if (mCurActivityRef != null && mCurActivityRef.get() == activity) {
                    applySkin(activity);
                } else {
                    mPending.put(activity, Boolean.TRUE);
                }
            }
        };
        mSkinObserverMap.put(activity, observer);
        mPending.put(activity, Boolean.TRUE);
        SkinCompatManager.getInstance().addObserver(observer);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mCurActivityRef = new WeakReference<>(activity);
        if (mPending.remove(activity) != null) {
            applySkin(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        SkinObserver observer = mSkinObserverMap.remove(activity);
        if (observer != null) {
            SkinCompatManager.getInstance().deleteObserver(observer);
        }
        mPending.remove(activity);
    }
}
