/*
 * Builds starter content from string resources and icon ids: a default tag list from the DEFAULT
 * predefined group's presets, a fixed list of goal suggestion tags each placed in a predefined
 * group, and a short preset list. Names are resolved through the passed Context at call time, so
 * they follow that Context's resources. Both tag methods return a new list of unsaved tags with id
 * 0 and active state.
 */
package net.syravo.model.tag;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.syravo.R;
import net.syravo.icons.CachedIcon;
import net.syravo.model.taggroup.PredefinedTagGroup;

public class TagDefaults {

    /**
     * Each preset becomes an ungrouped tag, with createdAt counting up from the current time and
     * order from 1; e.g. three presets read at time T get createdAt T, T+1, T+2 and order 1, 2, 3,
     * giving each tag a distinct creation time.
     */
    public static List<Tag> getDefaultTags(Context context) {
        List<Tag> defaultTags = new ArrayList<>();

        long timestamp = System.currentTimeMillis();
        int orderIndex = 1;
        for (Tag.Preset preset : PredefinedTagGroup.DEFAULT.getTagItems()) {
            // Post-increment hands over the current value first, so the first tag gets exactly the
            // start time and order 1.
            defaultTags.add(new Tag(context.getString(preset.getResId()), preset.getIcon(), timestamp++, orderIndex++, TagGroup.NO_GROUP));
        }

        return defaultTags;
    }

    /**
     * Timestamps here start one past the current time, and order runs from 1 to 14 with the
     * position in the list; each tag's group comes from a separate createItem call on the matching
     * predefined group.
     */
    public static List<Tag> getGoalSuggestionTags(Context context) {
        List<Tag> goals = new ArrayList<>();

        long timestamp = System.currentTimeMillis();
        goals.add(new Tag(getStringById(R.string.goal_suggestion_exercise, context), CachedIcon.forId(336), timestamp + 1, 1, PredefinedTagGroup.HEALTH.createItem(context)));
        goals.add(new Tag(getStringById(R.string.goal_suggestion_sleep_early, context), CachedIcon.forId(355), timestamp + 2, 2, PredefinedTagGroup.SLEEP.createItem(context)));
        goals.add(new Tag(getStringById(R.string.goal_suggestion_drink_water, context), CachedIcon.forId(353), timestamp + 3, 3, PredefinedTagGroup.HEALTH.createItem(context)));
        goals.add(new Tag(getStringById(R.string.goal_suggestion_eat_healthy, context), CachedIcon.forId(194), timestamp + 4, 4, PredefinedTagGroup.FOOD.createItem(context)));
        goals.add(new Tag(getStringById(R.string.goal_suggestion_meditation, context), CachedIcon.forId(56), timestamp + 5, 5, PredefinedTagGroup.BETTER_ME.createItem(context)));
        goals.add(new Tag(getStringById(R.string.goal_suggestion_learn_language, context), CachedIcon.forId(250), timestamp + 6, 6, PredefinedTagGroup.HOBBIES.createItem(context)));
        goals.add(new Tag(getStringById(R.string.goal_suggestion_draw, context), CachedIcon.forId(352), timestamp + 7, 7, PredefinedTagGroup.HOBBIES.createItem(context)));
        goals.add(new Tag(getStringById(R.string.goal_suggestion_walk, context), CachedIcon.forId(278), timestamp + 8, 8, PredefinedTagGroup.HEALTH.createItem(context)));
        goals.add(new Tag(getStringById(R.string.goal_suggestion_no_smoking, context), CachedIcon.forId(325), timestamp + 9, 9, PredefinedTagGroup.BETTER_ME.createItem(context)));
        goals.add(new Tag(getStringById(R.string.goal_suggestion_reading, context), CachedIcon.forId(12), timestamp + 10, 10, PredefinedTagGroup.HOBBIES.createItem(context)));
        goals.add(new Tag(getStringById(R.string.goal_suggestion_no_meat, context), CachedIcon.forId(350), timestamp + 11, 11, PredefinedTagGroup.FOOD.createItem(context)));
        goals.add(new Tag(getStringById(R.string.goal_suggestion_family, context), CachedIcon.forId(41), timestamp + 12, 12, PredefinedTagGroup.SOCIAL.createItem(context)));
        goals.add(new Tag(getStringById(R.string.goal_suggestion_learn_instrument, context), CachedIcon.forId(48), timestamp + 13, 13, PredefinedTagGroup.HOBBIES.createItem(context)));
        goals.add(new Tag(getStringById(R.string.goal_suggestion_give_gift, context), CachedIcon.forId(123), timestamp + 14, 14, PredefinedTagGroup.BETTER_ME.createItem(context)));

        return goals;
    }

    /**
     * Arrays.asList returns a fixed-size list, so callers cannot add or remove presets from it.
     */
    public static List<Tag.Preset> getDefaultPresets() {
        return Arrays.asList(
                // Exercise
                new Tag.Preset(R.string.goal_suggestion_exercise, CachedIcon.forId(336)),

                // Sleep early
                new Tag.Preset(R.string.tag_sleep_early, CachedIcon.forId(355)),

                // Drink water
                new Tag.Preset(R.string.goal_suggestion_drink_water, CachedIcon.forId(353)),

                // Eat healthy
                new Tag.Preset(R.string.goal_suggestion_eat_healthy, CachedIcon.forId(194)),

                // Meditation
                new Tag.Preset(R.string.goal_suggestion_meditation, CachedIcon.forId(56)),

                // Reading
                new Tag.Preset(R.string.tag_reading, CachedIcon.forId(12))
        );
    }

    /**
     * Thin wrapper over Context.getString for the goal suggestion names.
     */
    private static String getStringById(int resId, Context context) {
        return context.getString(resId);
    }
}
