/*
 * Groups mood icons into packs. Each pack owns an inclusive range of icon codes, a map from every
 * MoodGroup to its main icon, and a premium flag. Lookups by id or by icon code log and fall back
 * to DEFAULT, so they never return null. The ranges do not overlap, so findByScore has at most one
 * match regardless of declaration order, which differs from id order.
 */
package net.syravo.model.packs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.syravo.emoji.MoodGroup;
import net.syravo.emoji.MoodIcon;
import net.syravo.util.AppLogger;

public enum MoodPack {
    DEFAULT(1, new HashMap<MoodGroup, MoodIcon>() {{
        put(MoodGroup.GREAT, MoodIcon.SMILING_FACE_WITH_OPEN_MOUTH_AND_CLOSED_EYES_2);
        put(MoodGroup.GOOD, MoodIcon.SMILING_FACE_WITH_OPEN_MOUTH);
        put(MoodGroup.MEH, MoodIcon.NEUTRAL_FACE);
        put(MoodGroup.FUGLY, MoodIcon.FROWNING_FACE_3);
        put(MoodGroup.AWFUL, MoodIcon.DEAD_FACE);
    }}, 0, 99, false),
    DUMPLINGS(2, new HashMap<MoodGroup, MoodIcon>() {{
        put(MoodGroup.GREAT, MoodIcon.DUMPLING_045_HAPPY);
        put(MoodGroup.GOOD, MoodIcon.DUMPLING_029_HAPPY);
        put(MoodGroup.MEH, MoodIcon.DUMPLING_032_QUIET);
        put(MoodGroup.FUGLY, MoodIcon.DUMPLING_047_TIRED);
        put(MoodGroup.AWFUL, MoodIcon.DUMPLING_023_SHOCK);
    }}, 200, 299, true),
    CYANIDE(5, new HashMap<MoodGroup, MoodIcon>() {{
        put(MoodGroup.GREAT, MoodIcon.CYANIDE_HAPPY_4);
        put(MoodGroup.GOOD, MoodIcon.CYANIDE_HAPPY_7);
        put(MoodGroup.MEH, MoodIcon.CYANIDE_SERIOUS);
        put(MoodGroup.FUGLY, MoodIcon.CYANIDE_SAD);
        put(MoodGroup.AWFUL, MoodIcon.CYANIDE_CRYING_1);
    }}, 500, 599, true),
    ANGLE(6, new HashMap<MoodGroup, MoodIcon>() {{
        put(MoodGroup.GREAT, MoodIcon.ANGLE_HAPPY_2);
        put(MoodGroup.GOOD, MoodIcon.ANGLE_SMILE);
        put(MoodGroup.MEH, MoodIcon.ANGLE_NEUTRAL);
        put(MoodGroup.FUGLY, MoodIcon.ANGLE_SCARED_1);
        put(MoodGroup.AWFUL, MoodIcon.ANGLE_ZOMBIE);
    }}, 600, 699, true),
    SQUARE(3, new HashMap<MoodGroup, MoodIcon>() {{
        put(MoodGroup.GREAT, MoodIcon.SQUARE_004_LAUGHING);
        put(MoodGroup.GOOD, MoodIcon.SQUARE_001_SMILE);
        put(MoodGroup.MEH, MoodIcon.SQUARE_024_BORING);
        put(MoodGroup.FUGLY, MoodIcon.SQUARE_008_SCARED);
        put(MoodGroup.AWFUL, MoodIcon.SQUARE_010_CRY);
    }}, 300, 399, true),
    KAWAII(4, new HashMap<MoodGroup, MoodIcon>() {{
        put(MoodGroup.GREAT, MoodIcon.KAWAII_13);
        put(MoodGroup.GOOD, MoodIcon.KAWAII_1);
        put(MoodGroup.MEH, MoodIcon.KAWAII_30);
        put(MoodGroup.FUGLY, MoodIcon.KAWAII_17);
        put(MoodGroup.AWFUL, MoodIcon.KAWAII_12);
    }}, 400, 499, true);

    private int id;
    private Map<MoodGroup, MoodIcon> icons;
    private int minScore;
    private int maxScore;
    private boolean premium;

    MoodPack(int id, Map<MoodGroup, MoodIcon> icons, int minScore, int maxScore, boolean premium) {
        this.id = id;
        this.icons = icons;
        this.minScore = minScore;
        this.maxScore = maxScore;
        this.premium = premium;
    }

    /**
     * The argument is an icon code matched against each pack's inclusive range: 250 gives
     * DUMPLINGS and 399 gives SQUARE, while 150 matches nothing, is logged and returns DEFAULT.
     */
    public static MoodPack findByScore(int score) {
        MoodPack result = null;
        for (MoodPack pack : MoodPack.values()) {
            if (score >= pack.minScore && score <= pack.maxScore) {
                result = pack;
                break;
            }
        }

        if (result == null) {
            AppLogger.logRuntimeError(new RuntimeException("Mood pack for given icon id was not found. Should not happen!"));
            result = getDefault();
        }

        return result;
    }

    /**
     * Ids 1 to 6 match. Any other id logs a RuntimeException without throwing it and returns
     * DEFAULT.
     */
    public static MoodPack findById(int id) {
        MoodPack result = null;
        for (MoodPack pack : MoodPack.values()) {
            if (pack.id == id) {
                result = pack;
                break;
            }
        }

        if (result == null) {
            AppLogger.logRuntimeError(new RuntimeException("Mood pack for given id was not found. Should not happen!"));
            result = getDefault();
        }

        return result;
    }

    public static MoodPack getDefault() {
        return MoodPack.DEFAULT;
    }

    public List<MoodIcon> getIcons() {
        // Every icon whose code falls in this pack's range, as found by MoodIcon.findInRange.
        return MoodIcon.findInRange(minScore, maxScore);
    }

    public MoodIcon getIcon(MoodGroup moodGroup) {
        MoodIcon moodIcon = icons.get(moodGroup);
        // A missing mapping is logged and replaced with DEFAULT's GREAT icon rather than returning
        // null.
        if (moodIcon == null) {
            AppLogger.logRuntimeError(new RuntimeException("Mood icon is not defined for given mood group - " + moodGroup.name()));
            moodIcon = MoodIcon.SMILING_FACE_WITH_OPEN_MOUTH_AND_CLOSED_EYES_2;
        }
        return moodIcon;
    }

    public int getId() {
        return id;
    }

    // The pack's main icons first, then further icons from the pack's range until maxCount is reached.
    public List<MoodIcon> getIconsUpTo(int maxCount) {
        // The LinkedHashSet drops duplicates, so a range icon that is already a main icon does not
        // count toward maxCount. Example: maxCount 8 gives the five main icons plus the first
        // three new range icons. With maxCount below 5, all five main icons are still returned.
        Set<MoodIcon> mainIcons = new LinkedHashSet<>(icons.values());
        List<MoodIcon> allRangeIcons = MoodIcon.findInRange(minScore, maxScore);
        while (mainIcons.size() < maxCount && !allRangeIcons.isEmpty()) {
            // Takes range icons from the front in findInRange order. The loop ends once the set
            // reaches maxCount or the list runs out.
            mainIcons.add(allRangeIcons.remove(0));
        }

        return new ArrayList<>(mainIcons);
    }

    /**
     * DEFAULT is the only pack built with false.
     */
    public boolean isPremium() {
        return premium;
    }
}
