/*
 * Adds nothing to CardStyle: the constructor hands all ten arguments up unchanged and in the same
 * order, so the order at the call site is the order CardStyle receives.
 */
package unnamed;

/**
 * Title block colours of the 2023 and 2024 reports, in CardStyle's order.
 */
public class ReportThanksColors extends CardStyle {

    public ReportThanksColors(int backgroundColor, int titleColor, int accentColor, int shadowColor, boolean boldTitle, int backgroundResId,
                              int buttonLeftColor, int buttonRightColor, int textColor, boolean showBackground) {
        super(backgroundColor, titleColor, accentColor, shadowColor, boldTitle, backgroundResId, buttonLeftColor, buttonRightColor,
                textColor, showBackground);
    }
}
