package net.syravo.activities;

import static net.syravo.Settle.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.view.View;

import net.syravo.R;
import net.syravo.database.EntriesDatabase;
import net.syravo.model.DayEntry;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDateTime;
import java.util.ArrayList;

/** Steps the entry job tests share: the state after onboarding, stored entries, what a screen shows. */
public final class EntrySteps {
    private EntrySteps() {
    }

    /** Ends onboarding as its screens do, so the default moods and activities are stored. */
    public static void onboard() throws InterruptedException {
        Modules.getInstance().getTimeModule().runOnboarding(RuntimeEnvironment.getApplication(), null);
        EntryListPresenter moods = Modules.getInstance().getSyncStateModule();
        settle(() -> !moods.getEntries().isEmpty(), 100);
    }

    /** The form for a new entry, opened as mood selection opens it when the first mood is tapped. */
    public static FormActivity newEntryForm() throws InterruptedException {
        Activity selectMood = Robolectric.buildActivity(SelectMoodActivity.class).setup().get();
        settle(() -> true, 0);
        selectMood.findViewById(R.id.btn_mood_rad).performClick();
        FormActivity form = Robolectric.buildActivity(FormActivity.class, shadowOf(selectMood).getNextStartedActivity()).setup().get();
        settle(() -> true, 0);
        return form;
    }

    /** Stores entries with the first mood, one per note, at the given times. */
    public static void saveEntries(Object... timesAndNotes) throws InterruptedException {
        ArrayList<DayEntry> entries = new ArrayList<>();
        for (int i = 0; i < timesAndNotes.length; i += 2) {
            DayEntry entry = new DayEntry(Modules.getInstance().getSyncStateModule().getEntries().get(0), new ArrayList<>(),
                    (LocalDateTime) timesAndNotes[i]);
            entry.setNote((String) timesAndNotes[i + 1]);
            entries.add(entry);
        }
        boolean[] saved = {false};
        Modules.getInstance().getEntryModule().saveEntries(entries, () -> saved[0] = true);
        settle(() -> saved[0], 100);
    }

    public static String query(String sql) {
        return DatabaseUtils.stringForQuery(EntriesDatabase.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase(),
                sql, null);
    }

    /** The shown view with this text, or null. */
    public static View shown(Activity screen, String text) {
        return shown(screen.getWindow().getDecorView(), text);
    }

    public static View shown(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /** Taps the view with this text where a person would: on it, or on the nearest parent that takes taps. */
    public static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    public static void tap(View root, String text) {
        View view = shown(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
