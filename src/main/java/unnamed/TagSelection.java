package unnamed;

/** An activity in a single-choice list, and whether it is the picked one. */
public class TagSelection {
    public final ActivityLink tagEntry;
    public boolean selected;

    public TagSelection(ActivityLink tagEntry, boolean selected) {
        this.tagEntry = tagEntry;
        this.selected = selected;
    }
}
