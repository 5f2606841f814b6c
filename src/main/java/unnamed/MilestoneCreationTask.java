/*
 * Builds a Milestone from the values given at construction plus photoPath, and saves it through
 * the DataModule reached via the milestone service. MilestoneCreationListener sets photoPath and
 * then calls run, so the path has to be in place before run.
 */
package unnamed;

import java.time.LocalDate;
import java.time.MonthDay;
import java.time.Year;
import java.util.Random;
import java.util.Set;

import net.syravo.data.milestones.Milestone;
import net.syravo.data.milestones.MilestoneCategory;
import net.syravo.data.milestones.MilestoneReminder;
import net.syravo.data.milestones.PredefinedMilestone;
import net.syravo.modules.DataModule;

/**
 * Saves one generated milestone, with the photo path it was given, through the data module; the
 * callback gets the saved milestone.
 */
public class MilestoneCreationTask {
    public final MilestoneService milestoneService;
    public final LocalDate date;
    public final MilestoneCategory category;
    public final Random random;
    public final PredefinedMilestone predefinedMilestone;
    public final String name;
    public final String note;
    /** True: the year is known and kept; false: only the day and month are. */
    public final boolean withYear;
    public final Set<MilestoneReminder> reminders;
    public final int state;
    public final ResultCallback callback;
    /**
     * The only mutable field. If run is called before a path is set, it is null and the milestone
     * is saved without a picture.
     */
    public String photoPath;

    public MilestoneCreationTask(MilestoneService milestoneService, LocalDate date, MilestoneCategory category, Random random,
                                 PredefinedMilestone predefinedMilestone, String name, String note, boolean withYear,
                                 Set<MilestoneReminder> reminders, int state, ResultCallback callback) {
        this.milestoneService = milestoneService;
        this.date = date;
        this.category = category;
        this.random = random;
        this.predefinedMilestone = predefinedMilestone;
        this.name = name;
        this.note = note;
        this.withYear = withYear;
        this.reminders = reminders;
        this.state = state;
        this.callback = callback;
    }

    public void run() {
        Milestone milestone = new Milestone();
        milestone.category = category;
        milestone.predefinedMilestone = predefinedMilestone;
        milestone.name = name;
        milestone.monthDay = MonthDay.from(date);
        // For a date of 14 March 2021, monthDay is always --03-14, while year is 2021 only when
        // withYear is true and null otherwise.
        milestone.year = withYear ? Year.from(date) : null;
        milestone.note = note;
        milestone.photoPath = photoPath;
        milestone.state = state;
        // Stamped when run executes, not when the task was built.
        milestone.createdAt = System.currentTimeMillis();
        // The service must also be a MilestoneDataSource whose data module is a DataModule;
        // otherwise these casts throw ClassCastException.
        DataModule dataModule = (DataModule) ((MilestoneDataSource) milestoneService).getDataModule();
        dataModule.saveMilestone(milestone, callback);
    }
}
