/*
 * Builds a search screen where the user types note text and can open a mood picker and a tag
 * picker, and keeps the search button enabled only while the input is enough to search. Pressing
 * the button turns the open pickers' selections, the trimmed query and three stored preferences
 * into an EntryFilter. That filter goes to the shared mood module from Modules, and then
 * SearchResultsActivity starts and reads the filter back from that module. Each picker's open
 * state, its selection and the query survive recreation through the saved-state bundle, which
 * onCreate reads before any view is set up. When the results screen returns result code 1, this
 * screen finishes as well.
 */
package net.syravo.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.callback.ListCallback;
import net.syravo.callback.PairListCallback;
import net.syravo.model.EntryFilter;
import net.syravo.emoji.Mood;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.presenter.GoalSource;
import net.syravo.presenter.Modules;
import net.syravo.theme.ColorPalette;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.q.moodpicker.MoodPickerController;
import net.syravo.tagaction.TagPicker;
import net.syravo.util.AppLogger;
import net.syravo.util.TagUtils;
import net.syravo.util.ViewUtils;
import net.syravo.views.common.ColorStateDrawable;
import net.syravo.views.custom.HeaderView;

public class SearchActivity extends PinProtectedActivity {

    /**
     * Bundle keys written in onSaveInstanceState and read back in restoreState; both sides must
     * use the same constant for a value to survive recreation.
     */
    private static final String KEY_SEARCH_QUERY = "KEY_SEARCH_QUERY";
    private static final String KEY_IS_MOOD_PICKER_OPENED = "KEY_IS_MOOD_PICKER_OPENED";
    private static final String KEY_SELECTED_MOODS = "KEY_SELECTED_MOODS";
    private static final String KEY_IS_TAG_PICKER_OPENED = "KEY_IS_TAG_PICKER_OPENED";
    private static final String KEY_SELECTED_TAGS = "KEY_SELECTED_TAGS";

    private View moodPickerContainer;
    private View tagPickerContainer;

    private EditText searchEditText;
    private View searchButton;
    private View emptyLayout;

    /**
     * Picker open flags; they decide whose selection counts in canSearch and goes into the filter,
     * so checks left in a closed picker are ignored.
     */
    private boolean isMoodPickerOpened = false;
    private boolean isTagPickerOpened = false;

    private MoodPickerController moodPicker;
    private TagPicker tagPicker;

    /**
     * Selections restored from saved state and handed to the pickers once their data has loaded;
     * after that the pickers hold the live selection, which is what gets saved and searched.
     */
    private List<Mood> selectedMoods = new ArrayList<>();
    private List<Tag> selectedTags = new ArrayList<>();

    /**
     * Query restored from saved state and written into the field by setupSearchField.
     */
    private String searchQuery = "";

    private View addMoodsButton;
    private View removeMoodsButton;

    private View addTagsButton;
    private View removeTagsButton;

