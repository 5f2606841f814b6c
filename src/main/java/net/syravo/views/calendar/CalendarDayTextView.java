/*
 * Shows a calendar day label that swaps to a shorter fallback string when the full text would not
 * fit the view's width. The fit is judged at the auto-size minimum text size when one is set. When
 * the view has no width yet, the full text is shown. onSizeChanged re-runs the choice once the
 * width is known. setDayNumber clears the stored pair so later resizes leave the number alone.
 */
package net.syravo.views.calendar;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CalendarDayTextView extends AppCompatTextView {
    public static final int DEFAULT_VALUE = 0;

    public String originalText;
    public String fallbackText;

    public CalendarDayTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measures on a copy of the view's paint, so changing the text size here does not affect what
     * is drawn. Available width is the view width minus compound padding on both sides.
     */
    public final boolean fitsInWidth(String text) {
        TextPaint textPaint = new TextPaint(getPaint());

        // Apply minimum text size if set
        int minTextSize = getAutoSizeMinTextSize();
        // The minimum size is applied only when positive, so the check asks whether the text fits
        // at its smallest allowed size.
        if (minTextSize > DEFAULT_VALUE) {
            textPaint.setTextSize(minTextSize);
        }

        float textWidth = textPaint.measureText(text);
        float availableWidth = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        return textWidth <= availableWidth;
    }

    public final void setTextWithFallback(String text, String fallback) {
        this.originalText = text;
        this.fallbackText = fallback;

        // A width of 0 means the view is not laid out yet, so the full text is shown rather than
        // judged against zero width.
        if (getWidth() > DEFAULT_VALUE && !fitsInWidth(text)) {
            setText(fallback);
        } else {
            setText(text);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // After the size is updated, check again whether the text fits
        if (originalText != null) {
            // Posted so the fit check runs after the size change has finished, when getWidth()
            // returns the new width.
            post(() -> setTextWithFallback(originalText, fallbackText));
        }
    }

    public void setDayNumber(int dayNumber) {
        // Cleared so onSizeChanged stops reapplying an earlier text/fallback pair over the number.
        originalText = null;
        fallbackText = null;

        setText(String.valueOf(dayNumber));
    }
}
