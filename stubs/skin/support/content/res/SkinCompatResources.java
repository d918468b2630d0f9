// Stand-in for skin-support's SkinCompatResources (library not served); written from this app's callers.
package skin.support.content.res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

/**
 * Resolves colours and drawables for the current skin. A build-in skin named "blue" replaces the resource
 * {@code <name>} by the resource {@code <name>_blue} of the same type and package, if the app has one.
 */
public class SkinCompatResources {
    private static final SkinCompatResources sInstance = new SkinCompatResources();

    private String mSkinName = "";

    public static SkinCompatResources getInstance() {
        return sInstance;
    }

    public void reset() {
        mSkinName = "";
    }

    public void setupSkin(String skinName) {
        mSkinName = skinName == null ? "" : skinName;
    }

    public String getSkinName() {
        return mSkinName;
    }

    public boolean isDefaultSkin() {
        return TextUtils.isEmpty(mSkinName);
    }

    /** The id of {@code <name>_<skin>} for resId, or 0 with the default skin or when the app has no such resource. */
    public int getTargetResId(Context context, int resId) {
        if (isDefaultSkin()) {
            return 0;
        }
        // This stub searches only the app's own resources, whereas the library can also take them
        // from a loaded skin package.
        Resources res = context.getResources();
        String name = res.getResourceEntryName(resId) + "_" + mSkinName;
        return res.getIdentifier(name, res.getResourceTypeName(resId), res.getResourcePackageName(resId));
    }

    public static int getColor(Context context, int resId) {
        int targetResId = sInstance.getTargetResId(context, resId);
        return ContextCompat.getColor(context, targetResId != 0 ? targetResId : resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        int targetResId = sInstance.getTargetResId(context, resId);
        return ContextCompat.getDrawable(context, targetResId != 0 ? targetResId : resId);
    }
}
