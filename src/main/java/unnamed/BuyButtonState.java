package unnamed;

/**
 * The buy button: text, main, gradient and background colours, title, whether it can be tapped and whether its subtitle shows.
 */
public class BuyButtonState {
    public final int textColor;
    public final int color;
    public final int gradientColor;
    public final int backgroundColor;
    public final String title;
    public final boolean enabled;
    public final boolean subtitleVisible;

    public BuyButtonState(int textColor, int color, int gradientColor, int backgroundColor, String title, boolean enabled, boolean subtitleVisible) {
        this.textColor = textColor;
        this.color = color;
        this.gradientColor = gradientColor;
        this.backgroundColor = backgroundColor;
        this.title = title;
        this.enabled = enabled;
        this.subtitleVisible = subtitleVisible;
    }
}
