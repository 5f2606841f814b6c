package unnamed;

/**
 * The colours of a button: main, text, two light tints and its shadow.
 */
public class ButtonColors {
    public final int color;
    public final int textColor;
    public final int lightColor;
    public final int lightColor2;
    public final int shadowColor;

    public ButtonColors(int color, int textColor, int lightColor, int lightColor2, int shadowColor) {
        this.color = color;
        this.textColor = textColor;
        this.lightColor = lightColor;
        this.lightColor2 = lightColor2;
        this.shadowColor = shadowColor;
    }
}
