package unnamed;

import android.view.View;

/**
 * The closing block of the 2023 and 2024 reports: close button and unlocked achievement.
 */
public class AchievementsView extends ReportHeaderController {

    public AchievementsView(View.OnClickListener closeListener) {
        super(closeListener);
    }

    public void attachTo(ThanksBinding thanks) {
        setContentLayout(thanks);
    }

    public void setAchievement(AchievementData data) {
        setData(data);
    }
}
