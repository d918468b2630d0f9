/*
 * Lists shadow attribute resource ids in one array, with index constants giving each attribute's
 * position in that array.
 */
package app.shadow;

public final class ShadowLayoutAttrs {
  public static final int[] ShadowLayout = { 0x7f040239, 0x7f04023a, 0x7f04023b, 0x7f04023c, 0x7f04023e, 0x7f04023f };

  public static final int ShadowLayout_shadowColor = 0;

  public static final int ShadowLayout_shadowDx = 1;

  public static final int ShadowLayout_shadowDy = 2;

  public static final int ShadowLayout_shadowRadius = 3;

  public static final int ShadowLayout_shadowShape = 4;

  /**
   * Each index must match its entry's array position; shadowSide, at 5, is the sixth and last
   * entry.
   */
  public static final int ShadowLayout_shadowSide = 5;
}
