/*
 * Enum of premium features for a feature list, each with a title, an icon and one or two
 * description string resources. getDescription resolves those descriptions and joins them with
 * single spaces.
 */
package net.syravo.data;

import net.syravo.R;

import unnamed.BaseActivity;

public enum PremiumFeatureV2 {
    GOALS(R.string.become_your_better_self, R.drawable.ic_32_trophy, new int[]{R.string.set_goals_or_important_days_without_any_limits}),
    EMOJIS_AND_MOODS(R.string.all_emojis_all_moods, R.drawable.ic_32_emoji, new int[]{R.string.no_emoji_or_mood_limits_for_every_emotion, R.string.custom_templates_for_tailored_journaling}),
    THEMES_AND_ICONS(R.string.themes_and_icons, R.drawable.ic_32_paint_brush, new int[]{R.string.color_themes_to_enliven_your_journey, R.string.custom_icons_to_match_your_style}),
    MEMORIES(R.string.keep_your_memories_safe, R.drawable.ic_32_lock_alt, new int[]{R.string.guard_your_feelings_with_pin_code_description}),
    PDF(R.string.export_pdf_title, R.drawable.ic_32_note, new int[]{R.string.share_your_memories_and_reflections_with_other_people});
    
    public final int[] descriptionResIds;
    public final int iconResId;
    public final int titleResId;

    /**
     * A space is appended only between items, e.g. two ids give "A B" with no trailing space. An
     * empty array would return an empty string.
     */
    public final String getDescription(BaseActivity baseActivity) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (true) {
            int[] iArr = this.descriptionResIds;
            if (i >= iArr.length) {
                return sb.toString();
            }
            sb.append(baseActivity.getString(iArr[i]));
            if (i < iArr.length - 1) {
                sb.append(" ");
            }
            i++;
        }
    }

    private PremiumFeatureV2(int i, int i2, int[] iArr) {
        this.titleResId = i;
        this.iconResId = i2;
        this.descriptionResIds = iArr;
    }
}
