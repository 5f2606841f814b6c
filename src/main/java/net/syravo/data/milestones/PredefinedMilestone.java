package net.syravo.data.milestones;

import androidx.annotation.StringRes;

import java.util.Collections;
import java.util.List;

import net.syravo.R;

/**
 * The milestones a category offers (MilestoneCategory.predefinedMilestones); CUSTOM is the
 * "create your own" entry.
 */
public enum PredefinedMilestone {
    BIRTHDAY(R.string.birthday),
    FIRST_MET(R.string.milestone_first_met),
    STARTED_DATING(R.string.milestone_started_dating),
    ENGAGEMENT(R.string.milestone_engagement),
    MARRIAGE(R.string.milestone_marriage),
    NEW_CHILD(R.string.milestone_new_child),
    BECAME_PARENT(R.string.milestone_became_parent),
    NEW_PET(R.string.milestone_new_pet),
    TRAVEL(R.string.milestone_travel),
    NEW_HOME(R.string.milestone_new_home),
    NEW_CITY(R.string.milestone_new_city),
    NEW_JOB(R.string.milestone_new_job),
    PROMOTION(R.string.milestone_promotion),
    LEFT_JOB(R.string.milestone_left_job),
    JOB_ACHIEVEMENT(R.string.milestone_job_achievement),
    NEW_SCHOOL(R.string.milestone_new_school),
    GRADUATION(R.string.milestone_graduation),
    EDU_ACHIEVEMENT(R.string.milestone_edu_achievement),
    LEFT_SCHOOL(R.string.milestone_left_school),
    CUSTOM(R.string.create_your_own);

    public final @StringRes int nameResId;

    PredefinedMilestone(@StringRes int nameResId) {
        this.nameResId = nameResId;
    }

    /**
     * Pictures offered for this milestone in the given category: the category's icon when the
     * category lists this milestone, else none.
     */
    public List<Integer> getResourceIds(MilestoneCategory category) {
        return category.predefinedMilestones.contains(this)
                ? Collections.singletonList(category.iconResId) : Collections.<Integer>emptyList();
    }
}
