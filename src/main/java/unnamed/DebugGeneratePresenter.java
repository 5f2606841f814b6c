/*
 * Drives the debug data generator's dialogs. Each generate method opens the activity's days picker
 * or a list dialog, then chains further picks through choose, where each choice's callback opens
 * the next. The chain ends in the activity's generateRandomEntries or in the photo path. The
 * advanced flow leaves its milestone count in pendingMilestones; onGenerated, called from outside
 * once a generation run finishes, reads and clears it to make the milestones. Photo adding loads a
 * year of entries from DataModule, shuffles them and hands a queue of entries and matching cache
 * files to the activity's createPhotos, with a progress dialog shown until done runs.
 */
package unnamed;

import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import net.syravo.activities.DebugGenerateActivity;
import net.syravo.activities.DebugGenerateActivity.Density;
import net.syravo.activities.DebugGenerateActivity.GoalEntries;
import net.syravo.activities.DebugGenerateActivity.NotesCombination;
import net.syravo.activities.DebugGenerateActivity.ScaleValueDensity;
import net.syravo.activities.DebugGenerateActivity.ScalesNumber;
import net.syravo.activities.DebugGenerateActivity.Stability;
import net.syravo.activities.DebugGenerateActivity.TagGroupsNumber;
import net.syravo.model.DayEntry;
import net.syravo.modules.DataModule;

/**
 * The debug generator's flows: quick (days only), custom (a few choices), photos and advanced
 * (every choice, then milestones).
 */
public class DebugGeneratePresenter {

    public final int mode;
    public final boolean restored;
    /**
     * Must be set before any generate method runs, since every flow calls into it for pickers,
     * progress dialogs and the final generation.
     */
    public DebugGenerateActivity activity;
    public ActivityLauncher launcher;
    public Object subscriptionInfo;
    /**
     * The quick flow passes this straight to the days picker, so it receives the picked days with
     * no further choices.
     */
    public ItemsListener listener;
    /** Milestones to make once the running generation has finished. */
    public int pendingMilestones;

    public DebugGeneratePresenter(int mode, boolean restored) {
        this.mode = mode;
        this.restored = restored;
    }

    public void onActivityResult(ActivityResult result) {
    }

    /** Shows the options in a list dialog and hands the picked one on. */
    public <T> void choose(String title, List<T> options, Consumer<T> then) {
        AlertDialogBuilder builder = UiUtils.createDialogBuilder(activity);
        builder.title = title;
        builder.setItems(options);
        // The tap's position indexes back into options, so rows must appear in list order; tapping
        // the third row of 5, 10, 20, 50 hands on 20.
        builder.itemListener = (MaterialDialog.ListCallback) (dialog, itemView, position, text) -> then.accept(options.get(position));
        builder.show();
    }

    public void generateQuick() {
        activity.showDaysPicker(listener);
    }

    public void generateCustom() {
        // Three picks follow the days: density, stability and notes. The streak slot, the photo
        // slot and the last numeric argument are fixed at 0, tags and scales keep their current
        // setup, scale values are LOW and goal entries FEW.
        activity.showDaysPicker(days -> choose("Density", Arrays.asList(Density.values()), density ->
                choose("Stability", Arrays.asList(Stability.values()), stability ->
                        choose("Notes", Arrays.asList(NotesCombination.values()), notes ->
                                activity.generateRandomEntries(days, 0, density, stability, TagGroupsNumber.KEEP_CURRENT, 0,
                                        ScalesNumber.KEEP_CURRENT, ScaleValueDensity.LOW, notes, Collections.emptyList(),
                                        GoalEntries.FEW, 0, 0)))));
    }

    public void generatePhotos() {
        choose("How many photos?", Arrays.asList(5, 10, 20, 50), count -> {
            // Shown before anything loads, because addPhotos first queries a year of entries and
            // only then creates the files.
            activity.showProgress("Loading entries");
            addPhotos(count, () -> {
                // The progress dialog may already be gone by now, so it is dismissed only while it
                // is showing.
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                Toast.makeText(activity, "Photos added", Toast.LENGTH_LONG).show();
            });
        });
    }

