/*
 * Ranks moods into five fixed groups, each with an id, a score running from GREAT at 1 to AWFUL at
 * 5, and a display order running the other way. Static helpers map ids, scores and weights back to
 * groups. Weight flips the scale so that GREAT weighs 5 and AWFUL 1. Colors come from the current
 * ColorPalette, indexed by id minus one, and are memoized in a static map that clearCache empties.
 */
package net.syravo.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.syravo.R;
import net.syravo.g.wrappers.Displayable;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.theme.ColorPalette;

public enum MoodGroup implements Displayable, YearlyReportDataContract.StatsQuery {
    GREAT(1, 1, 4),
    GOOD(2, 2, 3),
    MEH(3, 3, 2),
    FUGLY(4, 4, 1),
    AWFUL(5, 5, 0);

    private final int id;
    private final float score;
    private int order;

    MoodGroup(int id, float score, int order) {
        this.id = id;
        this.score = score;
        this.order = order;
    }

    /**
     * Returns the group whose score is nearest. The strict comparison keeps the earlier constant
     * on a tie: 2.5 is 0.5 from both GOOD and MEH and gives GOOD.
     */
    public static MoodGroup findByScore(float score) {
        MoodGroup result = MoodGroup.GREAT;
        float minDiff = Float.MAX_VALUE;

        MoodGroup[] moodGroups = MoodGroup.values();
        for (MoodGroup moodGroup : moodGroups) {
            float diff = Math.abs(moodGroup.getScore() - score);

            if (diff < minDiff) {
                minDiff = diff;
                result = moodGroup;
            }
        }

        return result;
    }

    private int getIndex() {
        // Turns the 1-based id into a 0-based index into the palette's colors array, e.g. MEH id 3
        // gives index 2.
        return this.id - 1;
    }

    public static MoodGroup getWorst() {
        return MoodGroup.AWFUL;
    }

    public static void clearCache() {
        // getColor does not re-check the palette, so cached colors keep the old palette's values
        // until this is called.
        colorCache.clear();
    }

    public static MoodGroup findById(int id, MoodGroup defaultMoodGroup) {
        MoodGroup result = defaultMoodGroup;
        for (MoodGroup moodGroup : MoodGroup.values()) {
            if (moodGroup.getId() == id) {
                result = moodGroup;
                break;
            }
        }

        return result;
    }

    public static MoodGroup getBest() {
        return MoodGroup.GREAT;
    }

    /**
     * Starts from the worst score, 5, so any mood qualifies. The result is the mood whose group
     * has the smallest score, and the <= check lets later moods win ties. It is null only for an
     * empty collection. Example: MEH, GOOD, GOOD gives the second GOOD.
     */
    public static Mood findLowestMood(Collection<Mood> moods) {
        MoodGroup minMoodGroup = MoodGroup.getWorst();
        Mood minMood = null;

        for (Mood mood : moods) {
            if (mood.getMoodGroup().getScore() <= minMoodGroup.getScore()) {
                minMoodGroup = mood.getMoodGroup();
                minMood = mood;
            }
        }

        return minMood;
    }

    private static Map<Integer, MoodGroup> idMap = null;

    private static Map<Integer, MoodGroup> getIdMap() {
        // Built on first use from values(); fromId then looks ids up in constant time.
        if (idMap == null) {
            idMap = new HashMap<>();
            for (MoodGroup moodGroup : MoodGroup.values()) {
                idMap.put(moodGroup.getId(), moodGroup);
            }
        }

        return idMap;
    }

    public static float getScoreRange() {
        // Evaluates to |1 - 5| = 4.
        return Math.abs(MoodGroup.getBest().getScore() - MoodGroup.getWorst().getScore());
    }

    public static MoodGroup fromId(int id) {
        MoodGroup moodGroup = getIdMap().get(id);
        // Unknown ids such as 0 or 9 fall back to MEH rather than null.
        return moodGroup == null ? MoodGroup.MEH : moodGroup;
    }

    /**
     * Works like findByScore but against getWeight. For 3.4, MEH (weight 3, diff 0.4) beats GOOD
     * (weight 4, diff 0.6).
     */
    public static MoodGroup findByWeight(float weight) {
        MoodGroup result = MoodGroup.GREAT;
        float minDiff = Float.MAX_VALUE;

        MoodGroup[] moodGroups = MoodGroup.values();
        for (MoodGroup moodGroup : moodGroups) {
            float diff = Math.abs(moodGroup.getWeight() - weight);

            if (diff < minDiff) {
                minDiff = diff;
                result = moodGroup;
            }
        }

        return result;
    }

    public float getWeight() {
        // Distance from the worst score plus one: AWFUL gives |5-5|+1 = 1 and GREAT gives |1-5|+1
        // = 5.
        return Math.abs(getScore() - MoodGroup.getWorst().getScore()) + 1;
    }

    public Mood findMoodIn(List<Mood> moodList) {
        for (Mood mood : moodList) {
            // Returns the first mood of this group in list order, or null if there is none.
            if (equals(mood.getMoodGroup())) {
                return mood;
            }
        }

        return null;
    }

    public float getScore() {
        return score;
    }

    public boolean isLowerThan(MoodGroup moodGroup) {
        // Compares raw scores, so GREAT (1) counts as lower than AWFUL (5).
        return getScore() < moodGroup.getScore();
    }

    public boolean isNotHigherThan(MoodGroup moodGroup) {
        return getScore() <= moodGroup.getScore();
    }

    @Override
    public String getTitle() {
        return "mood_group_" + id;
    }

    public int getOrder() {
        return order;
    }

    public int getId() {
        return id;
    }

    private static final Map<MoodGroup, Integer> colorCache = new HashMap<>();

    public int getColor(Context context) {
        int resultColor;
        // The first call for each group resolves the color resource with the given context, and
        // later calls reuse that int.
        if (colorCache.containsKey(this)) {
            resultColor = colorCache.get(this);
        } else {
            resultColor = ContextCompat.getColor(context, getColorIndex());
            colorCache.put(this, resultColor);
        }
        return resultColor;
    }

    @Override
    public long getLongId() {
        return id;
    }

    public int getColorIndex() {
        return ColorPalette.getCurrent().getColors()[getIndex()];
    }

    public Drawable getDrawable(Context context) {
        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.icon_mood_group);
        if (drawable != null) {
            // mutate gives this drawable its own state, so setColor does not tint other users of
            // the same resource.
            drawable = (GradientDrawable) drawable.mutate();
            drawable.setColor(ContextCompat.getColor(context, getColorIndex()));
        }
        return drawable;
    }

    @Override
    public String getLabel(Context context) {
        return null;
    }

    @Override
    public long getCreatedAt() {
        return 0;
    }

    @Override
    public Drawable getIcon(Context context, int sizeDp) {
        return getDrawable(context);
    }

    @Override
    public String getType() {
        return "mood_group";
    }
}
