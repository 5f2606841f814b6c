/*
 * Drives a row with a period label between previous and next arrows inside a given container: it
 * finds the views by id, formats a Calendar into the label with the format it was given, and
 * forwards click listeners to the label and arrows. The next arrow can be switched off and on; the
 * listener given to setOnNextClickListener is kept so enabling reinstalls it. Without a format
 * argument the label shows only the year.
 */
package net.syravo.ui.datetime;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import net.syravo.R;
import net.syravo.util.ColorHelper;
import net.syravo.util.LocaleUtils;

public class PeriodNavigator {

    private ImageView previousArrow;
    private ImageView nextArrow;
    private SimpleDateFormat dateFormat;
    private TextView dateText;
    private ViewGroup container;
    private Animation fadeAnimation;

    /**
     * Created once when the class loads, so it uses the locale saved at that moment and is shared
     * by every year-only navigator.
     */
    private static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", LocaleUtils.getSavedLocale());

    public PeriodNavigator(ViewGroup containerView) {
        this(containerView, yearFormat);
    }

    /**
     * The container must hold date_text, arrow_previous and arrow_next; they are used without null
     * checks.
     */
    public PeriodNavigator(ViewGroup containerView, SimpleDateFormat format) {
        this.container = containerView;

        dateText = container.findViewById(R.id.date_text);
        previousArrow = container.findViewById(R.id.arrow_previous);
        nextArrow = container.findViewById(R.id.arrow_next);
        ColorHelper.tintViewForTheme(nextArrow);
        ColorHelper.tintViewForTheme(previousArrow);

        this.dateFormat = format;

        fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeAnimation.setDuration(250);
        fadeAnimation.setRepeatCount(1);
        fadeAnimation.setRepeatMode(Animation.REVERSE);
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setDate(Calendar calendar) {
        dateText.setText(dateFormat.format(calendar.getTime()));
    }

    private View.OnClickListener disabledClickListener;
    private View.OnClickListener nextClickListener;

    /**
     * The image is set again on every call and then tinted in the branch below. When disabled the
     * arrow is grey, has no ripple and gets disabledClickListener; when enabled it gets
     * nextClickListener back, so setOnNextClickListener must run before setNextEnabled(true).
     */
    public void setNextEnabled(boolean enabled) {
        nextArrow.setClickable(enabled);
        nextArrow.setImageResource(R.drawable.arrows_right_white);

        if (enabled) {
            ColorHelper.tintViewForTheme(nextArrow);
            nextArrow.setOnClickListener(nextClickListener);
            nextArrow.setBackground(ContextCompat.getDrawable(container.getContext(), R.drawable.ripple_unbounded_normal));
        } else {
            ColorHelper.tintView(nextArrow, R.color.arrow_disabled);
            nextArrow.setOnClickListener(disabledClickListener);
            nextArrow.setBackground(null);
        }
    }

    public void setOnDateClickListener(View.OnClickListener listener) {
        dateText.setOnClickListener(listener);
    }

    /**
     * Also stored so setNextEnabled(true) can restore it after a disable.
     */
    public void setOnNextClickListener(View.OnClickListener listener) {
        this.nextClickListener = listener;
        nextArrow.setOnClickListener(listener);
    }

    public void setOnPreviousClickListener(View.OnClickListener listener) {
        previousArrow.setOnClickListener(listener);
    }
}
