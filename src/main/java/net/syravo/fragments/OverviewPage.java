package net.syravo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.YearMonth;
import java.util.List;
import java.util.Locale;

import net.syravo.emoji.MoodGroup;
import net.syravo.model.DayEntry;
import net.syravo.model.tag.Tag;
import net.syravo.modules.DataModule;

import unnamed.PhotoDataModule;
import unnamed.ServiceLocator;

/**
 * One tab of the old three-tab main screen, for the month the host shows: ENTRIES lists the
 * month's entries (day, mood, tags), STATS counts its moods, CALENDAR gives each day's best mood.
 */
public class OverviewPage extends Fragment {

    public static final int ENTRIES = 0;
    public static final int STATS = 1;
    public static final int CALENDAR = 2;

    private static final String KIND = "KIND";

    private TextView text;

    public static OverviewPage newInstance(int kind) {
        OverviewPage page = new OverviewPage();
        Bundle args = new Bundle();
        args.putInt(KIND, kind);
        page.setArguments(args);
        return page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        text = new TextView(inflater.getContext());
        text.setPadding(32, 32, 32, 32);
        scroll.addView(text);
        return scroll;
    }

    /** Loads and shows the given month (month is 0-based, as in Calendar). */
    @SuppressWarnings("unchecked")
    public void refresh(int year, int month) {
        ((DataModule) ServiceLocator.get(PhotoDataModule.class)).getEntriesForMonth(YearMonth.of(year, month + 1), result -> {
            if (text != null && result instanceof List) {
                text.setText(describe((List<Object>) result));
            }
        });
    }

    /** The page does not use the back key itself. */
    public boolean handleBackPressed() {
        return false;
    }

    private String describe(List<Object> items) {
        int kind = getArguments() == null ? ENTRIES : getArguments().getInt(KIND);
        StringBuilder out = new StringBuilder();
        if (kind == STATS) {
            for (MoodGroup group : MoodGroup.values()) {
                int count = 0;
                for (Object item : items) {
                    if (item instanceof DayEntry && ((DayEntry) item).getMood() != null
                            && ((DayEntry) item).getMood().getMoodGroup() == group) {
                        count++;
                    }
                }
                out.append(group.getLabel(requireContext())).append(": ").append(count).append('\n');
            }
            return out.toString();
        }
        MoodGroup[] bestOfDay = new MoodGroup[32];
        for (Object item : items) {
            if (!(item instanceof DayEntry) || ((DayEntry) item).getMood() == null) {
                continue;
            }
            DayEntry entry = (DayEntry) item;
            MoodGroup group = entry.getMood().getMoodGroup();
            if (kind == CALENDAR) {
                MoodGroup best = bestOfDay[entry.getDay()];
                if (best == null || best.isLowerThan(group)) {
                    bestOfDay[entry.getDay()] = group;
                }
            } else {
                out.append(String.format(Locale.getDefault(), "%d. %02d:%02d  ", entry.getDay(), entry.getHour(), entry.getMinute()))
                        .append(group.getLabel(requireContext()));
                for (Tag tag : entry.getTags()) {
                    out.append(", ").append(tag.getName());
                }
                out.append('\n');
            }
        }
        if (kind == CALENDAR) {
            for (int day = 1; day < bestOfDay.length; day++) {
                if (bestOfDay[day] != null) {
                    out.append(day).append(": ").append(bestOfDay[day].getLabel(requireContext())).append('\n');
                }
            }
        }
        return out.toString();
    }
}
