/*
 * Defines a fixed catalogue of tag groups, each with a title string resource, an icon drawable
 * resource and an ordered array of tag presets, where a preset pairs a string resource with a
 * cached icon id. The first constant, DEFAULT, has -1 for its title and icon and gathers presets
 * that also appear in the other groups. getSelectableGroups leaves it out by slicing the constants
 * from index 1, so DEFAULT has to stay first. createItem turns a group into a model tag group
 * under its resolved title, and getTagsText joins the group's preset names for display.
 */
package net.syravo.model.taggroup;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import net.syravo.R;
import net.syravo.icons.CachedIcon;
import net.syravo.model.tag.Tag;

/**
 * The order of the constants matters: values() returns them in declaration order, and
 * getSelectableGroups drops the first one by its position, not by its name.
 */
public enum PredefinedTagGroup {

    /**
     * The -1 title and icon stand in for having no title or icon. getSelectableGroups skips this
     * constant, so the group list it builds never holds these placeholders. The presets repeat
     * entries from SOCIAL, HOBBIES, SLEEP, FOOD, HEALTH and CHORES.
     */
    DEFAULT(-1, -1,
            new Tag.Preset(R.string.tag_family, CachedIcon.forId(41)),
            new Tag.Preset(R.string.tag_friends, CachedIcon.forId(94)),
            new Tag.Preset(R.string.tag_date, CachedIcon.forId(53)),
            new Tag.Preset(R.string.goal_suggestion_exercise, CachedIcon.forId(336)),
            new Tag.Preset(R.string.tag_sport, CachedIcon.forId(67)),
            new Tag.Preset(R.string.tag_sleep_early, CachedIcon.forId(355)),
            new Tag.Preset(R.string.goal_suggestion_eat_healthy, CachedIcon.forId(194)),
            new Tag.Preset(R.string.tag_relax, CachedIcon.forId(9)),
            new Tag.Preset(R.string.tag_movies, CachedIcon.forId(91)),
            new Tag.Preset(R.string.tag_reading, CachedIcon.forId(12)),
            new Tag.Preset(R.string.tag_gaming, CachedIcon.forId(30)),
            new Tag.Preset(R.string.tag_cleaning, CachedIcon.forId(139)),
            new Tag.Preset(R.string.tag_shopping, CachedIcon.forId(69))
    ),

    /**
     * Each constant builds its own Tag.Preset objects. A tag shared between groups, such as family
     * here and in DEFAULT, is a separate instance with the same string resource and icon id.
     */
    SOCIAL(R.string.tag_group_social, R.drawable.ic_group_social,
            new Tag.Preset(R.string.tag_family, CachedIcon.forId(41)),
            new Tag.Preset(R.string.tag_friends, CachedIcon.forId(94)),
            new Tag.Preset(R.string.tag_date, CachedIcon.forId(53)),
            new Tag.Preset(R.string.tag_party, CachedIcon.forId(34))),

    HOBBIES(R.string.tag_group_hobbies, R.drawable.ic_group_hobbies,
            new Tag.Preset(R.string.tag_movies_and_tv, CachedIcon.forId(91)),
            new Tag.Preset(R.string.tag_reading, CachedIcon.forId(12)),
            new Tag.Preset(R.string.tag_gaming, CachedIcon.forId(30)),
            new Tag.Preset(R.string.tag_sport, CachedIcon.forId(67)),
            new Tag.Preset(R.string.tag_relax, CachedIcon.forId(9))),

    SLEEP(R.string.tag_group_sleep, R.drawable.ic_group_sleep,
            new Tag.Preset(R.string.tag_sleep_early, CachedIcon.forId(355)),
            new Tag.Preset(R.string.tag_good_sleep, CachedIcon.forId(357)),
            new Tag.Preset(R.string.tag_medium_sleep, CachedIcon.forId(356)),
            new Tag.Preset(R.string.tag_bad_sleep, CachedIcon.forId(358))),

