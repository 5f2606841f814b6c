package net.syravo.views.cards;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import net.syravo.emoji.MoodGroup;
import net.syravo.model.DayEntry;
import net.syravo.stats.StatsData;

/** How many entries of the year have each mood, best mood first. */
public class MoodCountCard extends StatsTextCard {

    public MoodCountCard(ViewGroup container, StatsData stats) {
        super(container, stats);
    }

    @Override
    String describe(Context context, List<DayEntry> entries) {
        StringBuilder text = new StringBuilder();
        for (MoodGroup group : MoodGroup.values()) {
            int count = 0;
            for (DayEntry entry : entries) {
                if (entry.getMood() != null && group == entry.getMood().getMoodGroup()) {
                    count++;
                }
            }
            text.append(group.getLabel(context)).append(": ").append(count).append('\n');
        }
        return text.toString().trim();
    }
}
