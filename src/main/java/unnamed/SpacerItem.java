package unnamed;

/** Empty space between sections of the icon picker list (a divider line when lined). */
public class SpacerItem {
    public final boolean lined;

    public SpacerItem(boolean lined) {
        this.lined = lined;
    }
}
