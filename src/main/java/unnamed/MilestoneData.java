package unnamed;

import java.time.MonthDay;
import java.time.Year;

import net.syravo.data.milestones.MilestoneCategory;
import net.syravo.data.milestones.PredefinedMilestone;

/**
 * What the new-milestone flow has gathered so far. EMPTY starts a new flow.
 */
public class MilestoneData {

    public static final MilestoneData EMPTY = new MilestoneData(null, null, null, null, null, null, null);

    public final MilestoneCategory category;
    public final PredefinedMilestone predefinedMilestone;
    public final String name;
    public final MonthDay monthDay;
    public final Year year;
    public final String note;
    public final AssetInfo photo;

    public MilestoneData(MilestoneCategory category, PredefinedMilestone predefinedMilestone, String name,
                         MonthDay monthDay, Year year, String note, AssetInfo photo) {
        this.category = category;
        this.predefinedMilestone = predefinedMilestone;
        this.name = name;
        this.monthDay = monthDay;
        this.year = year;
        this.note = note;
        this.photo = photo;
    }

    public MilestoneData withDate(MonthDay newMonthDay, Year newYear) {
        return new MilestoneData(category, predefinedMilestone, name, newMonthDay, newYear, note, photo);
    }

    public MilestoneData withNote(String newNote) {
        return new MilestoneData(category, predefinedMilestone, name, monthDay, year, newNote, photo);
    }

    public MilestoneData withPhoto(AssetInfo newPhoto) {
        return new MilestoneData(category, predefinedMilestone, name, monthDay, year, note, newPhoto);
    }

    public MilestoneData withName(String newName) {
        return new MilestoneData(category, predefinedMilestone, newName, monthDay, year, note, photo);
    }
}
