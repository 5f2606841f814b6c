/*
 * Binds a day label and one progress bar that shows a single mood average for that day. setAverage
 * makes the bar visible and scales the average into a progress value. It sets that value twice,
 * once at once and once from a runnable posted to the bar. hideProgress makes the bar invisible
 * until the next setAverage call.
 */
package net.syravo.q.weekly;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.syravo.R;

public class MoodAverageViewHolder {
    private TextView dayLabel;
    private ProgressBar progressBar;

    public MoodAverageViewHolder(View root) {
        dayLabel = (TextView) root.findViewById(R.id.day_label);
        progressBar = (ProgressBar) root.findViewById(R.id.average_mood_progress_bar);
    }

    /**
     * Scales by 20 with rounding, so 4.0 gives 80 and 1.26 gives 25; zero or negative averages
     * give 0.
     */
    private int toProgressValue(float average) {
        return average <= 0 ? 0 : Math.round(average * 20);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    public void setAverage(final float average) {
        progressBar.setVisibility(View.VISIBLE);
        // Setting 0 first forces a change, so the bar redraws even if the value is unchanged; the
        // posted runnable repeats this after queued view work.
        progressBar.setProgress(0);
        progressBar.setProgress(toProgressValue(average));
        progressBar.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(0);
                progressBar.setProgress(toProgressValue(average));
            }
        });

    }

    public void setProgressDrawable(Drawable drawable) {
        progressBar.setProgressDrawable(drawable);
    }

    public void setDayLabel(String dayLabel) {
        this.dayLabel.setText(dayLabel);
    }
}
