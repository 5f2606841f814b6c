package net.syravo.views.cards;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.syravo.model.DayEntry;
import net.syravo.model.tag.Tag;
import net.syravo.stats.StatsData;

/** How many entries of the year have each tag, most used first. */
public class ActivityCountCard extends StatsTextCard {

    public ActivityCountCard(ViewGroup container, StatsData stats) {
        super(container, stats);
    }

    @Override
    String describe(Context context, List<DayEntry> entries) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (DayEntry entry : entries) {
            for (Tag tag : entry.getTags()) {
                Integer count = counts.get(tag.getName());
                counts.put(tag.getName(), count == null ? 1 : count + 1);
            }
        }
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
        sorted.sort((a, b) -> b.getValue() - a.getValue());
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Integer> count : sorted) {
            text.append(count.getKey()).append(": ").append(count.getValue()).append('\n');
        }
        return text.toString().trim();
    }
}
