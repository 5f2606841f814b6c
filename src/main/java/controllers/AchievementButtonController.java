package controllers;

import android.view.View;
import android.widget.ImageView;

/**
 * The achievement button of a report: shows the achievement's icon and opens the achievement.
 */
public class AchievementButtonController {

    public final Runnable onClick;
    public View button;

    public AchievementButtonController(Runnable onClick) {
        this.onClick = onClick;
    }

    public void bind(View button) {
        this.button = button;
        button.setOnClickListener(v -> onClick.run());
    }

    public void setData(Data data) {
        if (button instanceof ImageView) {
            ((ImageView) button).setImageResource(data.iconResId);
        }
        button.setContentDescription(String.valueOf(data.year));
        button.setVisibility(View.VISIBLE);
    }

    /** The report's year and the achievement's icon. */
    public static class Data {
        public final int year;
        public final int iconResId;

        public Data(int year, int iconResId) {
            this.year = year;
            this.iconResId = iconResId;
        }
    }
}
