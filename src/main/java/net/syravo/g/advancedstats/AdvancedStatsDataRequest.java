/*
 * Holds one stats request: a single subject (a tag, mood, mood group or tag group), a date range,
 * a chart type and the kind of subject. The Builder gathers the subject and range, and build()
 * turns them into a list of requests, one for each chart type that accepts that subject kind. Each
 * entity setter on the Builder also sets the subject kind, so the last setter called decides it.
 * validate() logs every problem it finds and returns true when there was at least one. equals and
 * hashCode cover all seven fields, so requests can be compared and hashed by content.
 */
package net.syravo.g.advancedstats;

import java.util.ArrayList;
import java.util.List;

import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.stats2.DateRange;
import net.syravo.util.AppLogger;
import net.syravo.util.CollectionUtils;

public class AdvancedStatsDataRequest {

    private Tag tag;
    private Mood mood;
    private MoodGroup moodGroup;
    private TagGroup tagGroup;
    private DateRange period;
    /**
     * Chart type for this request; only Builder.build assigns it, one chart type per built
     * instance.
     */
    private ChartType requestType;
    /**
     * Says which of the four entity fields is the subject; the is* methods and toString read it
     * rather than checking which field is non-null.
     */
    private DataSource statsType;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AdvancedStatsDataRequest)) return false;

        AdvancedStatsDataRequest that = (AdvancedStatsDataRequest) o;

        if (tag != null ? !tag.equals(that.tag) : that.tag != null) return false;
        if (mood != null ? !mood.equals(that.mood) : that.mood != null) return false;
        if (moodGroup != null ? !moodGroup.equals(that.moodGroup) : that.moodGroup != null)
            return false;
        if (tagGroup != null ? !tagGroup.equals(that.tagGroup) : that.tagGroup != null)
            return false;
        // period, requestType and statsType are compared by identity, so two requests match only
        // when they hold the same constants; the entity fields use their own equals.
        if (period != that.period) return false;
        if (requestType != that.requestType) return false;
        return statsType == that.statsType;

    }

    public Mood getMood() {
        return mood;
    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals with the usual 31 multiplier, so equal requests
        // hash alike; a null field adds 0.
        int result = tag != null ? tag.hashCode() : 0;
        result = 31 * result + (mood != null ? mood.hashCode() : 0);
        result = 31 * result + (moodGroup != null ? moodGroup.hashCode() : 0);
        result = 31 * result + (tagGroup != null ? tagGroup.hashCode() : 0);
        result = 31 * result + (period != null ? period.hashCode() : 0);
        result = 31 * result + (requestType != null ? requestType.hashCode() : 0);
        result = 31 * result + (statsType != null ? statsType.hashCode() : 0);
        return result;
    }

    public MoodGroup getMoodGroup() {
        return moodGroup;
    }

    public DateRange getPeriod() {
        return period;
    }

    public Tag getTag() {
        return tag;
    }

    public TagGroup getTagGroup() {
        return tagGroup;
    }

    public ChartType getRequestType() {
        return requestType;
    }

    /**
     * Returns true when the request is invalid and false when it is usable. Checks do not stop
     * early, so every problem is logged.
     */
    public boolean validate() {
        boolean hasError = false;
        if (period == null) {
            AppLogger.logDebug("Missing stats period!");
            hasError = true;
        }
        if (requestType == null) {
            AppLogger.logDebug("Request type is not specified!");
            hasError = true;
        }
        // Fails unless exactly one entity is set, so both none and two or more fail. Example:
        // Builder.setMood(m).setTag(t) leaves mood and tag set with statsType TAG, the count is 2,
        // and validate returns true.
        if (CollectionUtils.countNonNull(tag, mood, tagGroup, moodGroup) != 1) {
            AppLogger.logDebug("More than one type of requests - potential problem!");
            hasError = true;
        }
        // These four checks catch a subject kind whose entity is null. Builder.setMood(null)
        // leaves statsType as MOOD with mood null, which trips this check.
        if (mood == null && isMood()) {
            AppLogger.logDebug("Missing mood!");
            hasError = true;
        }
        if (moodGroup == null && isMoodGroup()) {
            AppLogger.logDebug("Missing mood group!");
            hasError = true;
        }
        if (tag == null && isTag()) {
            AppLogger.logDebug("Missing tag!");
            hasError = true;
        }
        if (tagGroup == null && isTagGroup()) {
            AppLogger.logDebug("Missing tag group!");
            hasError = true;
        }
        return hasError;
    }

    /**
     * The constant is the receiver, so a null statsType makes all four is* methods return false
     * instead of throwing.
     */
    public boolean isMoodGroup() {
        return DataSource.MOOD_GROUP.equals(statsType);
    }

    public boolean isMood() {
        return DataSource.MOOD.equals(statsType);
    }

    public boolean isTagGroup() {
        return DataSource.TAG_GROUP.equals(statsType);
    }

    public boolean isTag() {
        return DataSource.TAG.equals(statsType);
    }

    @Override
    public String toString() {
        // Needs requestType, period and the entity matching statsType to be non-null. At most one
        // entity segment is printed because statsType holds a single value.
        return "AdvancedStatsDataRequest{" +
                (DataSource.MOOD.equals(statsType) ? mood.getCustomName() : "") +
                (DataSource.TAG.equals(statsType) ? tag.getName() : "") +
                (DataSource.MOOD_GROUP.equals(statsType) ? moodGroup.getId() : "") +
                (DataSource.TAG_GROUP.equals(statsType) ? tagGroup.getName() : "") +
                ", " + requestType.name() +
                ", " + period.name() +
                '}';
    }

    /**
     * Has no chart type setter because build() supplies every supported chart type itself.
     */
    public static final class Builder {

        private Tag tag;
        private Mood mood;
        private MoodGroup moodGroup;
        private TagGroup tagGroup;
        private DateRange period;
        /**
         * Changed only as a side effect of the four entity setters; each one overwrites it and
         * leaves the other entity fields as they were.
         */
        private DataSource statsType;

        // Creates one request for every chart type that supports the selected source
        public List<AdvancedStatsDataRequest> build() {
            List<AdvancedStatsDataRequest> results = new ArrayList<>();
            // Visits chart types in their declaration order, so the list follows that order. It is
            // empty when no chart type supports statsType. Every built request refers to the same
            // entity objects held by the builder.
            for (ChartType chartType : ChartType.values()) {
                if (chartType.supportsSource(statsType)) {
                    AdvancedStatsDataRequest instance = new AdvancedStatsDataRequest();
                    instance.mood = mood;
                    instance.moodGroup = moodGroup;
                    instance.tag = tag;
                    instance.tagGroup = tagGroup;
                    instance.period = period;
                    instance.statsType = statsType;
                    // The chart type is the only field that differs between the requests of one
                    // build() call.
                    instance.requestType = chartType;
                    results.add(instance);
                }
            }
            return results;
        }

        public Builder setMood(Mood mood) {
            this.mood = mood;
            this.statsType = DataSource.MOOD;
            return this;
        }

        public Builder setMoodGroup(MoodGroup moodGroup) {
            this.moodGroup = moodGroup;
            this.statsType = DataSource.MOOD_GROUP;
            return this;
        }

        public Builder setPeriod(DateRange period) {
            this.period = period;
            return this;
        }

        public Builder setTag(Tag tag) {
            this.tag = tag;
            this.statsType = DataSource.TAG;
            return this;
        }

        public Builder setTagGroup(TagGroup tagGroup) {
            this.tagGroup = tagGroup;
            this.statsType = DataSource.TAG_GROUP;
            return this;
        }
    }

}
