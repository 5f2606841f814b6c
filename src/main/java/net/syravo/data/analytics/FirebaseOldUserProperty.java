/*
 * Each constant pairs a property name string with an integer index between 1 and 12. The
 * constructor only stores both values in public final fields. The constants are declared in
 * ascending order of that index.
 */
package net.syravo.data.analytics;

public enum FirebaseOldUserProperty {
    /**
     * This first group uses capitalised names with spaces, unlike the snake_case names that
     * follow, and every constant in it carries index 1.
     */
    ACTIVITIES_COUNT_SPACES(1, "Activities Count"),
    ACTIVITY_GROUPS_COUNT_SPACES(1, "Activity Groups Count"),
    MOODS_COUNT_SPACES(1, "Moods Count"),
    LICENSE_CAPITAL_LETTER(1, "License"),
    PIN_LOCK_ENABLED_SPACES(1, "Pin lock enabled"),
    REMINDER_STATE_SPACES(1, "Reminder State"),
    COLOR_PALETTE_SPACES(1, "Color Palette"),
    GOALS_ACTIVE_COUNT_SPACES(1, "Goals Active Count"),
    APP_AGE_SPACES(1, "App Age"),
    LONGEST_CHAIN_DAYS_SPACES(1, "Longest Chain Days"),
    ACHIEVEMENTS_UNLOCKED_COUNT_SPACES(1, "Achievements Unlocked Count"),

    /**
     * From here on, names are lowercase snake_case; the rest of index 1 runs through
     * EXP_ENTRIES_DIVIDER.
     */
    FORM_SCREEN_EXPERIMENT(1, "form_screen_experiment"),
    EXPERIMENT_SELECT_MOOD(1, "experiment_select_mood"),
    EXPERIMENT_EMPTY_ENTRIES(1, "experiment_empty_entries"),
    EXPERIMENT_START_FREE_TR(1, "experiment_start_free_tr"),
    EXP_MONTHLY_REPORT_CARDS(1, "exp_monthly_report_cards"),
    EXPERIMENT_FONT_SCALE(1, "experiment_font_scale"),
    EXP_ONBOARDING_GOALS(1, "exp_onboarding_goals"),
    EXP_START_FREE_TRIAL(1, "exp_start_free_trial"),
    EXP_START_FREE_TRIAL_2(1, "exp_start_free_trial_2"),
    EXP_PHOTO_PICKER(1, "exp_photo_picker"),
    EXP_ONBOARDING_MOODS(1, "exp_onboarding_moods"),
    EXP_ONBOARDING_MOODS_2(1, "exp_onboarding_moods_2"),
    EXP_NUTRILIO_BW_MORE_BAN(1, "exp_nutrilio_bw_more_ban"),
    EXP_ONBOARDING_MOODS_3(1, "exp_onboarding_moods_3"),
    EXP_GOAL_FROM_TAGS(1, "exp_goal_from_tags"),
    EXP_UPGRADE_TO_YEARLY(1, "exp_upgrade_to_yearly"),
    EXP_AUDIO(1, "exp_audio"),
    EXP_ONBOARDING_GOAL(1, "exp_onboarding_goal"),
    EXP_INITIAL_OFFER(1, "exp_initial_offer"),
    EXP_ONBOARDING_GROUPS(1, "exp_onboarding_groups"),
    EXP_FORM_ADD_GROUPS(1, "exp_form_add_groups"),
    EXP_ONBOARDING_GOAL_2(1, "exp_onboarding_goal_2"),
    EXP_FORM_ADD_GROUPS_2(1, "exp_form_add_groups_2"),
    EXP_ONBOARDING_GROUPS_2(1, "exp_onboarding_groups_2"),
    EXP_FULLSCREEN_PREMIUM(1, "exp_fullscreen_premium"),
    EXP_COLORS(1, "exp_colors"),
    EXP_ENTRIES_NO_ENTRY(1, "exp_entries_no_entry"),
    EXP_ENTRIES_DIVIDER(1, "exp_entries_divider"),

    /**
     * Several index values from here on are shared by more than one constant, so an index marks a
     * group rather than one constant.
     */
    EXPERIMENT_ONBOARDING_GROUPS_3(2, "exp_onboarding_groups_3"),
    EXPERIMENT_FORM_2(2, "exp_form_2"),

    EXPERIMENT_INITIAL_OFFER_2(3, "exp_initial_offer_2"),
    EXPERIMENT_PURCHASE(3, "exp_purchase"),
    EXPERIMENT_MOOD_PACKS(3, "exp_mood_packs"),
    EXPERIMENT_ONBOARDING(3, "exp_onboarding"),

    EXPERIMENT_START_FREE_TRIAL_3(4, "exp_start_free_trial_3"),

    EXPERIMENT_FORM_ADD_GROUPS_BOX_3(5, "exp_form_add_groups_3"),

    EXPERIMENT_PURCHASE_2(6, "exp_purchase_2"),

    EXPERIMENT_ONBOARDING_MOOD_PACKS(7, "exp_onboarding_mood_pack"),
    EXPERIMENT_ENTRIES_NO_ENTRY_2(7, "exp_entries_no_entry_2"),

    EXPERIMENT_PURCHASE_LONG_SCREEN(8, "exp_purchase_long_screen"),
    EXPERIMENT_QUOTES_LANGUAGE(8, "exp_quotes_language"),
    EXPERIMENT_ONBOARDING_WELCOME(8, "exp_onboarding_welcome"),

    EXPERIMENT_START_FREE_TRIAL_BUTTON(9, "exp_start_free_trial_btn"),

    EXPERIMENT_PURCHASE_LONG_SCREEN_2(10, "exp_purchase_long_scrn_2"),

    EXPERIMENT_ONBOARDING_FREE_TRIAL(11, "exp_onboard_free_trial"),
    /**
     * Not every index-11 name has an exp prefix: color_palette, achievements_unlocked, onboarding
     * and entries_count_2 sit alongside exp_onboard_free_trial.
     */
    COLOR_PALETTE(11, "color_palette"),
    ACHIEVEMENTS_UNLOCKED(11, "achievements_unlocked"),
    ONBOARDING(11, "onboarding"),
    ENTRIES_COUNT_2(11, "entries_count_2"),

    EXPERIMENT_TAB_BAR(12, "exp_tab_bar");

    /**
     * Name string exactly as declared; lengths run from 7 characters (License) up to 27
     * (Achievements Unlocked Count).
     */
    public final String propertyName;
    /**
     * Values seen here run from 1 to 12 with no gaps, and values 1, 2, 3, 7, 8 and 11 each belong
     * to more than one constant, so this field cannot identify a single constant.
     */
    public final int experimentIndex;

    /**
     * Arguments arrive index first, then name, which is the reverse of the field declaration
     * order; new constants must follow this argument order.
     */
    FirebaseOldUserProperty(int experimentIndex, String propertyName) {
        this.propertyName = propertyName;
        this.experimentIndex = experimentIndex;
    }
}
