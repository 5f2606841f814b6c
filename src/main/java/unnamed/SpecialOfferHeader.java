/*
 * A vertical header with three stacked text views: title, subtitle and countdown. The public
 * colour and text fields are applied only in onAttachedToWindow, so callers must set them before
 * the view is attached. setCountdownText writes straight to its view and can be called at any time
 * for ticking updates.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Set;

/**
 * The special-offer header: title, subtitle and countdown on the offer's colour.
 */
public class SpecialOfferHeader extends LinearLayout implements SubscriptionHeader {
    public int textColor;
    public int leftBackgroundColor;
    public Set<Object> entries;
    public SpannableString title;
    public SpannableString subtitle;
    private final TextView titleView;
    private final TextView subtitleView;
    private final TextView countdownView;

    public SpecialOfferHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        subtitleView = new TextView(context);
        countdownView = new TextView(context);
        addView(titleView);
        addView(subtitleView);
        addView(countdownView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The background uses leftBackgroundColor, and all three texts share textColor. An unset
        // colour is 0, which is transparent.
        setBackgroundColor(leftBackgroundColor);
        for (TextView text : new TextView[] {titleView, subtitleView, countdownView}) {
            text.setTextColor(textColor);
        }
        titleView.setText(title);
        subtitleView.setText(subtitle);
    }

    public void setCountdownText(String text) {
        countdownView.setText(text);
    }

    @Override
    public android.view.View getView() {
        return this;
    }
}