    /**
     * Makes two rounded rectangles from the palette's primary color: one filled with it, and one
     * filled with the element color and outlined in it. Add buttons show the filled shape when
     * pressed and the outlined one at rest, while remove buttons show the opposite. Must run after
     * setupMoodButtons and setupTagButtons have assigned all four button fields.
     */
    private void updateButtonBackgrounds() {
        // Get colors
        @ColorInt int colorAccent = ContextCompat.getColor(this,
                ColorPalette.getCurrent().getPrimaryColor());
        @ColorInt int colorElement = ContextCompat.getColor(this, R.color.foreground_element);

        // The radius comes from a dimension resource, and the stroke is 1 dp converted to pixels
        // for this display.
        int cornerRadius = getResources().getDimensionPixelSize(R.dimen.corner_radius_small);
        int strokeWidth = ViewUtils.dpToPx(1, this);

        GradientDrawable filledBackground = new GradientDrawable();
        filledBackground.setShape(GradientDrawable.RECTANGLE);
        filledBackground.setColor(colorAccent);
        filledBackground.setCornerRadius(cornerRadius);

        GradientDrawable outlinedBackground = new GradientDrawable();
        outlinedBackground.setShape(GradientDrawable.RECTANGLE);
        outlinedBackground.setColor(colorElement);
        outlinedBackground.setCornerRadius(cornerRadius);
        outlinedBackground.setStroke(strokeWidth, colorAccent);

        // Add Moods button
        ColorStateDrawable.Builder addMoodsBuilder = new ColorStateDrawable.Builder(this);
        addMoodsBuilder.setPressedNoColor(filledBackground);
        addMoodsBuilder.setEnabledNoColor(outlinedBackground);
        ViewUtils.setBackgroundCompat(
                addMoodsButton,
                addMoodsBuilder.build()
        );

        // Remove Moods button
        ColorStateDrawable.Builder removeMoodsBuilder = new ColorStateDrawable.Builder(this);
        removeMoodsBuilder.setPressedNoColor(outlinedBackground.mutate());
        removeMoodsBuilder.setEnabledNoColor(filledBackground);
        ViewUtils.setBackgroundCompat(
                removeMoodsButton,
                removeMoodsBuilder.build()
        );

        // Add Tags button
        ColorStateDrawable.Builder addTagsBuilder = new ColorStateDrawable.Builder(this);
        addTagsBuilder.setPressedNoColor(filledBackground);
        addTagsBuilder.setEnabledNoColor(outlinedBackground);
        ViewUtils.setBackgroundCompat(
                addTagsButton,
                addTagsBuilder.build()
        );

        // Remove Tags button
        ColorStateDrawable.Builder removeTagsBuilder = new ColorStateDrawable.Builder(this);
        removeTagsBuilder.setPressedNoColor(outlinedBackground);
        removeTagsBuilder.setEnabledNoColor(filledBackground);
        ViewUtils.setBackgroundCompat(
                removeTagsButton,
                removeTagsBuilder.build()
        );

        // Colors
        int[][] statesList = {{android.R.attr.state_pressed}, {}}; // pressed, default
        // -1 is the ARGB int with all bits set, opaque white, so add labels turn white when
        // pressed over the filled shape, while remove labels are white at rest and turn to the
        // accent when pressed.
        int[] colorsListAdd = {-1, colorAccent};
        int[] colorsListRemove = {colorAccent, -1};

        ColorStateList csl_add = new ColorStateList(statesList, colorsListAdd);
        ColorStateList csl_remove = new ColorStateList(statesList, colorsListRemove);

        ((TextView) addMoodsButton.findViewById(R.id.text_add_moods)).setTextColor(csl_add);
        ((TextView) removeMoodsButton.findViewById(R.id.text_remove_moods)).setTextColor(csl_remove);

        ((TextView) addTagsButton.findViewById(R.id.text_add_tags)).setTextColor(csl_add);
        ((TextView) removeTagsButton.findViewById(R.id.text_remove_tags)).setTextColor(csl_remove);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restoring happens before any setup method because the field, picker and button setups
        // read the restored query and flags to set their initial text and visibility.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }

        // Keep the keyboard hidden when the screen opens
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.activity_search);

        ((HeaderView) findViewById(R.id.header))
                .setBackClickListener(this::onBackPressed);

        // setupSearchButton runs first so searchButton exists before any picker or text callback
        // can reach updateSearchButton.
        setupSearchButton();
        setupSearchField();
        setupMoodPicker();
        setupTagPicker();
        setupEmptyLayout();
        setupMoodButtons();
        setupTagButtons();

        // Both calls depend on the setups above: the styling needs all four buttons, and
        // updateSearchButton reads the query field and both pickers.
        updateButtonBackgrounds();

