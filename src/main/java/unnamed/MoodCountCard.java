/*
 * Connects a report card view to a MoodCountAdapter. bind feeds it the month's days and shows the
 * adapter's text, and a click flips the stored preference and runs the action.
 */
package unnamed;

import android.widget.TextView;

import java.util.List;

import net.syravo.model.DayEntryGroup;
import net.syravo.views.custom.MonthlyReportCardView;

/**
 * The monthly report's mood count card; a click switches between counts and percentages.
 */
public final class MoodCountCard {

    public final MonthlyReportCardView card;
    public final Runnable action;
    /**
     * The caller must assign adapter and preferenceToggle before bind and before the first click.
     */
    public MoodCountAdapter adapter;
    public PreferenceToggle preferenceToggle;
    private TextView summaryView;

    public MoodCountCard(MonthlyReportCardView card, Runnable action) {
        this.card = card;
        this.action = action;
    }

    /**
     * Must run before bind or refresh, because summaryView stays null until this call.
     */
    public void setup() {
        summaryView = ReportCardController.addSummaryView(card);
        card.setOnClickListener(view -> {
            // The toggle runs before the action, so the action already sees the new setting.
            preferenceToggle.toggle();
            action.run();
        });
    }

    public void bind(List<DayEntryGroup> days) {
        adapter.setDays(days);
        refresh();
    }

    public void refresh() {
        summaryView.setText(adapter.describe(card.getContext()));
    }
}
