package net.syravo;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import net.syravo.activities.base.BaseActivity;
import net.syravo.data.MoodLevel;
import net.syravo.data.analytics.EventParameter;
import net.syravo.data.analytics.EventType;
import net.syravo.data.analytics.ScreenName;
import net.syravo.events.Analytics;

/**
 * Activity where user can edit names of moods.
 */
public class EditMoodsActivity extends BaseActivity {

    /**
     * Map of views of mood name rows with TextView to edit mood name.
     */
    private Map<MoodLevel, MoodNameRow> moodNameViews;

    {
        moodNameViews = new HashMap<>();
    }

    /**
     * Initialize header part of the activity.
     */
    private void setupHeaderListener() {
        findViewById(R.id.header_title).setOnClickListener(new MoodsHeaderClickListener(this));
    }

    /**
     * Log when user set custom mood.
     */
    private void logCustomMood(MoodLevel moodLevel, String editedMoodName) {
        // Logs only a non-null name that differs from the current custom name. This depends on
        // running before setCustomName.
        if (editedMoodName != null && !moodLevel.getCustomName(this).equals(editedMoodName)) {
            Analytics.logEvent(EventType.CUSTOM_MOOD_CREATED, moodLevel.name(), editedMoodName, editedMoodName.length(), new EventParameter[0]);
        }
    }

    /**
     * Parse mood level and populate it into passed mood name row.
     *
     * @param moodLevel level of the mood which we want to bind
     * @param moodRow   UI reference to mood row where to bind
     */
    private void bindMoodRow(MoodLevel moodLevel, MoodNameRow moodRow) {
        moodRow.icon.setImageResource(moodLevel.getIconResource());

        String defaultName = moodLevel.getDefaultName(this);
        String customName = moodLevel.getCustomName(this);
        moodRow.nameInput.setHint(defaultName);
        // Text is filled only for a real custom name; otherwise the field stays empty with the
        // default as hint. An untouched field is therefore saved as null.
        if (!defaultName.equals(customName)) {
            moodRow.nameInput.setText(customName);
        }

        moodRow.container.setOnClickListener(new MoodNameClickListener(this, moodRow));
    }

    /**
     * Load mood names into moodNameViews.
     */
    private void loadMoodNames() {
        for (Map.Entry<MoodLevel, MoodNameRow> entry : moodNameViews.entrySet()) {
            bindMoodRow(entry.getKey(), entry.getValue());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_moods);

        // The map keys decide which mood levels are bound on resume and saved on pause.
        moodNameViews.put(MoodLevel.GREAT, new MoodNameRow(this, R.id.mood_great_name_picker));
        moodNameViews.put(MoodLevel.GOOD, new MoodNameRow(this, R.id.mood_good_name_picker));
        moodNameViews.put(MoodLevel.MEH, new MoodNameRow(this, R.id.mood_meh_name_picker));
        moodNameViews.put(MoodLevel.FUGLY, new MoodNameRow(this, R.id.mood_fugly_name_picker));
        moodNameViews.put(MoodLevel.AWFUL, new MoodNameRow(this, R.id.mood_awful_name_picker));

        setupHeaderListener();
    }

    @Override
    protected void onPause() {
        super.onPause();

        for (Map.Entry<MoodLevel, MoodNameRow> entry : moodNameViews.entrySet()) {
            MoodLevel key = entry.getKey();
            String newName = entry.getValue().nameInput.getText().toString();
            // An empty field is saved as null, which clears the custom name, and no event is
            // logged.
            if (newName.length() == 0) {
                newName = null;
            }

            // Must precede setCustomName, because logCustomMood compares against the stored name.
            logCustomMood(key, newName);

            key.setCustomName(newName);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.logScreen(ScreenName.EDIT_MOODS);

        loadMoodNames();
    }
}
