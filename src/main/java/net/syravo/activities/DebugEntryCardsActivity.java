/*
 * Builds a debug screen that renders entry cards from generated sample data. onRestoreState reads
 * the state, scroll offset, click target and highlight index before onCreate runs. onCreate looks
 * up services, sets up the recycler and its adapter, attaches a touch helper to the audio form
 * layout, copies a sample audio file into the cache, loads photos, and collects up to three custom
 * milestone IDs. processQueue then takes those IDs one at a time and passes the rest of the queue
 * to a QueueStepCallback. Every factory method takes its ID from the shared nextId counter, and
 * most of them pick English or Greek text from the primary locale.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.syravo.R;
import net.syravo.data.assets.AssetType;
import net.syravo.data.milestones.MilestoneCategory;
import net.syravo.data.milestones.PredefinedMilestone;
import net.syravo.data.moods.MoodGroup;
import net.syravo.data.moods.PredefinedMood;
import net.syravo.data.scales.PredefinedScale;
import net.syravo.data.scales.Scale;
import net.syravo.data.scales.ScaleValue;
import net.syravo.data.scales.TextScaleValue;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.RecyclerScreenView;

import unnamed.ActivityDebugEntryCardsBinding;
import unnamed.AssetFile;
import unnamed.AutoScrollCallback;
import unnamed.BaseActivity;
import unnamed.DataManager;
import unnamed.DataRepository;
import net.syravo.model.DayEntry;
import unnamed.DispatchCallback;
import unnamed.EntryAdapter;
import unnamed.EntryCardsListener;
import unnamed.EntryCardsRunnable;
import unnamed.EntryContent;
import unnamed.EntryItemDecoration;
import unnamed.EntryMeta;
import unnamed.EntryWrapper;
import unnamed.ErrorReporter;
import unnamed.LayoutFormAudioBinding;
import unnamed.Photo;
import unnamed.PhotoLoader;
import unnamed.QueueStepCallback;
import unnamed.ServiceLocator;
import unnamed.SettingsManager;
import unnamed.TouchHelper;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class DebugEntryCardsActivity extends BaseActivity {

    /**
     * createAsset stamps every asset at noon UTC on this date, so its timestamps do not depend on
     * the device clock.
     */
    public static final LocalDate FIXED_DATE = LocalDate.of(2026, 5, 19);

    public DataManager dataManager;
    public SettingsManager settingsManager;
    public TouchHelper touchHelper;
    public EntryAdapter entryAdapter;
    /**
     * Maps an asset's file name to its local File; onCreate registers the cached audio file here.
     */
    public HashMap assetFiles;
    /**
     * Photos loaded in onCreate and renumbered from nextId; createEntries and attachAssets draw
     * from this list.
     */
    public ArrayList<Photo> assets;
    /**
     * Created empty in onCreate; appendSpareEntries copies a prefix of it into an entry's tags.
     */
    public ArrayList spareEntries;
    /**
     * Restored from the "STATE" key and null when that key is absent; a non-null value becomes the
     * header title.
     */
    public State state;
    public int scrollY;
    public String clickTarget;
    /**
     * Defaults to -1 when nothing is restored.
     */
    public int highlightIndex = -1;
    /**
     * Each ID handed out in this class comes from nextId++, so IDs do not repeat within one
     * activity instance.
     */
    public long nextId;
    public AssetFile audioAsset;

    public DebugEntryCardsActivity() {
        super(0);
    }

    @Override
    public final String getScreenName() {
        return "DebugEntryCardsActivity";
    }

    @Override
    @Nullable
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_debug_entry_cards, null, false);
        // Same missingId pattern, checked in the order container_form, header, layout_form_audio,
        // recycler_view; the first one missing is the one reported.
        int missingId = R.id.container_form;
        FrameLayout containerForm = (FrameLayout) ViewFinder.findChildViewById(view, R.id.container_form);
        if (containerForm != null) {
            missingId = R.id.header;
            HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, R.id.header);
            if (header != null) {
                missingId = R.id.layout_form_audio;
                View formAudioView = ViewFinder.findChildViewById(view, R.id.layout_form_audio);
                if (formAudioView != null) {
                    // The audio form view gets its own binding so its children can be reached
                    // through the layoutFormAudio field.
                    LayoutFormAudioBinding layoutFormAudio = LayoutFormAudioBinding.bind(formAudioView);
                    missingId = R.id.recycler_view;
                    RecyclerScreenView recyclerView = (RecyclerScreenView) ViewFinder.findChildViewById(view, R.id.recycler_view);
                    if (recyclerView != null) {
                        LinearLayout root = (LinearLayout) view;
                        return new ActivityDebugEntryCardsBinding(root, containerForm, header, layoutFormAudio, recyclerView);
                    }
                }
            }
        }
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onRestoreState(@NonNull Bundle inState) {
        String stateName = inState.getString("STATE");
        // State.valueOf throws IllegalArgumentException for a name that matches no constant.
        state = stateName != null ? State.valueOf(stateName) : null;
        // Missing keys fall back to a scroll of 0 and a highlight of -1.
        scrollY = inState.getInt("SCROLL_Y", 0);
        clickTarget = inState.getString("CLICK");
        highlightIndex = inState.getInt("HIGHLIGHT", -1);
        inState.getString("TAG");
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContentView();

        dataManager = ServiceLocator.get(DataManager.class);
        settingsManager = ServiceLocator.get(SettingsManager.class);

        assetFiles = new HashMap<>();
        spareEntries = new ArrayList<>();
        // nextId restarts at 1 on each creation; the audio asset takes ID 1 and the photos
        // continue from 2.
        nextId = 1;

        ((ActivityDebugEntryCardsBinding) binding).header.setBackClickListener(new EntryCardsListener(this));
        // The title shows the state name only when a state was restored.
        if (state != null) {
            ((ActivityDebugEntryCardsBinding) binding).header.setTitle(state.name());
        }

        entryAdapter = new EntryAdapter(this, false, false, new EntryCardsListener(this), new EntryCardsListener(this));
        ((ActivityDebugEntryCardsBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityDebugEntryCardsBinding) binding).recyclerView.setItemAnimator(null);
        ((ActivityDebugEntryCardsBinding) binding).recyclerView.setAdapter(entryAdapter);
        ((ActivityDebugEntryCardsBinding) binding).recyclerView.addItemDecoration(new EntryItemDecoration());

        touchHelper = new TouchHelper(new DispatchCallback(7));
        // onDestroy later reads this helper's callback as an AutoScrollCallback in order to stop
        // its handler.
        touchHelper.attach(((ActivityDebugEntryCardsBinding) binding).layoutFormAudio);

        PreloadCallback preloadCallback = new PreloadCallback(this);

        // The copy runs only when the cached file does not yet exist, so later launches reuse it;
        // the data is streamed in 8 KB chunks.
        File audioFile = new File(getCacheDir(), "debug_entry_cards_audio.mp4");
        if (!audioFile.exists()) {
            try (InputStream in = getResources().openRawResource(R.raw.anonymized_audio);
                 OutputStream out = new FileOutputStream(audioFile)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                // The debug screen still works without the sample audio file.
            }
        }
        // The audio asset is created and mapped to its file even when the copy above failed.
        audioAsset = createAsset(AssetType.AUDIO, "debug_entry_cards_audio");
        assetFiles.put(audioAsset.fileName, audioFile);

        // The LinkedHashSet drops milestone IDs repeated across predefined milestones while
        // keeping first-seen order. subList then takes at most the first three.
        Set<Integer> customMilestones = new LinkedHashSet<>();
        for (PredefinedMilestone predefined : PredefinedMilestone.values()) {
            customMilestones.addAll(predefined.getResourceIds(MilestoneCategory.CUSTOM));
        }
        // The set is copied into an ArrayList because subList needs a List. With five distinct IDs
        // the queue holds the first three; with none it is empty, and processQueue completes at
        // once.
        ArrayDeque<Integer> milestoneQueue = new ArrayDeque<>(new ArrayList<>(customMilestones).subList(0, Math.min(3, customMilestones.size())));
        assets = PhotoLoader.loadPhotos(this);
        for (Photo asset : assets) {
            // Photos are renumbered from the shared counter so their IDs cannot collide with the
            // asset and entry IDs.
            asset.id = nextId++;
        }

        // preloadCallback.onComplete runs only once processQueue finds the queue empty.
        processQueue(milestoneQueue, preloadCallback);
    }

    @Override
    public final void onDestroy() {
        AutoScrollCallback callback = (AutoScrollCallback) touchHelper.callback;
        // Pending posts on the callback's handler are dropped so none run after the activity is
        // destroyed.
        callback.handler.removeCallbacksAndMessages(null);
        callback.active = false;
        super.onDestroy();
    }

    public final void processQueue(ArrayDeque<Integer> queue, @NonNull PreloadCallback preloadCallback) {
        // An empty queue ends the chain; this is also the path taken when no milestone IDs were
        // collected.
        if (queue.isEmpty()) {
            preloadCallback.onComplete();
            return;
        }

        // poll cannot return null here because the queue was just checked to be non-empty.
        int milestoneId = queue.poll();
        ((DataRepository) dataManager).loadMilestone(milestoneId,
                new QueueStepCallback(this, queue, preloadCallback, 1));
    }

    public final void restoreScroll() {
        if (clickTarget != null) {
            // The saved click target is a resource ID name, resolved at runtime against this app's
            // package.
            int clickId = getResources().getIdentifier(clickTarget, "id", getPackageName());
            View target = ((ActivityDebugEntryCardsBinding) binding).recyclerView.findViewById(clickId);
            if (target != null) {
                target.performClick();
            }
            // The target is cleared after one attempt, so a later call takes the scroll path
            // instead.
            clickTarget = null;
            ((ActivityDebugEntryCardsBinding) binding).recyclerView.postDelayed(new EntryCardsRunnable(this, 2), 300);
            return;
        }
        ((ActivityDebugEntryCardsBinding) binding).recyclerView.scrollBy(0, scrollY);
        ((ActivityDebugEntryCardsBinding) binding).recyclerView.post(new EntryCardsRunnable(this, 3));
    }

    public final void inspectGroup(@NonNull ViewGroup root) {
        int[] groupLoc = new int[2];
        root.getLocationOnScreen(groupLoc);
        if (state != null) {
            state.name();
        }
        root.getWidth();
        root.getHeight();
        root.getPaddingBottom();
        ((ActivityDebugEntryCardsBinding) binding).recyclerView.canScrollVertically(1);
        float dp2 = getResources().getDisplayMetrics().density;
    }

    public final AssetFile createAsset(@NonNull AssetType type, @NonNull String baseName) {
        // Every asset gets a fresh ID, the fixed date at noon with a UTC offset, and the trailing
        // values 1 and 1.
        return new AssetFile(
                nextId++, type, baseName, OffsetDateTime.of(LocalDateTime.of(FIXED_DATE, LocalTime.NOON), ZoneOffset.UTC),
                null, 1, 1);
    }

    public final String getEveningTitle() {
        // Only the primary locale decides between Greek and English text.
        if (isGreek()) {
            return "Βράδυ δίπλα στη λίμνη";
        }
        return "Evening by the lake";
    }

    public final String getLineTitle(int lineIndex) {
        String prefix = isGreek() ? "Γραμμή " : "Line ";
        String suffix = isGreek() ? " - μια σύντομη σκέψη για τη μέρα που πέρασε" : " - a short thought about the day that has passed";
        return prefix + lineIndex + suffix;
    }

    public final boolean isGreek() {
        // get(0) is the user's highest-priority locale; Configuration.getLocales needs API level
        // 24.
        return "el".equals(getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    public final DayEntry createMoodEntry(@NonNull MoodGroup moodGroup, @NonNull LocalDateTime dateTime) {
        // The entry starts with an empty list and consumes one ID.
        DayEntry dayEntry = new DayEntry(PredefinedMood.fromGroup(moodGroup).toMood(), Collections.emptyList(), dateTime);
        dayEntry.setEntryId(nextId++);
        return dayEntry;
    }

    public final ArrayList<EntryWrapper> createEntries(int count, @NonNull LocalDateTime baseDateTime) {
        ArrayList<EntryWrapper> entries = new ArrayList<>();
        // Each entry consumes two IDs, one for its content and one for its meta; starting at 10
        // with count 2 yields content 10, meta 11, content 12, meta 13.
        for (int i = 0; i < count; i++) {
            EntryContent entryContent = new EntryContent();
            entryContent.id = nextId++;
            entryContent.key = entryContent.id;
            // Photos are taken from the end of the list backwards and wrap around: with three
            // photos, i = 0..3 picks indexes 2, 1, 0, 2. assets must be non-empty, since floorMod
            // by zero throws.
            entryContent.photo = assets.get(Math.floorMod(assets.size() - 1 - i, assets.size()));
            // All entries in one batch share the same timestamp.
            LocalDateTime dateTime = baseDateTime;
            EntryMeta meta = new EntryMeta(nextId++, entryContent.id, dateTime, 0L);
            EntryWrapper entry = new EntryWrapper(entryContent, meta, Collections.emptyList(), null, null);
            entries.add(entry);
        }
        return entries;
    }

    public final void appendSpareEntries(@NonNull DayEntry entry, int count) {
        // Existing tags are copied first, so the entry's original list is not changed in place.
        // With count 5 and two spare entries, both are appended.
        ArrayList combined = new ArrayList<>(entry.getTags());
        int safeCount = Math.min(count, spareEntries.size());
        combined.addAll(spareEntries.subList(0, safeCount));
        entry.setTags(combined);
    }

    public final void fillScaleValues(@NonNull DayEntry dayEntry, int count) {
        // The five candidates keep a fixed order; count must be between 0 and 5, since subList
        // throws outside that range. For example, count 2 gives sleep quality then the numeric
        // value.
        List<ScaleValue> scaleValues = Arrays.asList(
                createScaleValue(PredefinedScale.SLEEP_QUALITY, 4),
                new ScaleValue(PredefinedScale.NUMERIC.createScale(1, PredefinedScale.NUMERIC.id, this), null, 2, null),
                createScaleValue(PredefinedScale.ENERGY, 2),
                new ScaleValue(PredefinedScale.PAIN.createScale(1, PredefinedScale.PAIN.id, this), null, 3, null),
                new ScaleValue(PredefinedScale.SLEEP_TIME.createScale(2, PredefinedScale.SLEEP_TIME.id, this), null, null, 455)
        );
        // Copying detaches the result from the fixed-size Arrays.asList list that the subList view
        // is backed by.
        dayEntry.scaleValues = new ArrayList<>(scaleValues.subList(0, count));
    }

    public final void attachAssets(@NonNull DayEntry dayEntry, int count) {
        // count is capped at the number of loaded photos.
        ArrayList<Photo> photos = new ArrayList<>(assets.subList(0, Math.min(count, assets.size())));
        dayEntry.setAssets(PhotoLoader.toAssets(photos));
    }

    public final ScaleValue createScaleValue(@NonNull PredefinedScale predefinedScale, int scaleSelectionIndex) {
        // Text values are numbered from 1 in list order. scaleSelectionIndex is 1-based and must
        // be at least 1: with five values, 4 selects values.get(3), and 7 clamps to the last
        // value.
        Scale scale = predefinedScale.createScale(0, predefinedScale.id, this);
        List<TextScaleValue> values = scale.getTextScale().getValues();
        for (int i = 0; i < values.size(); i++) {
            values.get(i).setId(i + 1);
        }
        TextScaleValue selectedValue = values.get(Math.min(scaleSelectionIndex, values.size()) - 1);
        return new ScaleValue(scale, selectedValue, null, null);
    }

    /**
     * Constant names are what gets restored through valueOf from the "STATE" key and shown as the
     * header title, so renaming a constant stops older saved names from restoring.
     */
    public enum State {
        EMPTY,
        TAGS,
        SCALE_ONE,
        SCALES,
        NOTE_TITLE,
        NOTE_BODY,
        PHOTO_ONE,
        PHOTOS,
        AUDIO,
        GOAL_ONE,
        NOTE_RICH,
        NOTE_LONG,
        GOALS_MANY,
        GOALS_ONLY,
        MULTI,
        FULL,
        TODAY_GOALS,
        FORM_AUDIO_PLAYER,
        FORM_AUDIO_RECORDER
    }
}
