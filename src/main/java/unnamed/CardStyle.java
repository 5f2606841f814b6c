package unnamed;

/**
 * Colours of a yearly report's summary block: background, title, accent, subtitle shadow, whether
 * the title is bold, background picture, the two button colours, text colour and whether the
 * picture is shown.
 */
public class CardStyle {
    public final int backgroundColor;
    public final int titleColor;
    public final int accentColor;
    public final int shadowColor;
    public final boolean boldTitle;
    public final int backgroundResId;
    public final int buttonLeftColor;
    public final int buttonRightColor;
    public final int textColor;
    public final boolean showBackground;

    public CardStyle(int backgroundColor, int titleColor, int accentColor, int shadowColor, boolean boldTitle, int backgroundResId,
                     int buttonLeftColor, int buttonRightColor, int textColor, boolean showBackground) {
        this.backgroundColor = backgroundColor;
        this.titleColor = titleColor;
        this.accentColor = accentColor;
        this.shadowColor = shadowColor;
        this.boldTitle = boldTitle;
        this.backgroundResId = backgroundResId;
        this.buttonLeftColor = buttonLeftColor;
        this.buttonRightColor = buttonRightColor;
        this.textColor = textColor;
        this.showBackground = showBackground;
    }
}
