// Stand-in for skin-support's SkinCompatManager (library not served); written from this app's callers
// (BaseApplication's set-up and the change-theme screen's skin switch by name).
package skin.support;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import skin.support.app.SkinActivityLifecycle;
import skin.support.content.res.SkinCompatResources;
import skin.support.observe.SkinObservable;

/**
 * Switches build-in skins: with skin "blue" loaded, {@link SkinCompatResources} returns {@code <name>_blue}
 * instead of {@code <name>} where the app has it. The skin name is kept in the preferences, as skin-support does,
 * so {@link #loadSkin()} restores it on the next start. Observers and (after {@link #withoutActivity}) the
 * activities are told of each change.
 */
public class SkinCompatManager extends SkinObservable {
    public static final int SKIN_LOADER_STRATEGY_NONE = -1;
    public static final int SKIN_LOADER_STRATEGY_BUILD_IN = 1;

    private static final String PREF_NAME = "meta-data";
    private static final String KEY_SKIN_NAME = "skin-name";

    private static volatile SkinCompatManager sInstance;

    /** Told of a skin switch; the switch is synchronous, so onStart and onSuccess come before loadSkin returns. */
    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    private final Context mAppContext;
    private final SharedPreferences mPref;

    private SkinCompatManager(Context appContext) {
        mAppContext = appContext;
        mPref = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** One manager per application (a new Application, as in each Robolectric test, gets a new one). */
    public static SkinCompatManager init(Context context) {
        Context appContext = context.getApplicationContext();
        synchronized (SkinCompatManager.class) {
            if (sInstance == null || sInstance.mAppContext != appContext) {
                sInstance = new SkinCompatManager(appContext);
            }
        }
        return sInstance;
    }

    /** init plus the activity tracking that applies a new skin to the activities and their skinnable views. */
    public static SkinCompatManager withoutActivity(Application application) {
        init(application);
        SkinActivityLifecycle.init(application);
        return sInstance;
    }

    public static SkinCompatManager getInstance() {
        return sInstance;
    }

    public String getCurSkinName() {
        return mPref.getString(KEY_SKIN_NAME, "");
    }

    /** Loads the skin saved by the last switch ("" = the default skin). */
    public void loadSkin() {
        String skinName = getCurSkinName();
        loadSkin(skinName, TextUtils.isEmpty(skinName) ? SKIN_LOADER_STRATEGY_NONE : SKIN_LOADER_STRATEGY_BUILD_IN);
    }

    public void loadSkin(String skinName, int strategy) {
        loadSkin(skinName, null, strategy);
    }

    public void loadSkin(String skinName, SkinLoaderListener listener, int strategy) {
        if (listener != null) {
            listener.onStart();
        }
        if (strategy == SKIN_LOADER_STRATEGY_NONE || TextUtils.isEmpty(skinName)) {
            skinName = "";
            SkinCompatResources.getInstance().reset();
        } else {
            SkinCompatResources.getInstance().setupSkin(skinName);
        }
        mPref.edit().putString(KEY_SKIN_NAME, skinName).apply();
        notifyUpdateSkin();
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public void restoreDefaultTheme() {
        loadSkin("", SKIN_LOADER_STRATEGY_NONE);
    }
}
