package unnamed;

/**
 * A premium feature card: accent colour, icon, title and description.
 */
public class FeatureCardData {
    public final int accentColor;
    public final int iconResId;
    public final String title;
    public final String description;

    public FeatureCardData(int accentColor, int iconResId, String title, String description) {
        this.accentColor = accentColor;
        this.iconResId = iconResId;
        this.title = title;
        this.description = description;
    }
}
