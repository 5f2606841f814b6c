package unnamed;

/**
 * A premium feature card: colour, icon, name and description.
 */
public class FeatureV2Item {
    public final int color;
    public final int iconRes;
    public final String name;
    public final String description;

    public FeatureV2Item(int color, int iconRes, String name, String description) {
        this.color = color;
        this.iconRes = iconRes;
        this.name = name;
        this.description = description;
    }
}
