/*
 * Plain kinds of entity a stats request can target, with no data attached.
 */
package net.syravo.data.advancedstats;

public enum AdvancedStatsRequestEntityType {
    MOOD, TAG, MOOD_GROUP, TAG_GROUP, TAG_COLOR, SCALE
}
