package unnamed;

import android.view.View;

import net.syravo.R;

/**
 * The closing block of a yearly report: its close button goes back, and it shows the achievement
 * the report unlocks.
 */
public class ReportHeaderController {
    public final View.OnClickListener closeListener;
    public ThanksLayoutBinding contentLayout;

    public ReportHeaderController(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setContentLayout(ThanksLayoutBinding contentLayout) {
        this.contentLayout = contentLayout;
        contentLayout.buttonClose.setOnClickListener(closeListener);
    }

    public void setData(AchievementData data) {
        contentLayout.imageAchievement.setImageResource(data.imageResId);
        contentLayout.textAchievement.setText(contentLayout.root.getContext().getString(R.string.yearly_report_achievement, data.year));
    }
}
