/*
 * Each constant bundles a snake_case property name, a sendOnce flag and a ValueProvider built from
 * one integer argument, all held in public final fields set by the constructor. Only APP_AGE,
 * FONT_SCALE_FACTOR, APP_STANDBY_BUCKET and NOTIFICATIONS set sendOnce to true.
 */
package net.syravo.data.analytics;

import unnamed.CountProvider;
import unnamed.IndexProvider;
import unnamed.IndexedProvider;
import unnamed.PropertyValueProvider;
import unnamed.ValueProvider;
import unnamed.StatsValueProvider;

public enum FirebaseUserProperty {

    /**
     * The integer passed to a provider is not a unique key: 28 appears with four different
     * provider classes in this enum, so a value only has meaning together with its class.
     */
    ACTIVITY_COUNT("activity_count", false, new CountProvider(27)),
    ACTIVITY_GROUP_COUNT("activity_group_count", false, new StatsValueProvider(28)),
    MOOD_COUNT("mood_count", false, new IndexProvider(28)),
    LICENSE("license", false, new PropertyValueProvider(16)),
    PIN_LOCK_ENABLED("pin_lock_enabled", false, new PropertyValueProvider(25)),
    REMINDER_STATE("reminder_state", false, new CountProvider(28)),
    ACTIVE_GOAL_COUNT("goal_active_count", false, new StatsValueProvider(29)),
    APP_AGE("app_age", true, new IndexProvider(29)),
    LONGEST_CHAIN_DAYS("longest_chain_days", false, new CountProvider(29)),
    COLOR_MODE("color_mode", false, new PropertyValueProvider(26)),
    FONT_SCHEME("font_scheme", false, new PropertyValueProvider(27)),
    MOOD_ICON_PACK("mood_icon_pack", false, new PropertyValueProvider(28)),
    /**
     * This name is cut to 24 characters, the limit Firebase Analytics places on user property
     * names; every name in this enum stays within that limit.
     */
    MOOD_ICON_PACK_ONBOARDING_TYPE("mood_icon_pack_onboardin", false, new PropertyValueProvider(29)),

    FONT_SCALE_FACTOR("font_scale_factor", true, new IndexedProvider(0)),
    APP_STANDBY_BUCKET("app_standby_bucket", true, new PropertyValueProvider(17)),
    WIDGET_COUNT("widget_count", false, new PropertyValueProvider(18)),
    WIDGET_PUSH_DIALOG_SHOWN("widget_push_dialog_shown", false, new PropertyValueProvider(19)),
    NOTIFICATIONS("notifications", true, new PropertyValueProvider(20)),
    MILESTONES_COUNT("milestones_count", false, new PropertyValueProvider(21)),
    TAG_COLORING_COLOR_COUNT("tag_coloring_color_count", false, new PropertyValueProvider(22)),

    EXPERIMENT_ONBOARDING_FREE_TRIAL_2("exp_onboard_free_trial_2", false, new PropertyValueProvider(23)),
    EXPERIMENT_ONBOARDING_PRICE("exp_onboard_price", false, new PropertyValueProvider(24));

    public final String propertyName;
    public final boolean sendOnce;
    /**
     * Each constant holds its own provider instance, created once when the enum class is
     * initialised.
     */
    public final ValueProvider valueProvider;

    FirebaseUserProperty(String propertyName, boolean sendOnce, ValueProvider valueProvider) {
        this.propertyName = propertyName;
        this.sendOnce = sendOnce;
        this.valueProvider = valueProvider;
    }
}
