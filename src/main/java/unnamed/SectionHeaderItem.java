package unnamed;

/** A section title of the icon picker list (large for the browse-all section). */
public class SectionHeaderItem {
    public final String title;
    public final boolean large;

    public SectionHeaderItem(String title, boolean large) {
        this.title = title;
        this.large = large;
    }
}
