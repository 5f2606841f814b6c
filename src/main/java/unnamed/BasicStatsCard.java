package unnamed;

import android.widget.TextView;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.syravo.R;
import net.syravo.analysis.EntryStats;
import net.syravo.emoji.MoodGroup;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.reports.ReportLoader;

/**
 * The four numbers at the top of the monthly report: days logged, entries, average mood and
 * activities logged. Each box shows its value as title and its label as description.
 */
public final class BasicStatsCard {

    private final PinLockOptionBinding[] boxes;
    public ReportLoader reportLoader;

    public BasicStatsCard(PinLockOptionBinding daysLogged, PinLockOptionBinding entries, PinLockOptionBinding averageMood, PinLockOptionBinding activities) {
        boxes = new PinLockOptionBinding[]{daysLogged, entries, averageMood, activities};
    }

    public void setup() {
        int[] labels = {R.string.monthly_report_days_logged, R.string.monthly_report_entries, R.string.monthly_report_average_mood, R.string.monthly_report_activities};
        for (int i = 0; i < boxes.length; i++) {
            ((TextView) boxes[i].description).setText(labels[i]);
            ((TextView) boxes[i].title).setText("0");
        }
    }

    public void bind(List<DayEntryGroup> days) {
        int entries = 0;
        float scoreSum = 0;
        for (DayEntryGroup day : days) {
            entries += day.getEntries().size();
            scoreSum += MoodGroup.getWorst().getScore() + 1 - day.getAverageScore(); // shown from 1 (awful) to 5 (best), as the weekly report
        }
        int activities = 0;
        for (Map.Entry<?, Integer> count : EntryStats.countActivities(days).entrySet()) {
            activities += count.getValue();
        }
        ((TextView) boxes[0].title).setText(String.valueOf(days.size()));
        ((TextView) boxes[1].title).setText(String.valueOf(entries));
        ((TextView) boxes[2].title).setText(days.isEmpty() ? "-" : String.format(Locale.getDefault(), "%.1f", scoreSum / days.size()));
        ((TextView) boxes[3].title).setText(String.valueOf(activities));
    }
}