    FOOD(R.string.tag_group_food, R.drawable.ic_group_food,
            new Tag.Preset(R.string.goal_suggestion_eat_healthy, CachedIcon.forId(194)),
            new Tag.Preset(R.string.tag_fast_food, CachedIcon.forId(45)),
            new Tag.Preset(R.string.tag_homemade, CachedIcon.forId(49)),
            new Tag.Preset(R.string.tag_restaurant, CachedIcon.forId(65)),
            new Tag.Preset(R.string.tag_delivery, CachedIcon.forId(14)),
            new Tag.Preset(R.string.goal_suggestion_no_meat, CachedIcon.forId(350)),
            new Tag.Preset(R.string.tag_no_sweets, CachedIcon.forId(32)),
            new Tag.Preset(R.string.tag_no_soda, CachedIcon.forId(359))),

    HEALTH(R.string.tag_group_health, R.drawable.ic_group_health,
            new Tag.Preset(R.string.goal_suggestion_exercise, CachedIcon.forId(336)),
            new Tag.Preset(R.string.goal_suggestion_eat_healthy, CachedIcon.forId(194)),
            new Tag.Preset(R.string.goal_suggestion_drink_water, CachedIcon.forId(353)),
            new Tag.Preset(R.string.goal_suggestion_walk, CachedIcon.forId(278))),

    BETTER_ME(R.string.tag_group_better_me, R.drawable.ic_group_better_me,
            new Tag.Preset(R.string.goal_suggestion_meditation, CachedIcon.forId(56)),
            new Tag.Preset(R.string.tag_kindness, CachedIcon.forId(360)),
            new Tag.Preset(R.string.tag_listen, CachedIcon.forId(304)),
            new Tag.Preset(R.string.tag_donate, CachedIcon.forId(135)),
            new Tag.Preset(R.string.goal_suggestion_give_gift, CachedIcon.forId(123))),

    CHORES(R.string.tag_group_chores, R.drawable.ic_group_chores,
            new Tag.Preset(R.string.tag_shopping, CachedIcon.forId(69)),
            new Tag.Preset(R.string.tag_cleaning, CachedIcon.forId(139)),
            new Tag.Preset(R.string.tag_cooking, CachedIcon.forId(115)),
            new Tag.Preset(R.string.tag_laundry, CachedIcon.forId(88))),

    /**
     * The massage preset also appears in BEAUTY, and the date and give-gift presets also appear in
     * SOCIAL and BETTER_ME. Selecting several groups can therefore offer the same tag more than
     * once.
     */
    ROMANCE(R.string.tag_group_romance, R.drawable.ic_group_romance,
            new Tag.Preset(R.string.tag_date, CachedIcon.forId(53)),
            new Tag.Preset(R.string.goal_suggestion_give_gift, CachedIcon.forId(123)),
            new Tag.Preset(R.string.tag_flowers, CachedIcon.forId(10126)),
            new Tag.Preset(R.string.tag_appreciate, CachedIcon.forId(10271)),
            new Tag.Preset(R.string.tag_time_together, CachedIcon.forId(38074)),
            new Tag.Preset(R.string.tag_massage, CachedIcon.forId(311))),

    PRODUCTIVITY(R.string.tag_group_productivity, R.drawable.ic_group_productivity,
            new Tag.Preset(R.string.tag_start_early, CachedIcon.forId(2)),
            new Tag.Preset(R.string.tag_make_list, CachedIcon.forId(8118)),
            new Tag.Preset(R.string.tag_focus, CachedIcon.forId(55349)),
            new Tag.Preset(R.string.tag_take_a_break, CachedIcon.forId(204))),

    BEAUTY(R.string.tag_group_beauty, R.drawable.ic_group_beauty,
            new Tag.Preset(R.string.tag_haircut, CachedIcon.forId(8)),
            new Tag.Preset(R.string.tag_wellness, CachedIcon.forId(22992)),
            new Tag.Preset(R.string.tag_massage, CachedIcon.forId(311)),
            new Tag.Preset(R.string.tag_manicure, CachedIcon.forId(18144)),
            new Tag.Preset(R.string.tag_pedicure, CachedIcon.forId(61338)),
            new Tag.Preset(R.string.tag_skin_treatment, CachedIcon.forId(80262)),
            new Tag.Preset(R.string.tag_spa, CachedIcon.forId(8008))),

