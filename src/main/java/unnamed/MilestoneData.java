/*
 * An immutable snapshot of a milestone being created, except for the anniversaryEnabled flag. Each
 * with-method returns a new copy that changes one part and carries the flag over. Category and
 * predefined milestone can only be set through the constructor.
 */
package unnamed;

import java.time.MonthDay;
import java.time.Year;

import net.syravo.data.milestones.MilestoneCategory;
import net.syravo.data.milestones.PredefinedMilestone;

/**
 * What the new-milestone flow has gathered so far. EMPTY starts a new flow.
 */
public class MilestoneData {

    /**
     * A single shared instance, so a change to its mutable anniversaryEnabled flag is seen by
     * every flow that starts from EMPTY and by the copies made from it.
     */
    public static final MilestoneData EMPTY = new MilestoneData(null, null, null, null, null, null, null);

    public final MilestoneCategory category;
    public final PredefinedMilestone predefinedMilestone;
    public final String name;
    public final MonthDay monthDay;
    public final Year year;
    public final String note;
    public final AssetInfo photo;
    /** Whether the milestone's anniversaries are marked; kept by every with-copy. */
    public boolean anniversaryEnabled = true;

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

    /**
     * Sets day and year together; pass a null year for a milestone without one.
     */
    public MilestoneData withDate(MonthDay newMonthDay, Year newYear) {
        return keepFlags(new MilestoneData(category, predefinedMilestone, name, newMonthDay, newYear, note, photo));
    }

    public MilestoneData withNote(String newNote) {
        return keepFlags(new MilestoneData(category, predefinedMilestone, name, monthDay, year, newNote, photo));
    }

    public MilestoneData withPhoto(AssetInfo newPhoto) {
        return keepFlags(new MilestoneData(category, predefinedMilestone, name, monthDay, year, note, newPhoto));
    }

    public MilestoneData withName(String newName) {
        return keepFlags(new MilestoneData(category, predefinedMilestone, newName, monthDay, year, note, photo));
    }

    /**
     * Without this step, a copy would reset anniversaryEnabled to true.
     */
    private MilestoneData keepFlags(MilestoneData copy) {
        copy.anniversaryEnabled = anniversaryEnabled;
        return copy;
    }

    /** A milestone can be stored once it has a category and a day. */
    public boolean isValid() {
        // Name, year, note and photo may stay null; for example, a category plus a monthDay alone
        // is valid.
        return category != null && monthDay != null;
    }
}
