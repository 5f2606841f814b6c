/*
 * Holds a button's background, ripple, stroke and border colour ints plus an optional label that
 * only setLabel changes. No setters exist for the four colours, so they are fixed at construction.
 * equals and hashCode compare only those colours, so two styles that differ just in label are
 * equal and hash alike.
 */
package net.syravo.views.common;

public class ButtonStyle {
    private final int backgroundColor;
    private int rippleColor;
    private int strokeColor;
    private int borderColor;

    private String label;

    public ButtonStyle(int backgroundColor, int rippleColor, int strokeColor, int borderColor) {
        this.backgroundColor = backgroundColor;
        this.rippleColor = rippleColor;
        this.strokeColor = strokeColor;
        this.borderColor = borderColor;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public String getLabel() {
        return label;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getRippleColor() {
        return rippleColor;
    }

    /**
     * The label is left out here and in hashCode alike, so equal styles always produce the same
     * hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ButtonStyle)) return false;

        ButtonStyle that = (ButtonStyle) o;

        if (backgroundColor != that.backgroundColor) return false;
        if (rippleColor != that.rippleColor) return false;
        if (strokeColor != that.strokeColor) return false;
        return borderColor == that.borderColor;
    }

    @Override
    public int hashCode() {
        // Folds the colours in constructor order with multiplier 31; int overflow just wraps
        // around.
        int result = backgroundColor;
        result = 31 * result + rippleColor;
        result = 31 * result + strokeColor;
        result = 31 * result + borderColor;
        return result;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
