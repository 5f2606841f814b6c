package unnamed;

/**
 * The buy button: background, gradient and accent colours, text, and whether it can be tapped and pulses.
 */
public class ButtonState {
    public final int backgroundColor;
    public final int startColor;
    public final int endColor;
    public final int accentColor;
    public final String text;
    public final boolean enabled;
    public final boolean animated;

    public ButtonState(int backgroundColor, int startColor, int endColor, int accentColor, String text, boolean enabled, boolean animated) {
        this.backgroundColor = backgroundColor;
        this.startColor = startColor;
        this.endColor = endColor;
        this.accentColor = accentColor;
        this.text = text;
        this.enabled = enabled;
        this.animated = animated;
    }
}
