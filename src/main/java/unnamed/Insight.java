/*
 * Builds the emoji and text shown for one insight scope, chosen by the constraint on its data.
 * EMPTY gives the shared empty result, and PARTIAL gives a writing-hand prompt that names the
 * scope. Any other constraint gives the emoji and string of the scope itself. getEmoji and
 * getTextResId each map scope constants to a value, with a fallback for the scopes they do not
 * list.
 */
package unnamed;

import android.content.Context;

import net.syravo.R;
import net.syravo.data.inisights.common.InsightConstraint;
import net.syravo.data.inisights.common.InsightScope;
import net.syravo.views.common.Emoji;

/**
 * One insight about a scope. With no data (EMPTY) it shows nothing, with some data (PARTIAL) it
 * asks for more entries, with enough data (FULL) it shows its own text.
 */
public class Insight {

    public final InsightScope scope;

    public Insight(InsightScope scope) {
        this.scope = scope;
    }

    public InsightScope getScope() {
        return scope;
    }

    public InsightResult getResult(Context context, InsightConstraint constraint) {
        // A null constraint throws NullPointerException at this switch.
        switch (constraint) {
            case EMPTY:
                return InsightResult.EMPTY;
            case PARTIAL:
                // The scope name becomes readable words before Patterns.capitalize: NTH_ENTRY
                // turns into "nth entry", which then fills the partial string.
                return new InsightResult(Emoji.WRITING_HAND, new InsightResult.Text(R.string.insight_partial,
                        Patterns.capitalize(scope.name().replace('_', ' ').toLowerCase())));
            // FULL and any other constraint besides EMPTY and PARTIAL reach this branch.
            default:
                return new InsightResult(getEmoji(), new InsightResult.Text(getTextResId()));
        }
    }

    public Emoji getEmoji() {
        switch (scope) {
            // ACHIEVEMENT and every NTH_ scope share the trophy emoji.
            case ACHIEVEMENT:
            case NTH_ENTRY:
            case NTH_NOTE:
            case NTH_TAG:
            case NTH_GOAL:
            case NTH_PHOTO:
                return Emoji.TROPHY;
            case GOAL_SUCCESS_RATE:
            case GOAL_COUNT:
                return Emoji.FLEXED_BICEPS;
            case BEST_DAY:
            case LONGEST_HAPPY_DAY:
                return Emoji.PARTYING_FACE;
            case MOOD_STABILITY:
                return Emoji.RELIEVED_FACE;
            case PHOTO_COUNT:
                return Emoji.SUN;
            // Any scope not listed, such as MOOD_COUNT or TAG_COUNT, falls back to the calendar
            // emoji.
            default:
                return Emoji.CALENDAR;
        }
    }

    public int getTextResId() {
        switch (scope) {
            case ACHIEVEMENT:
                return R.string.insight_achievement;
            case MOOD_COUNT:
                return R.string.insight_mood_count;
            case MOOD_AVERAGE:
                return R.string.insight_mood_average;
            case TAG_COUNT:
                return R.string.insight_tag_count;
            case TAG_GROUP_COUNT:
                return R.string.insight_tag_group_count;
            case GOAL_SUCCESS_RATE:
                return R.string.insight_goal_success_rate;
            case GOAL_COUNT:
                return R.string.insight_goal_count;
            case PHOTO_COUNT:
                return R.string.insight_photo_count;
            case BEST_DAY:
                return R.string.insight_best_day;
            case NTH_ENTRY:
                return R.string.insight_nth_entry;
            case NTH_NOTE:
                return R.string.insight_nth_note;
            case NTH_TAG:
                return R.string.insight_nth_tag;
            case NTH_GOAL:
                return R.string.insight_nth_goal;
            case NTH_PHOTO:
                return R.string.insight_nth_photo;
            case MOOD_STABILITY:
                return R.string.insight_mood_stability;
            // LONGEST_HAPPY_DAY and any scope not listed above get this string, so a new scope
            // needs its own case here to show any other text.
            default:
                return R.string.insight_longest_happy_day;
        }
    }
}
