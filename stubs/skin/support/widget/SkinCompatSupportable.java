// Stand-in for skin-support's SkinCompatSupportable (library not served); written from this app's callers.
package skin.support.widget;

/** A view or activity that re-reads its skinned resources when the skin changes. */
public interface SkinCompatSupportable {
    void applySkin();
}