    /**
     * The home preset uses the same icon id as the homemade preset in FOOD, and the vacation
     * preset uses the same icon id as relax.
     */
    PLACES(R.string.tag_group_places, R.drawable.ic_group_places,
            new Tag.Preset(R.string.tag_home, CachedIcon.forId(49)),
            new Tag.Preset(R.string.tag_work, CachedIcon.forId(16)),
            new Tag.Preset(R.string.tag_school, CachedIcon.forId(22)),
            new Tag.Preset(R.string.tag_visit, CachedIcon.forId(57)),
            new Tag.Preset(R.string.tag_travel, CachedIcon.forId(18)),
            new Tag.Preset(R.string.tag_gym, CachedIcon.forId(6)),
            new Tag.Preset(R.string.tag_cinema, CachedIcon.forId(9010)),
            new Tag.Preset(R.string.tag_nature, CachedIcon.forId(52)),
            new Tag.Preset(R.string.tag_vacation, CachedIcon.forId(9))),

    WEATHER(R.string.tag_group_weather, R.drawable.ic_group_weather,
            new Tag.Preset(R.string.tag_sunny, CachedIcon.forId(79)),
            new Tag.Preset(R.string.tag_clouds, CachedIcon.forId(9257)),
            new Tag.Preset(R.string.tag_rain, CachedIcon.forId(245)),
            new Tag.Preset(R.string.tag_snow, CachedIcon.forId(247)),
            new Tag.Preset(R.string.tag_heat, CachedIcon.forId(9440)),
            new Tag.Preset(R.string.tag_storm, CachedIcon.forId(9310)),
            new Tag.Preset(R.string.tag_wind, CachedIcon.forId(293))),

    MOON(R.string.tag_group_moon, R.drawable.ic_group_moon,
            new Tag.Preset(R.string.tag_new_moon, CachedIcon.forId(342)),
            new Tag.Preset(R.string.tag_first_quarter, CachedIcon.forId(344)),
            new Tag.Preset(R.string.tag_third_quarter, CachedIcon.forId(348)),
            new Tag.Preset(R.string.tag_full_moon, CachedIcon.forId(346)));

    private int titleRes;
    private int iconRes;
    /**
     * This is the varargs array exactly as the constructor received it. Its order is the order in
     * which the presets are listed and joined.
     */
    private Tag.Preset[] tags;

    /**
     * The varargs parameter gathers the presets that follow the two resource ids into one array,
     * in the order they are written.
     */
    PredefinedTagGroup(int titleRes, int iconRes, Tag.Preset... tags) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.tags = tags;
    }

    // All groups except DEFAULT, which is the first constant.
    public static List<PredefinedTagGroup> getSelectableGroups() {
        // values() returns a fresh copy of the constants on each call. The list built from it is
        // therefore never shared between callers.
        PredefinedTagGroup tagGroups[] = PredefinedTagGroup.values();
        // subList(1, length) is a view over a fixed-size list. With the fourteen constants it
        // holds thirteen groups, SOCIAL through MOON. Adding to it or removing from it throws
        // UnsupportedOperationException.
        return Arrays.asList(tagGroups).subList(1, tagGroups.length);
    }

    /**
     * Builds the model tag group (net.syravo.model.tag.TagGroup) with this preset's title.
     */
    public net.syravo.model.tag.TagGroup createItem(Context context) {
        // The title is resolved through the given context, so the group's name is fixed in the
        // language active at creation time. The true and 1 arguments are passed unchanged to the
        // model constructor.
        return new net.syravo.model.tag.TagGroup(context.getString(titleRes), true, 1);
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    /**
     * This hands out the group's own array, not a copy. Writing into it changes the presets that
     * every later caller of this constant sees.
     */
    public Tag.Preset[] getTagItems() {
        return tags;
    }

    /**
     * The preset names are built up in a StringBuilder in array order.
     */
    public String getTagsText(Context context) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tags.length; i++) {
            // Each preset's string resource is resolved in the context's current language.
            sb.append(context.getString(tags[i].getResId()));
            // The separator is only added between names, never after the last one. For SLEEP, with
            // four presets, the result holds four names and three ", " separators. An empty array
            // would give an empty string.
            if (i != tags.length - 1) {
                sb.append(", ");
            }
        }
        return sb.toString();
    }

}
