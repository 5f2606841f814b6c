/*
 * Edits or creates a mood by combining a name box, a group colour picker and a five-column icon
 * grid into one Mood object. The mood comes from saved state first, then from intent extras, and
 * otherwise starts with a default group and icon. onResume refills the icon grid from the current
 * icon pack, and user actions write the chosen icon, group and name back into that shared mood. On
 * save, a mood that already has an id is saved as an edit; otherwise it is appended to its group
 * and added. Both paths report to the data service and log an analytics event.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.adapters.TagListAdapter2;
import net.syravo.callback.ListCallback;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.emoji.MoodIcon;
import net.syravo.model.packs.MoodPack;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.EntryPresenterView;
import net.syravo.presenter.Modules;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.ui.NewItemView;
import net.syravo.moodpicker.MoodChooserView;
import net.syravo.util.AppLogger;
import net.syravo.util.CollectionUtils2;
import net.syravo.util.PremiumScreenLauncher;
import net.syravo.util.StringUtils;
import net.syravo.views.common.HeaderWithSaveButton;

public class NewMoodActivity extends ConfirmExitActivity implements TagListAdapter2.TagListener {

    /**
     * Group and icon given to a fresh Mood when neither saved state nor the intent supplies one.
     */
    private static final MoodGroup DEFAULT_MOOD_GROUP = MoodGroup.GOOD;
    private static final MoodIcon DEFAULT_MOOD_ICON = MoodIcon.SMILING_FACE_WITH_OPEN_MOUTH;

    private NewItemView itemBox;
    private MoodChooserView colorPicker;
    private TagListAdapter2 moodAdapter;

    /**
     * The single mood this screen works on. Every listener writes into it, and onSaveInstanceState
     * stores it under "MOOD" so a recreated activity resumes with the same choices.
     */
    private Mood mood;

    private EntryListPresenter moodRepository;
    private EntryPresenterView moodDataService;

    /**
     * Builds the adapter rows for the icon grid. When isEditMode is true, every icon of the given
     * pack becomes an unlocked TagItem. Otherwise only the default pack is used, and its icons are
     * trimmed to whole rows of five.
     */
    private List<Object> buildMoodItems(MoodPack moodPack, List<MoodIcon> moodIcons) {
        List<Object> listItems = new ArrayList<>();

        if (isEditMode()) {
            listItems.addAll(CollectionUtils2.mapNotNull(moodIcons, icon -> new TagListAdapter2.TagItem(icon, true)));
        } else {
            // A non-default pack here is logged as an error and replaced by the default pack's
            // icons rather than shown.
            if (!MoodPack.getDefault().equals(moodPack)) {
                AppLogger.logRuntimeError(
                        new RuntimeException("Free user should never see any other than Default pack!"));

                moodIcons = MoodPack.getDefault().getIcons();
            }

            // Only full rows of 5 are shown; icons after the first 20 are locked
            int moodsCount = moodIcons.size() - (moodIcons.size() % 5);

            // Example: 27 icons give moodsCount 25. Indexes 0 to 19 become unlocked TagItems, an
            // EmptyItem is added just before index 20, and indexes 20 to 24 are added locked, 26
            // rows in all. With 20 icons or fewer, no EmptyItem is added.
            for (int i = 0; i < moodsCount; i++) {
                if (i == 20) {
                    listItems.add(new TagListAdapter2.EmptyItem());
                }

                listItems.add(new TagListAdapter2.TagItem(moodIcons.get(i), i < 20));
            }
        }

        return listItems;
    }

    /**
     * Waits for the repository's entries so that group sizes are known. It then gives the mood the
     * next order in its group and a creation time, and adds it. handleMoodSaved runs only from
     * addEntry's completion callback.
     */
    private void saveNewMood() {
        moodRepository.whenEntriesLoaded(new ListCallback<Mood>() {

            @Override
            public void onList(List<Mood> moods) {
                // Order equals the current count in the group. With three moods already in GOOD,
                // the new one gets order 3 and sorts last.
                mood.setOrder(getMoodCountInGroup());
                mood.setCreatedAt(System.currentTimeMillis());

                moodRepository.addEntry(mood, () -> saveMoodToDatabase());

                ExtrasBuilder bundle = new ExtrasBuilder();
                bundle.putString("mood_group", mood.getMoodGroup().name());
                bundle.putString("icon_name", mood.getIcon().name());
                bundle.putInt("name_length", mood.getCustomName().length());
                AppLogger.logEvent("new_mood_created", bundle.getBundle());
            }

            private void saveMoodToDatabase() {
                moodDataService.handleMoodSaved(mood);
            }
        });
    }

    /**
     * Relies on getEntriesByType() having an entry for the mood's current group.
     */
    private int getMoodCountInGroup() {
        // The group read here is the one last set by the colour picker listener, which may differ
        // from the group the mood was opened with.
        MoodGroup moodGroup = mood.getMoodGroup();
        return moodRepository.getEntriesByType().get(moodGroup).size();
    }

    /**
     * Builds the group picker starting at the mood's group. Each pick retints the name-box icon
     * and the grid, then stores the group on the mood. Predefined moods hide the picker, so their
     * group stays as loaded.
     */
    private void setupColorPicker(Mood mood) {
        colorPicker = new MoodChooserView((ViewGroup) findViewById(R.id.mood_color_picker_root), mood.getMoodGroup(), new MoodChooserView.OnMoodSelectedListener() {
            @Override
            public void onMoodSelected(MoodGroup moodGroup) {
                itemBox.setIconTint(moodGroup.getColorIndex());
                moodAdapter.setSelectedColor(moodGroup.getColorIndex());

                NewMoodActivity.this.mood.setMoodGroup(moodGroup);
            }
        });

        if (!mood.isCustom()) {
            colorPicker.hide();
        }
    }

    /**
     * The adapter starts empty here and gets its rows from refreshMoodPicker in onResume.
     */
    private void setupRecyclerView() {
        moodAdapter = new TagListAdapter2(NewMoodActivity.this, this);

        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler_view);
        recycler.setAdapter(moodAdapter);

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions the adapter reports as the add button span all five columns, so that
                // entry sits on a row of its own.
                return moodAdapter.isAddButtonPosition(position) ? 5 : 1;
            }
        });
        recycler.setLayoutManager(gridLayoutManager);
    }

    private void initServices() {
        moodRepository = Modules.getInstance().getSyncStateModule();
        moodDataService = Modules.getInstance().getLoginModule();
    }

    /**
     * A null custom name becomes an empty string so the box starts blank. Custom moods show a
     * generic name hint and predefined moods show their built-in name. Only predefined moods are
     * always valid, so they can be saved without typing a name. Names are capped at 15 characters.
     */
    private void setupItemBox(Mood mood) {
        String customName = mood.getCustomName();
        if (customName == null) {
            customName = "";
        }
        String nameHint = mood.isCustom() ?
                StringUtils.getResourceString(this, R.string.enter_name) :
                mood.getPredefinedMood().getName(this);
        itemBox = new NewItemView((ViewGroup) findViewById(R.id.new_item_box_root),
                ContextCompat.getDrawable(this, mood.getIcon().getIconRes()),
                customName,
                nameHint,
                !mood.hasId(),
                this::saveAndClose,
                this);
        itemBox.setIconTint(mood.getMoodGroup().getColorIndex());
        itemBox.setAlwaysValid(!mood.isCustom());
        itemBox.setMaxLength(15);
    }

    /**
     * Returns the stored pro purchase flag, which buildMoodItems uses to choose between the full
     * pack and the locked free layout.
     */
    private boolean isEditMode() {
        return AppPreferences.getValue(AppPreferences.isProVersionPurchased);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_mood);

        // Saved state wins over intent extras, so recreation keeps unsaved edits instead of
        // reloading the caller's mood.
        if (savedInstanceState != null) {
            readMoodFromBundle(savedInstanceState);
        } else {
            if (getIntent().getExtras() != null) {
                readMoodFromBundle(getIntent().getExtras());
            }
        }

        if (mood == null) {
            mood = new Mood();
            mood.setMoodGroup(DEFAULT_MOOD_GROUP);
            mood.setIcon(DEFAULT_MOOD_ICON);
        }

        initServices();

        // The mood must be settled before this point because the title and every setup method
        // below read it. A mood with an id gets edit_mood; otherwise the title is new_mood_title.
        HeaderWithSaveButton header = new HeaderWithSaveButton(this, hasUnsavedChanges() ? R.string.edit_mood : R.string.new_mood_title, this::onToolbarButtonClicked);
        setProgressController(header);

        setupItemBox(mood);
        setupColorPicker(mood);
        setupRecyclerView();
    }

    private void onToolbarButtonClicked(View view) {
        saveAndClose();
    }

    private void onMoodEdited() {
        moodDataService.handleMoodSaved(mood);
    }

    private void readMoodFromBundle(Bundle savedInstanceState) {
        mood = savedInstanceState.getParcelable("MOOD");
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshMoodPicker();
    }

    /**
     * Rebuilds the grid on every resume from whatever pack getMoodIconPack returns at that moment,
     * then reapplies the selected icon and group colour from the mood.
     */
    private void refreshMoodPicker() {
        MoodPack moodPack = moodDataService.getMoodIconPack();
        List<MoodIcon> moodIcons = moodPack.getIcons();

        moodAdapter.setItems(buildMoodItems(moodPack, moodIcons));
        moodAdapter.setSelectedTag(mood.getIcon());
        moodAdapter.setSelectedColor(mood.getMoodGroup().getColorIndex());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The typed name lives only in the name box until it is copied here, so it must be pulled
        // into the mood before the mood is parceled.
        updateMoodFromForm();
        outState.putParcelable("MOOD", mood);
    }

    /**
     * Saves a mood that already has an id; handleMoodSaved runs from saveEntry's callback. Custom
     * moods log only a plain info event, while predefined ones log group, icon and name length.
     */
    private void saveEditedMood() {
        moodRepository.saveEntry(mood, this::onMoodEdited);

        if (mood.getPredefinedMood() == null) {
            AppLogger.logInfo("custom_mood_edited");
        } else {
            ExtrasBuilder bundle = new ExtrasBuilder();
            bundle.putString("mood_group", mood.getMoodGroup().name());
            bundle.putString("icon_name", mood.getIcon().name());
            bundle.putInt("name_length", mood.getCustomName().length());
            AppLogger.logEvent("predefined_mood_edited", bundle.getBundle());
        }
    }

    /**
     * Copies the typed name into the mood and picks the edit or create path by whether the mood
     * has an id. It then calls finish() without waiting for the repository callbacks.
     */
    private void saveAndClose() {
        updateMoodFromForm();
        if (hasUnsavedChanges()) {
            saveEditedMood();
        } else {
            saveNewMood();
        }
        finish();
    }

    /**
     * True exactly when the mood already has an id. onCreate and saveAndClose use it to tell an
     * edit from a new mood.
     */
    @Override
    protected boolean hasUnsavedChanges() {
        return mood.hasId();
    }

    private void updateMoodFromForm() {
        mood.setCustomName(itemBox.getName());
    }

    @Override
    protected int getExitMessageResId() {
        return R.string.discard_new_mood_question;
    }

    /**
     * Selecting an icon updates the grid highlight, the name-box image and the mood. The tint is
     * taken from the group currently selected in the colour picker, so the new image matches it.
     */
    @Override
    public void onTagClicked(MoodIcon moodIcon) {
        moodAdapter.setSelectedTag(moodIcon);
        itemBox.setIcon(ContextCompat.getDrawable(this, moodIcon.getIconRes()));
        itemBox.setIconTint(colorPicker.getSelectedMood().getColorIndex());
        mood.setIcon(moodIcon);
    }

    /**
     * The locked-icon entry leads to the subscription screen, passing a source label to that
     * screen.
     */
    @Override
    public void onAddClicked() {
        PremiumScreenLauncher.openSubscriptionScreen(this, "banner_new_mood_more_emoticons");
    }
}
