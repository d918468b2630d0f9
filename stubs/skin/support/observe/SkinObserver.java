// Stand-in for skin-support's SkinObserver (library not served); written for SkinCompatManager's observers.
package skin.support.observe;

public interface SkinObserver {
    void updateSkin(SkinObservable observable, Object o);
}
