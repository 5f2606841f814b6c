/*
 * Catalogues milestone categories, each bundling a numeric code, icon and title resources, the
 * predefined milestones offered under it and a customizable flag. Constants are built through the
 * four-argument constructor, which delegates with isCustomizable true, or through the
 * five-argument one. findByCode maps a stored code back to its constant by a linear scan.
 */
package net.syravo.data.milestones;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.syravo.R;

public enum MilestoneCategory {

    /**
     * Only constant passing false for isCustomizable; its list holds just BIRTHDAY, with no CUSTOM
     * entry.
     */
    BIRTHDAY(1, R.drawable.ic_40_birthday, R.string.birthday, Collections.singletonList(PredefinedMilestone.BIRTHDAY), false),

    RELATIONSHIP(2, R.drawable.ic_40_love, R.string.relationship, Arrays.asList(PredefinedMilestone.FIRST_MET, PredefinedMilestone.STARTED_DATING, PredefinedMilestone.ENGAGEMENT, PredefinedMilestone.MARRIAGE, PredefinedMilestone.CUSTOM)),

    FAMILY(3, R.drawable.ic_40_full_family, R.string.tag_family, Arrays.asList(PredefinedMilestone.NEW_CHILD, PredefinedMilestone.BECAME_PARENT, PredefinedMilestone.NEW_PET, PredefinedMilestone.CUSTOM)),

    TRAVEL(4, R.drawable.ic_40_beach, R.string.tag_travel, Collections.singletonList(PredefinedMilestone.TRAVEL)),

    HOME(5, R.drawable.ic_40_house, R.string.tag_home, Arrays.asList(PredefinedMilestone.NEW_HOME, PredefinedMilestone.NEW_CITY, PredefinedMilestone.CUSTOM)),

    WORK(6, R.drawable.ic_40_briefcase, R.string.tag_work, Arrays.asList(PredefinedMilestone.NEW_JOB, PredefinedMilestone.PROMOTION, PredefinedMilestone.LEFT_JOB, PredefinedMilestone.JOB_ACHIEVEMENT, PredefinedMilestone.CUSTOM)),

    EDUCATION(7, R.drawable.ic_40_graduation_cap, R.string.education, Arrays.asList(PredefinedMilestone.NEW_SCHOOL, PredefinedMilestone.GRADUATION, PredefinedMilestone.EDU_ACHIEVEMENT, PredefinedMilestone.LEFT_SCHOOL, PredefinedMilestone.CUSTOM)),

    /**
     * Codes are not ordinals: BIRTHDAY has ordinal 0 but code 1, while this last-declared constant
     * has code 0.
     */
    CUSTOM(0, R.drawable.ic_40_milestones, R.string.create_your_own, Collections.singletonList(PredefinedMilestone.CUSTOM));

    public final int code;
    public final @DrawableRes int iconResId;
    public final @StringRes int titleResId;
    /**
     * Lists come from Collections.singletonList or Arrays.asList, both fixed-size, so add or
     * remove on them throws UnsupportedOperationException.
     */
    public final List<PredefinedMilestone> predefinedMilestones;
    public final boolean isCustomizable;

    /**
     * Used by every constant except BIRTHDAY, and defaults isCustomizable to true.
     */
    MilestoneCategory(int code, @DrawableRes int iconResId, @StringRes int titleResId, List<PredefinedMilestone> predefinedMilestones) {
        this(code, iconResId, titleResId, predefinedMilestones, true);
    }

    MilestoneCategory(int code, @DrawableRes int iconResId, @StringRes int titleResId, List<PredefinedMilestone> predefinedMilestones, boolean isCustomizable) {
        this.code = code;
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.predefinedMilestones = predefinedMilestones;
        this.isCustomizable = isCustomizable;
    }

    /**
     * Scans values() in declaration order and returns the first match, so 4 gives TRAVEL; an
     * unknown code such as 9 falls through to null, which callers must check.
     */
    public static MilestoneCategory findByCode(int code) {
        for (MilestoneCategory milestoneCategory : MilestoneCategory.values()) {
            if (code == milestoneCategory.code) {
                return milestoneCategory;
            }
        }

        return null;
    }
}
