package net.syravo.views.date;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Month;
import java.time.format.TextStyle;
import java.util.Locale;

import net.syravo.R;

/**
 * The month bar of the old main screen: the month between previous and next arrows, a settings
 * button and a remove-ads button (hidden once the app is ad-free). Month is 0-based.
 */
public class DateBarPresenter {

    private final ViewGroup bar;
    private final TextView monthText;
    private DateBarListener listener;
    private int year;
    private int month;
    private boolean enabled = true;

    public DateBarPresenter(ViewGroup bar, int year, int month) {
        this.bar = bar;
        this.monthText = bar.findViewById(R.id.date_text);
        bar.findViewById(R.id.arrow_previous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                move(-1);
            }
        });
        bar.findViewById(R.id.arrow_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                move(1);
            }
        });
        bar.findViewById(R.id.btn_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSettingsClicked();
                }
            }
        });
        bar.findViewById(R.id.btn_remove_ads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRemoveAdsClicked();
                }
            }
        });
        setMonth(year, month);
    }

    public void setListener(DateBarListener listener) {
        this.listener = listener;
    }

    public void setMonth(int year, int month) {
        this.year = year;
        this.month = month;
        monthText.setText(Month.of(month + 1).getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + year);
    }

    /** A page may lock the bar (for example while it shows something of its own). */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        bar.setAlpha(enabled ? 1f : 0.5f);
    }

    public void onAdFreeActivated() {
        bar.findViewById(R.id.btn_remove_ads).setVisibility(View.GONE);
    }

    /** Ends the bar's running animations (the screen is no longer visible). */
    public void stop() {
        bar.clearAnimation();
    }

    private void move(int months) {
        if (!enabled) {
            return;
        }
        int index = year * 12 + month + months;
        setMonth(index / 12, index % 12);
        if (listener != null) {
            listener.onMonthChanged(year, month);
        }
    }
}
