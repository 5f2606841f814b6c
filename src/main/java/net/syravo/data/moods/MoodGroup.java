/*
 * Models the five mood groups from GREAT to AWFUL, mapping ids, scores and a positivity rank to
 * display data. Lookup by id goes through a lazily built map and falls back to MEH, while lookup
 * by score picks the nearest constant. Theme colors are resolved from a Context once per group and
 * light or dark mode, then kept in two static caches until clearCaches empties them. The group
 * also serves as a Cacheable and Displayable item and draws its icon by tinting a layered
 * drawable.
 */
package net.syravo.data.moods;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.syravo.R;
import net.syravo.common.Color;

import unnamed.Cacheable;
import unnamed.Displayable;
import unnamed.DimensionUtils;
import unnamed.DrawableUtils;
import net.syravo.emoji.Mood;
import unnamed.MoodScoreExtractor;
import unnamed.ScreenUtils;
import unnamed.TextFormatter;

public enum MoodGroup implements Cacheable, Displayable {
    /**
     * Score rises as the mood worsens (GREAT 1, AWFUL 5) while positivity falls from 4 to 0; id
     * and score carry the same number.
     */
    GREAT(1, 1f, 4, R.string.best),
    GOOD(2, 2f, 3, R.string.mood_good),
    MEH(3, 3f, 2, R.string.neutral_mood),
    FUGLY(4, 4f, 1, R.string.mood_fugly),
    AWFUL(5, 5f, 0, R.string.worst);

    public final int id;
    public final int titleRes;
    public final float score;
    public final int positivity;

    MoodGroup(int i, float s, int p, int t) {
        id = i;
        score = s;
        positivity = p;
        titleRes = t;
    }

    private static final HashMap lightColorCache = new HashMap();
    private static final HashMap darkColorCache = new HashMap();

    public static void clearCaches() {
        lightColorCache.clear();
        darkColorCache.clear();
    }

    /**
     * Built on the first fromId call and reused afterwards; an unknown id such as 0 or 9 maps to
     * MEH.
     */
    private static HashMap idLookup;

    public static MoodGroup fromId(int i) {
        if (idLookup == null) {
            idLookup = new HashMap();
            for (MoodGroup t : values()) {
                idLookup.put(t.id, t);
            }
        }
        MoodGroup t = (MoodGroup) idLookup.get(i);
        return t != null ? t : MEH;
    }

    public static MoodGroup fromScore(float s) {
        return MoodGroup.findClosest(s, new MoodScoreExtractor(15));
    }

    /**
     * A lower score is a better mood, so GREAT.isScoreAtMost(GOOD) is true (1 <= 2).
     */
    public final boolean isScoreAtMost(MoodGroup moodGroup) {
        return score <= moodGroup.score;
    }

    /**
     * Scans in declaration order and replaces the match only on a strictly smaller distance, so a
     * tie goes to the earlier constant. Example: if the function returns score and s is 1.5, GREAT
     * and GOOD are both 0.5 away and GREAT wins. The function must return a Float, because the
     * result is cast and unboxed.
     */
    public static MoodGroup findClosest(float s, Function function) {
        MoodGroup matchGroup;
        float min, distance;
        matchGroup = MoodGroup.GREAT;
        min = Float.MAX_VALUE;
        for (MoodGroup g : MoodGroup.values()) {
            distance = (float) Math.abs((float) function.apply(g) - s);
            if (distance < min) {
                matchGroup = g;
                min = distance;
            }
        }

        return matchGroup;
    }

    public final int getColor() {
        // Ids 1 to 5 index the color list at positions 0 to 4.
        return DimensionUtils.getMoodColors().get(id - 1);
    }

    public final int getThemeColor(Context context) {
        Map lookup;
        int colorInt;
        if (ScreenUtils.isDarkMode(context)) {
            colorInt = darkColorCache.containsKey(this) ? (Integer) darkColorCache.get(this) : -1;
            lookup = darkColorCache;
        } else {
            colorInt = lightColorCache.containsKey(this) ? (Integer) lightColorCache.get(this) : -1;
            lookup = lightColorCache;
        }

        // The -1 default is never returned, because containsKey decides a hit. On a miss the color
        // resource is resolved and stored for the current mode only.
        if (lookup.containsKey(this)) {
            return colorInt;
        }

        int v1 = context.getColor(getColorResId());
        lookup.put(this, v1);
        return v1;
    }

    public final int getIconRes() {
        return R.drawable.icon_mood_group;
    }

    public final int getColorResId() {
        return (Integer) DimensionUtils.getMoodColorResIds().get(id - 1);
    }

    @Override
    public final long getCacheId() {
        return id;
    }

    @Override
    public final String getCacheTag() {
        return "mood_group";
    }

    @Override
    public final long getCreatedAt() {
        return 0L;
    }

    @Override
    public final String getHash() {
        return "mood_group_" + id;
    }

    @Override
    public final Drawable getIcon(Context context, int i) {
        // The int argument is not used. The layer with id background is recolored with this
        // group's color resource.
        LayerDrawable layerDrawable = (LayerDrawable) DrawableUtils.getDrawable(R.drawable.icon_mood_group, context);
        GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.background);
        gradientDrawable.setColor(context.getColor(getColorResId()));
        return layerDrawable;
    }

    @Override
    public final String getName(Context context) {
        String string = context.getString(titleRes);
        return TextFormatter.capitalize(string);
    }

    public final Mood findMood(List list) {
        Mood mood;
        for (Mood mood2 : (List<Mood>) list) {
            mood = mood2;
            // Returns the first mood whose group id equals this id. Returns null for an empty list
            // or when nothing matches.
            if (id == mood.getMoodGroup().getId()) {
                return mood;
            }
        }

        return null;
    }
}
