package net.syravo.views.cards;

import android.content.Context;
import android.view.ViewGroup;

import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;

import net.syravo.model.DayEntry;
import net.syravo.stats.StatsData;

/** The weekdays with the best and the worst average mood over the year. */
public class BestWorstDayCard extends StatsTextCard {

    public BestWorstDayCard(ViewGroup container, StatsData stats) {
        super(container, stats);
    }

    @Override
    String describe(Context context, List<DayEntry> entries) {
        float[] sums = new float[7];
        int[] counts = new int[7];
        for (DayEntry entry : entries) {
            if (entry.getMood() != null) {
                int day = entry.getDate().getDayOfWeek().getValue() - 1;
                sums[day] += entry.getMood().getMoodGroup().getWeight();
                counts[day]++;
            }
        }
        int best = -1;
        int worst = -1;
        for (int day = 0; day < 7; day++) {
            if (counts[day] == 0) {
                continue;
            }
            float average = sums[day] / counts[day];
            if (best == -1 || average > sums[best] / counts[best]) {
                best = day;
            }
            if (worst == -1 || average < sums[worst] / counts[worst]) {
                worst = day;
            }
        }
        if (best == -1) {
            return "-";
        }
        return "+ " + DayOfWeek.of(best + 1).getDisplayName(TextStyle.FULL, Locale.getDefault())
                + "\n- " + DayOfWeek.of(worst + 1).getDisplayName(TextStyle.FULL, Locale.getDefault());
    }
}