        updateSearchButton();
    }

    @SuppressLint("SetTextI18n")
    private void setupTagButtons() {
        // React on Click
        addTagsButton = findViewById(R.id.btn_add_tags);
        // Opening the picker swaps this button for its remove counterpart, so only one of the pair
        // is visible at a time.
        addTagsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show Tag Picker
                toggleTagPicker(true);

                addTagsButton.setVisibility(View.GONE);
                removeTagsButton.setVisibility(View.VISIBLE);
            }
        });

        // Set label
        TextView addHintTv = (TextView) findViewById(R.id.text_add_tags);
        addHintTv.setText("+ " + getResources().getString(R.string.activities));

        removeTagsButton = findViewById(R.id.btn_remove_tags);
        removeTagsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hide Tag Picker
                toggleTagPicker(false);

                addTagsButton.setVisibility(View.VISIBLE);
                removeTagsButton.setVisibility(View.GONE);
            }
        });

        // Set label
        TextView removeHintTv = (TextView) findViewById(R.id.text_remove_tags);
        removeHintTv.setText("- " + getResources().getString(R.string.activities));

        // Initial visibility follows the restored flag, so after recreation an open picker shows
        // its remove button.
        addTagsButton.setVisibility(isTagPickerOpened ? View.GONE : View.VISIBLE);
        removeTagsButton.setVisibility(isTagPickerOpened ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("SetTextI18n")
    private void setupMoodButtons() {
        // Add Button
        addMoodsButton = findViewById(R.id.btn_add_moods);
        addMoodsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show Mood Picker
                toggleMoodPicker(true);

                addMoodsButton.setVisibility(View.GONE);
                removeMoodsButton.setVisibility(View.VISIBLE);
            }
        });

        // Set label
        TextView addHintTv = (TextView) findViewById(R.id.text_add_moods);
        addHintTv.setText("+ " + getResources().getString(R.string.moods));

        // Remove Button
        removeMoodsButton = findViewById(R.id.btn_remove_moods);
        removeMoodsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hide Mood Picker
                toggleMoodPicker(false);

                addMoodsButton.setVisibility(View.VISIBLE);
                removeMoodsButton.setVisibility(View.GONE);
            }
        });

        // Set label
        TextView removeHintTv = (TextView) findViewById(R.id.text_remove_moods);
        removeHintTv.setText("- " + getResources().getString(R.string.moods));

        addMoodsButton.setVisibility(isMoodPickerOpened ? View.GONE : View.VISIBLE);
        removeMoodsButton.setVisibility(isMoodPickerOpened ? View.VISIBLE : View.GONE);
    }

    private void setupMoodPicker() {
        moodPickerContainer = findViewById(R.id.search_mood_picker_with_delimiter);
        ViewGroup moodPickerLayout = (ViewGroup) findViewById(R.id.search_mood_picker);

        // Listen to changes
        moodPicker = new MoodPickerController(moodPickerLayout, new MoodPickerController.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged() {
                updateSearchButton();
            }
        });

        // Moods arrive through a callback, and setMoods gets the restored selection so moods
        // checked before recreation are checked again.
        Modules.getInstance().getSyncStateModule().whenEntriesLoaded(new ListCallback<Mood>() {
            @Override
            public void onList(List<Mood> moodList) {
                moodPicker.setMoods(moodList, selectedMoods);
            }
        });

        // Set visibility
        moodPickerContainer.setVisibility(isMoodPickerOpened ? View.VISIBLE : View.GONE);
    }

    private void setupEmptyLayout() {
        emptyLayout = findViewById(R.id.layout_empty);
        // The empty layout shows only in portrait with both pickers closed; updateEmptyLayout
        // applies the same rule whenever a picker toggles.
        emptyLayout.setVisibility(isMoodPickerOpened || isTagPickerOpened || ViewUtils.isLandscape(this) ? View.GONE : View.VISIBLE);
    }

    private void setupSearchButton() {
        // Find elements
        searchButton = findViewById(R.id.btn_search);

        // Setup buttons behaviour
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performSearch();

            }
        });
    }

    private void setupSearchField() {
        // Find elements
        searchEditText = (EditText) findViewById(R.id.edit_text_search_query);

        // Behaviour
        searchEditText.setText(searchQuery);

        // Monitor changes
        TextWatcher mTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Do nothing
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            // Each edit re-runs canSearch, so the button follows the two-character rule as the
            // user types.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSearchButton();
            }
        };
        searchEditText.addTextChangedListener(mTextWatcher);
    }

    private void setupTagPicker() {
        // Find elements
        tagPickerContainer = findViewById(R.id.search_tags_picker_with_delimiter);
        LinearLayout tagPickerLayout = (LinearLayout) findViewById(R.id.search_tags_picker);

        // updateSearchButton is handed to the picker, which can call it to re-evaluate the search
        // button after tag changes.
        tagPicker = new TagPicker(
                tagPickerLayout,
                false,
                false,
                true,
                this::updateSearchButton,
                true,
                getResources().getInteger(R.integer.tag_picker_number_of_rows)
        );

        Modules.getInstance().getEntryModule().loadTagsWithGroups(new PairListCallback<Tag, TagGroup>() {
            @Override
            public void onPairLists(List<Tag> list1, List<TagGroup> list2) {
                // Tags are grouped under their TagGroup before being shown.
                tagPicker.setTagsByGroup(TagUtils.groupTagsByTagGroup(list2, list1));
                // The restored selection is applied in a posted runnable, so it runs on a later
                // pass of the looper of the thread running this callback, after setTagsByGroup has
                // returned.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        tagPicker.setSelectedTags(selectedTags);
                    }
                });
            }
        });

        // Set visibility
        tagPickerContainer.setVisibility(isTagPickerOpened ? View.VISIBLE : View.GONE);
    }

    /**
     * The length check uses the untrimmed text, so two spaces enable the button even though
     * buildSearchParams trims the query to empty. Selections count only in an open picker; for
     * example, a one-letter query with moods checked in a closed mood picker leaves the button
     * disabled.
     */
    private boolean canSearch() {
        // Query has at least two characters
        boolean areNotesFilled = searchEditText.getText().toString().length() >= 2;

        // Or at least one mood or tag is selected
        boolean canSearch = areNotesFilled;
        if (!canSearch) { // Check moods
            canSearch = isMoodPickerOpened && moodPicker.getCheckedMoods().size() > 0;
        }

        if (!canSearch) { // Check tags
            canSearch = isTagPickerOpened && tagPicker.getSelectedTags().size() > 0;
        }

        return canSearch;
    }

    /**
     * The request code 0 is never checked, because onActivityResult looks only at the result code.
     */
    private void performSearch() {
        EntryFilter filter = buildSearchParams();
        GoalSource searchService = Modules.getInstance().getMoodModule();
        // Old results are cleared and the new filter stored before the results screen starts,
        // because SearchResultsActivity reads its filter back through getGoalStats on this same
        // module.
        searchService.clearGoals();
        searchService.setGoalStats(filter);

        // Open Search Results
        startActivityForResult(new Intent(this, SearchResultsActivity.class), 0);

        logSearchEvent(filter);
    }

    /**
     * Moods and tags are copied only from open pickers; otherwise the filter keeps its own
     * defaults for them.
     */
    private EntryFilter buildSearchParams() {
        EntryFilter filter = new EntryFilter();

        if (isMoodPickerOpened) {
            // Read moods from mood picker
            filter.setEntries(moodPicker.getCheckedMoods());
        }
        if (isTagPickerOpened) {
            // Read tags from tag picker
            filter.setTags(tagPicker.getSelectedTags());
        }

        String query = searchEditText.getText().toString().trim();
        // The query is trimmed here, unlike in canSearch and the saved state. The following calls
        // feed three stored options into the filter: the first preference goes to setArchived,
        // searchOptionShowEntriesFromWholeDay to setStarred and
        // searchOptionShowEntriesWithPhotosOnly to setPinned. SearchResultsActivity writes the
        // same pairs when its switches change.
        filter.setQuery(query);

        // Add preferences
        filter.setArchived(AppPreferences.getValue(AppPreferences.searchOptionShowEntriesForAllTagsOnly));
        filter.setStarred(AppPreferences.getValue(AppPreferences.searchOptionShowEntriesFromWholeDay));
        filter.setPinned(AppPreferences.getValue(AppPreferences.searchOptionShowEntriesWithPhotosOnly));

        return filter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 comes from SearchResultsActivity.onCloseClicked, so closing the results
        // that way also leaves this screen, while a back press there returns here.
        super.onActivityResult(requestCode, resultCode, data);

        // Results screen was closed with its close button
        if (resultCode == 1) {
            finish();
        }
    }

    private void updateEmptyLayout() {
        boolean show = !isMoodPickerOpened && !isTagPickerOpened && !ViewUtils.isLandscape(this);

        emptyLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Joins the parts for whichever criteria the filter carries with underscores, in the fixed
     * order activities, moods, notes. For example, tags plus a query give activities_notes, moods
     * alone give moods, and a filter with none of them logs an empty state.
     */
    private void logSearchEvent(EntryFilter filter) {
        String state = "";
        if (!filter.getTags().isEmpty()) {
            state += "activities";
        }

        if (!filter.getEntries().isEmpty()) {
            if (!TextUtils.isEmpty(state)) {
                state += "_";
            }

            state += "moods";
        }

        if (!TextUtils.isEmpty(filter.getQuery())) {
            if (!TextUtils.isEmpty(state)) {
                state += "_";
            }

            state += "notes";
        }


        ExtrasBuilder extrasBuilder = new ExtrasBuilder();
        extrasBuilder.putString("state", state);
        AppLogger.logEvent("search_button_clicked", extrasBuilder.getBundle());
    }

    /**
     * Runs from onCreate before setContentView, so the restored values are in place when the
     * setups read them.
     */
    private void restoreState(Bundle savedInstanceState) {
        searchQuery = savedInstanceState.getString(KEY_SEARCH_QUERY);
        isMoodPickerOpened = savedInstanceState.getBoolean(KEY_IS_MOOD_PICKER_OPENED);
        isTagPickerOpened = savedInstanceState.getBoolean(KEY_IS_TAG_PICKER_OPENED);
        selectedTags = savedInstanceState.getParcelableArrayList(KEY_SELECTED_TAGS);
        selectedMoods = savedInstanceState.getParcelableArrayList(KEY_SELECTED_MOODS);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The query is saved as typed, untrimmed.
        outState.putString(KEY_SEARCH_QUERY, searchEditText.getText().toString());
        outState.putBoolean(KEY_IS_MOOD_PICKER_OPENED, isMoodPickerOpened);
        outState.putBoolean(KEY_IS_TAG_PICKER_OPENED, isTagPickerOpened);
        outState.putParcelableArrayList(KEY_SELECTED_MOODS, moodPicker.getCheckedMoods());
        // The cast requires getSelectedTags to return an ArrayList; any other List type would
        // throw ClassCastException here.
        outState.putParcelableArrayList(KEY_SELECTED_TAGS, (ArrayList<Tag>) tagPicker.getSelectedTags());

        super.onSaveInstanceState(outState);
    }

    /**
     * The flag is stored before the two updates because both read it to decide whether this
     * picker's selection counts and whether the empty layout shows.
     */
    private void toggleTagPicker(boolean show) {
        tagPickerContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        isTagPickerOpened = show;

        updateSearchButton();
        updateEmptyLayout();
    }

    private void toggleMoodPicker(boolean show) {
        moodPickerContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        isMoodPickerOpened = show;

        updateSearchButton();
        updateEmptyLayout();
    }

    /**
     * Reached from the text watcher, both pickers' change callbacks, the toggles and onCreate.
     */
    private void updateSearchButton() {
        searchButton.setEnabled(canSearch());
    }
}
