/*
 * Keeps a further set of keys as PrefKey constants; through PrefKeys it inherits the static get
 * and put helpers.
 */
package unnamed;

import net.syravo.AppPreferences;

/**
 * Preference keys of the memories, milestones, colours and purchase screens, read and written
 * through AppPreferences.
 */
public final class Prefs extends PrefKeys {

    /**
     * Copies the name and default of AppPreferences.colorMode, so it reads and writes the same
     * stored value while typed as a PrefKey.
     */
    public static final PrefKey<Integer> COLOR_MODE = new PrefKey<>(AppPreferences.colorMode.getKey(), Integer.class, AppPreferences.colorMode.getDefaultValue());
    public static final PrefKey<String> MEMORIES_MOOD_GROUPS = new PrefKey<>("MEMORIES_MOOD_GROUPS", String.class, null);
    public static final PrefKey<Boolean> MEMORIES_SEEN = new PrefKey<>("MEMORIES_SEEN", Boolean.class, false);
    public static final PrefKey<Boolean> MEMORIES_SHOW_NOTE = new PrefKey<>("MEMORIES_SHOW_NOTE", Boolean.class, false);
    public static final PrefKey<Boolean> MILESTONES_INTRO_SHOWN = new PrefKey<>("MILESTONES_INTRO_SHOWN", Boolean.class, false);
    /**
     * Kept apart from PrefKeys.PURCHASE_SCREEN_VISIT_COUNT: the stored names differ, so the two
     * counters never share a value.
     */
    public static final PrefKey<Integer> PURCHASE_SCREEN_VISITS = new PrefKey<>("PURCHASE_SCREEN_VISITS", Integer.class, 0);
    public static final PrefKey<Boolean> SORT_COLORS_MANUALLY = new PrefKey<>("SORT_COLORS_MANUALLY", Boolean.class, false);

    private Prefs() {
    }
}
