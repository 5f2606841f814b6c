/*
 * Binds a day label and two progress bars that show two mood averages side by side. The
 * constructor rotates the left bar by 180 degrees so it fills from the opposite end to the right
 * bar. Each setter scales its average into a progress value, applies it at once and applies it
 * again from a runnable posted to that bar. The hide methods make a bar invisible, and the next
 * call to its average setter makes it visible again.
 */
package net.syravo.q.weekly;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.syravo.R;

public class DualMoodAverageViewHolder {


    private TextView dayLabel;
    private ProgressBar leftBar;
    private ProgressBar rightBar;

    public DualMoodAverageViewHolder(View root) {
        dayLabel = (TextView) root.findViewById(R.id.day_label);
        leftBar = (ProgressBar) root.findViewById(R.id.left_average_mood_progress_bar);
        rightBar = (ProgressBar) root.findViewById(R.id.right_average_mood_progress_bar);
        // Rotating the left bar mirrors it, so its fill grows from the end facing away from the
        // right bar.
        leftBar.setRotation(180);
    }

    /**
     * Multiplies by 20 and rounds, so an average of 2.5 gives 50 and 3.33 gives 67; zero or
     * negative averages give 0.
     */
    private int toProgressValue(float average) {
        return average <= 0 ? 0 : Math.round(average * 20);
    }
    public void hideLeftBar() {
        leftBar.setVisibility(View.INVISIBLE);
    }

    public void hideRightBar() {
        rightBar.setVisibility(View.INVISIBLE);
    }

    public void setDayLabel(String dayLabel) {
        this.dayLabel.setText(dayLabel);
    }

    public void setLeftAverage(final float average) {
        leftBar.setVisibility(View.VISIBLE);
        // Resetting to 0 first makes the next call a real change, so the bar redraws even when the
        // new value equals the old one.
        leftBar.setProgress(0);
        leftBar.setProgress(toProgressValue(average));
        // The same reset-and-set steps run again from the bar's message queue, after work already
        // queued for the view.
        leftBar.post(new Runnable() {
            @Override
            public void run() {
                leftBar.setProgress(0);
                leftBar.setProgress(toProgressValue(average));
            }
        });
    }

    public void setLeftDrawable(Drawable drawable) {
        leftBar.setProgressDrawable(drawable);
    }

    public void setRightAverage(final float average) {
        rightBar.setVisibility(View.VISIBLE);
        rightBar.setProgress(0);
        rightBar.setProgress(toProgressValue(average));
        // Same reset-and-set sequence as the left bar, applied to the right bar.
        rightBar.post(new Runnable() {
            @Override
            public void run() {
                rightBar.setProgress(0);
                rightBar.setProgress(toProgressValue(average));
            }
        });
    }

    public void setRightDrawable(Drawable drawable) {
        rightBar.setProgressDrawable(drawable);
    }
}
