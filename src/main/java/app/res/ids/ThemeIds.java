/*
 * Holds one style resource ID as a constant inlined into its users.
 */
package app.res.ids;

/**
 * 主題樣式資源 ID。
 */
public final class ThemeIds {
   public static final int themeStyleId = 0x7F0E0002;
}
