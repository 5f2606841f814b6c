package net.syravo.views.components;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;

import net.syravo.R;

/**
 * The year bar of the old yearly stats screen: the year between a previous and a next arrow (no
 * year after the current one). Each move tells the listener.
 */
public class YearBarController {

    private final TextView yearText;
    private final View nextArrow;
    private YearSelectionListener listener;
    private int year;

    public YearBarController(ViewGroup bar, int year) {
        this.year = year;
        yearText = bar.findViewById(R.id.date_text);
        nextArrow = bar.findViewById(R.id.arrow_next);
        bar.findViewById(R.id.arrow_previous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(YearBarController.this.year - 1);
            }
        });
        nextArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(YearBarController.this.year + 1);
            }
        });
        show();
    }

    public void setListener(YearSelectionListener listener) {
        this.listener = listener;
    }

    /** Ends the bar's running animations (the screen is no longer visible). */
    public void stop() {
        yearText.clearAnimation();
    }

    private void select(int newYear) {
        year = newYear;
        show();
        if (listener != null) {
            listener.onYearSelected(year);
        }
    }

    private void show() {
        yearText.setText(String.valueOf(year));
        nextArrow.setVisibility(year < Calendar.getInstance().get(Calendar.YEAR) ? View.VISIBLE : View.INVISIBLE);
    }
}
