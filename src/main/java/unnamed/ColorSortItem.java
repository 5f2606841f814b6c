package unnamed;

/** One of the colour screen's sort options: its label and whether it is the chosen one. */
public class ColorSortItem {
    public final Object key;
    public final String label;
    public final boolean checked;

    public ColorSortItem(Object key, String label, boolean checked) {
        this.key = key;
        this.label = label;
        this.checked = checked;
    }
}
