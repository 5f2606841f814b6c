package unnamed;

import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import net.syravo.emoji.MoodGroup;
import net.syravo.model.DayEntryGroup;
import net.syravo.views.custom.MonthlyReportCardView;

/**
 * A monthly report card with one value, by type: 0 achievements (shown on the achievements
 * screen; the card only links there), 1 average daily mood, 2 mood stability (the mean change
 * of the day average from one logged day to the next; lower is steadier). A click runs the action.
 */
public class SimpleReportCard {

    public final MonthlyReportCardView card;
    public final Runnable action;
    public final int type;
    public TextView valueView;

    public SimpleReportCard(MonthlyReportCardView card, Runnable action, int type) {
        this.card = card;
        this.action = action;
        this.type = type;
    }

    public void setup() {
        valueView = ReportCardController.addSummaryView(card);
        card.setOnClickListener(view -> {
            if (!card.handlePremiumClick(view)) {
                action.run();
            }
        });
    }

    public void bind(List<DayEntryGroup> days) {
        float sum = 0;
        float change = 0;
        for (int i = 0; i < days.size(); i++) {
            sum += MoodGroup.getWorst().getScore() + 1 - days.get(i).getAverageScore(); // 1 (awful) to 5 (best)
            if (i > 0) {
                change += Math.abs(days.get(i).getAverageScore() - days.get(i - 1).getAverageScore());
            }
        }
        if (type == 1 && !days.isEmpty()) {
            valueView.setText(String.format(Locale.getDefault(), "%.1f", sum / days.size()));
        } else if (type == 2 && days.size() > 1) {
            valueView.setText(String.format(Locale.getDefault(), "%.1f", change / (days.size() - 1)));
        } else {
            valueView.setText("");
        }
    }
}
