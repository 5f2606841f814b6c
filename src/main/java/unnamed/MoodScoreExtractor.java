/*
 * Function that casts each argument to MoodGroup and returns that group's score as a Float; an
 * argument of any other type throws ClassCastException.
 */
package unnamed;

import java.util.function.Function;

import net.syravo.data.moods.MoodGroup;

/** Reads a mood group's score, for MoodGroup.findClosest. */
public class MoodScoreExtractor implements Function<Object, Float> {

    private final int kind;

    public MoodScoreExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public Float apply(Object moodGroup) {
        return ((MoodGroup) moodGroup).score;
    }
}