    public void generateAdvanced() {
        activity.showDaysPicker(days -> choose("Density", Arrays.asList(Density.values()), density ->
                choose("Stability", Arrays.asList(Stability.values()), stability ->
                        choose("Days in a row at the end", Arrays.asList(0, 7, 30, 100), streak ->
                                choose("Scales", Arrays.asList(ScalesNumber.values()), scales ->
                                        choose("Scale values", Arrays.asList(ScaleValueDensity.values()), scaleDensity ->
                                                choose("Notes", Arrays.asList(NotesCombination.values()), notes ->
                                                        choose("Photos", Arrays.asList(0, 5, 20), photos ->
                                                                choose("Milestones", Arrays.asList(0, 3, 10), milestones -> {
                                                                    // Set before the generation starts so the count is
                                                                    // waiting when onGenerated runs; if onGenerated is
                                                                    // never called, the count stays and a later
                                                                    // onGenerated call uses it.
                                                                    pendingMilestones = milestones;
                                                                    activity.generateRandomEntries(days, streak, density, stability,
                                                                            TagGroupsNumber.KEEP_CURRENT, 0, scales, scaleDensity, notes,
                                                                            Collections.emptyList(), GoalEntries.FEW, photos, 0);
                                                                })))))))));
    }

    /** Called when a generation run has finished: makes the pending milestones, if any. */
    public void onGenerated() {
        // Read and cleared before the milestones are made, so a second onGenerated call after the
        // same run does nothing. The local copy also lets the toast report the number after the
        // field is reset.
        int milestones = pendingMilestones;
        pendingMilestones = 0;
        // With nothing pending, no progress dialog is shown and no milestones are made.
        if (milestones > 0) {
            activity.showProgress("Creating milestones");
            activity.generateMilestoneEntry(milestones, () -> {
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                Toast.makeText(activity, milestones + " milestones generated", Toast.LENGTH_LONG).show();
            });
        }
    }

    /**
     * Downloads count sample photos and adds each to a random entry of the last year, then runs
     * done on the main thread.
     */
    @SuppressWarnings("unchecked")
    public void addPhotos(int count, Runnable done) {
        // The data module is registered under the ChallengeListener class key, hence the cast.
        DataModule dataModule = (DataModule) ServiceLocator.get(ChallengeListener.class);
        ZoneId zone = ZoneId.systemDefault();
        // The window runs from the start of the day one year ago to the start of tomorrow in the
        // device's zone, so all of today is included.
        long to = LocalDate.now().plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
        long from = LocalDate.now().minusYears(1).atStartOfDay(zone).toInstant().toEpochMilli();
        dataModule.getMultiDayEntriesWithAssets(from, to, result -> {
            List<DayEntry> entries = new ArrayList<>();
            // A result that is not a list leaves entries empty; the queues below are then empty
            // too, yet createPhotos is still called.
            if (result instanceof List) {
                for (net.syravo.model.DayEntryGroup group : (List<net.syravo.model.DayEntryGroup>) result) {
                    entries.addAll(group.getEntries());
                }
            }
            Collections.shuffle(entries);
            // Shuffling first spreads the photos over random entries. The sublist is capped at the
            // entry count, so asking for 20 with 8 entries gives 8.
            ArrayDeque<DayEntry> queue = new ArrayDeque<>(entries.subList(0, Math.min(count, entries.size())));
            ArrayDeque<File> files = new ArrayDeque<>();
            File dir = new File(activity.getCacheDir(), "debug_photos");
            dir.mkdirs();
            // Makes one target file per queued entry, since queue.size() does not change inside
            // this loop; the millis-plus-index name keeps the files of one run apart.
            for (int i = 0; i < queue.size(); i++) {
                files.add(new File(dir, "photo_" + System.currentTimeMillis() + "_" + i + ".jpg"));
            }
            // onFinished runs done, which in generatePhotos closes the progress dialog and shows
            // the toast.
            activity.createPhotos(queue, files, null, new DialogCallback(0, done) {
                @Override
                public void onFinished() {
                    done.run();
                }
            });
        });
    }
}
