package net.syravo.data.milestones;

import java.time.MonthDay;
import java.time.Year;

import unnamed.Identifiable;

/**
 * A saved milestone, one row of table_milestones. year is null when unknown; state 0 is active.
 */
public class Milestone implements Identifiable {

    public long id = -1L;
    public MilestoneCategory category;
    public PredefinedMilestone predefinedMilestone;
    public String name;
    public MonthDay monthDay;
    public Year year;
    public String note;
    public String photoPath;
    public int state;
    public long createdAt;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    /** The milestones list shows this text in the milestone's row. */
    @Override
    public String toString() {
        return name != null ? name : "";
    }
}
