/*
 * Enum of premium features, each with a key string, title and subtitle string resources, an icon
 * drawable, and optional format arguments. getText resolves the title, formatting it only when
 * arguments exist, and getName simply delegates to getText. getFeatures exposes all constants in
 * declaration order.
 */
package net.syravo.data;

import android.content.Context;

import net.syravo.R;

public enum PremiumFeature {
    UNLOCK_ALL_CHART("banner_bottom_unlock_all_charts", R.string.unlock_all_charts, R.string.unlock_all_charts, R.drawable.ic_banner_premium_diamond),
    GOALS("banner_bottom_goals", R.string.buy_premium_goals, R.string.buy_premium_goals, R.drawable.ic_banner_premium_trophy),
    ICONS("banner_bottom_icons", R.string.icons_count_with_plus, R.string.icons_count_with_plus, R.drawable.ic_banner_premium_medal, 2000),
    MOODS("banner_bottom_moods", R.string.buy_premium_more_moods, R.string.buy_premium_more_moods, R.drawable.ic_banner_premium_diamond),
    SCALES("banner_bottom_scales", R.string.scales_tracking, R.string.scales_tracking, R.drawable.ic_banner_premium_trophy),
    TAG_COLORS("banner_bottom_tag_colors", R.string.buy_premium_custom_activity_colors, R.string.buy_premium_custom_activity_colors, R.drawable.ic_banner_premium_medal),
    REMINDERS("banner_bottom_reminders", R.string.buy_premium_reminders, R.string.buy_premium_reminders, R.drawable.ic_banner_premium_trophy),
    BACKUP("banner_bottom_backup", R.string.buy_premium_auto_backup, R.string.buy_premium_auto_backup, R.drawable.ic_banner_premium_medal),
    COLORS("banner_bottom_colors", R.string.buy_premium_color_themes, R.string.buy_premium_color_themes, R.drawable.ic_banner_premium_diamond),
    CUSTOM_WRITING_TEMPLATES("banner_bottom_templates", R.string.custom_writing_templates, R.string.custom_writing_templates, R.drawable.ic_banner_premium_trophy),
    PDF_EXPORT("banner_bottom_pdf_export", R.string.pdf_file_export, R.string.pdf_file_export, R.drawable.ic_banner_premium_medal),
    MILESTONES("banner_bottom_milestones", R.string.unlimited_milestones, R.string.unlimited_milestones, R.drawable.ic_banner_premium_diamond);

    public final int iconResId;
    public final String key;
    /**
     * This array is empty for every constant except ICONS, which carries the single argument 2000.
     */
    public final Object[] formatArgs;
    public final int subtitleResId;
    public final int titleResId;

    /**
     * The formatting overload of getString is used only when arguments exist, e.g. ICONS fills its
     * title with 2000, while the others read the plain string. The subtitle is not consulted here;
     * for every constant it holds the same resource as the title anyway.
     */
    public final String getText(Context context) {
        Object[] objArr = this.formatArgs;
        int i = this.titleResId;
        return objArr.length > 0 ? context.getString(i, objArr) : context.getString(i);
    }

    /**
     * Arrays.asList over values() gives a fixed-size list backed by a fresh array, so add or
     * remove throws UnsupportedOperationException.
     */
    public static java.util.List<PremiumFeature> getFeatures() {
        return java.util.Arrays.asList(values());
    }

    public final String getName(Context context) {
        return getText(context);
    }

    /**
     * Because the last parameter is varargs, constants that pass no arguments get an empty array
     * rather than null, which keeps the length check in getText from ever seeing null.
     */
    private PremiumFeature(String str, int i, int i2, int i3, Object... objArr) {
        this.key = str;
        this.titleResId = i;
        this.subtitleResId = i2;
        this.iconResId = i3;
        this.formatArgs = objArr;
    }
}
