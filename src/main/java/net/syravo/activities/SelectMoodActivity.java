/*
 * Lets the user choose a mood for a day entry and then hands that entry to FormActivity. The entry
 * starts at the current time and is replaced by one from the saved state or the launch extras. Its
 * date can be changed through a DateTimeSelector, which updates the picker and the title. Moods
 * are fetched again on each resume, and the picker view is built in that callback. Picking a mood
 * or pressing continue forwards the entry together with any photo extras from the launch intent,
 * then finishes this screen.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import net.syravo.R;
import net.syravo.activities.base.SessionTrackable;
import net.syravo.activities.base.TrackedActivity;
import net.syravo.callback.ListCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.model.DayEntry;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.presenter.Modules;
import net.syravo.reminder.ReminderManager;
import net.syravo.ui.ItemSelectionListener;
import net.syravo.ui.datetime.DateTimeSelector;
import net.syravo.moodpicker.MoodPickerView;
import net.syravo.photo.PhotoInfo;
import net.syravo.util.AppLogger;
import net.syravo.util.ColorHelper;
import net.syravo.util.DateUtils2;
import net.syravo.util.DayEntryUtils;
import net.syravo.views.common.SyravoAdBannerSmall;
import net.syravo.views.custom.CircleButton2;

public class SelectMoodActivity extends TrackedActivity implements ItemSelectionListener, DateTimeSelector.TimeChangeListener, SessionTrackable {

    private DayEntry dayEntry;
    private boolean openedFromReminder;
    /**
     * Defaults to true; when true, leaving by back or cross also starts OverviewActivity. It is
     * forwarded to FormActivity and kept across recreation.
     */
    private boolean navigateBackToOverview = true;
    private MoodPickerView moodPicker;
    private TextView howAreYouText;
    private CircleButton2 continueButton;
    private View continueCaption;
    private SyravoAdBannerSmall emojiBanner;
    /**
     * Set when the launch asks to reopen a mood group, and consumed once the picker exists in
     * loadMoods.
     */
    private MoodGroup pendingMoodGroup;

    @Override
    public void onItemSelected(Mood item) {
        setDayEntryMood(item);
        openFormActivity();
    }

    @Override
    public void onMillisChanged(long millisAdj) {
        // The selector supplies adjusted millis; these are turned into a Calendar so the entry's
        // date and time move together, and then the title switches between present and past tense.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millisAdj);
        dayEntry.setDateTime(cal);

        updateMoodPicker();
        updateTitle();
    }

    @Override
    public void onBackPressed() {
        // moodPicker is null until the first loadMoods callback, in which case back is never
        // treated as handled by the picker.
        boolean handled = moodPicker != null && moodPicker.handleBackPress();
        if (!handled) {
            if (navigateBackToOverview) {
                openOverviewActivity();
            }

            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_mood);

        /** INITIALIZE UI **/

        howAreYouText = findViewById(R.id.how_are_you_text);
        continueButton = findViewById(R.id.btn_continue);
        ColorHelper.tintViewForTheme(continueButton);
        continueCaption = findViewById(R.id.caption_continue);
        ColorHelper.tintViewForTheme(continueCaption);

        // Initialize day entry
        dayEntry = new DayEntry();
        // This default of "now" is kept only when neither bundle carries a DAY_ENTRY.
        Calendar cal = Calendar.getInstance();
        dayEntry.setDateTime(cal);


        /** GET VARIABLES FROM BUNDLE **/

        if (savedInstanceState != null) {
            readStateFromBundle(savedInstanceState);
        } else if (getIntent().getExtras() != null) {
            readStateFromBundle(getIntent().getExtras());
        }

        /** ADJUST VALUES IF NECESSARY **/

        // Refresh datetime if opened from reminder.
        if (openedFromReminder) {
            // A reminder launch refreshes the entry's date once. The flag is then reset and is not
            // written to the saved state.
            DayEntryUtils.refreshEntryDate(dayEntry);
            openedFromReminder = false;
        }

        // Init date picker
        DateTimeSelector dateTimeSelector = new DateTimeSelector(this, this);
        // Seeds the selector with the entry's adjusted millis, so it shows the date of a restored
        // entry rather than the current time.
        dateTimeSelector.setMillis(dayEntry.getAdjustedMillis());


        /** INITIALIZE UI **/

        updateMoodPicker();
        updateTitle();

        // Move to next screen when continue button is clicked
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFormActivity();
            }
        });

        // Cross icon
        findViewById(R.id.button_cross).setOnClickListener(this::onCrossClicked);

        // Edit moods
        View editMoodsButton = findViewById(R.id.button_edit_moods);
        ColorHelper.tintViewForTheme(editMoodsButton);
        editMoodsButton.setOnClickListener(this::onEditMoodsClicked);
        ColorHelper.tintViewForTheme(findViewById(R.id.caption_continue));

        Modules.getInstance().getLockModule().runWhenReady(SimpleCallback.NO_OP);

        Modules.getInstance().getPinModule().initialize();

        setupEmojiBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Moods are fetched and a new picker is built on every resume, not only the first.
        loadMoods();
        updateBannerVisibility();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the entry and the back-navigation flag are saved; the pending mood group and
        // notification flags are not.
        outState.putParcelable("DAY_ENTRY", dayEntry);
        outState.putBoolean("SHOULD_NAVIGATE_BACK_TO_OVERVIEW_ACTIVITY", navigateBackToOverview);
    }

    /********
     * UI
     *********/

    private void onEditMoodsClicked(View view) {
        Intent intent = new Intent(this, EditMoodsActivity.class);
        intent.putExtra("PARAM_1", "select_mood_edit");
        startActivity(intent);
    }
    /**
     * The photo extras come from the launch intent, not from saved state, and are forwarded even
     * when null. This screen finishes, so back from the form does not return here.
     */
    private void openFormActivity() {
        Intent intent = new Intent(this, FormActivity.class);
        intent.putExtra("DAY_ENTRY", dayEntry);
        intent.putExtra("SHOULD_NAVIGATE_BACK_TO_OVERVIEW_ACTIVITY", navigateBackToOverview);

        Intent sourceIntent = getIntent();
        if (sourceIntent != null) {
            Bundle extras = sourceIntent.getExtras();
            if (extras != null) {
                PhotoInfo originalInfo = (PhotoInfo) extras.getParcelable("ORIGINAL_PHOTO");
                intent.putExtra("ORIGINAL_PHOTO", originalInfo);

                PhotoInfo currentPhoto = (PhotoInfo) extras.getParcelable("CURRENT_PHOTO");
                intent.putExtra("CURRENT_PHOTO", currentPhoto);
            }
        }

        startActivity(intent);

        finish();
    }
    private void openOverviewActivity() {
        startActivity(new Intent(this, OverviewActivity.class));
    }
    private void readStateFromBundle(Bundle bundle) {
        DayEntry day = bundle.getParcelable("DAY_ENTRY");
        String notificationAnalyticsEvent = null;

        if (day != null) {
            dayEntry = day;

            // Requires the restored entry to have a mood; its group is remembered and the mood is
            // cleared, so the picker later opens that group with nothing selected.
            boolean openMoodGroupPicker = bundle.getBoolean("OPEN_MOOD_GROUP_PICKER_AND_DESELECT_MOOD", false);
            if (openMoodGroupPicker) {
                MoodGroup moodGroupToNavigateTo = dayEntry.getMood().getMoodGroup();
                dayEntry.setMood(null);

                pendingMoodGroup = moodGroupToNavigateTo;
            }
        }

        openedFromReminder = bundle.getBoolean("IS_OPENED_FROM_REMINDER_NOTIFICATION");
        // The checks are exclusive and in priority order: reminder, then goals, then streak-lost.
        // Only a reminder launch also cancels the pending notification.
        if (openedFromReminder) {
            // After opening, cancel pending notification
            ReminderManager.cancelNotification(this);
            notificationAnalyticsEvent = "reminder_notification_clicked";
        } else if (bundle.getBoolean("IS_OPENED_FROM_GOALS_NOTIFICATION", false)) {
            notificationAnalyticsEvent = "goal_notification_clicked";
        } else if (bundle.getBoolean("IS_OPENED_FROM_STREAK_LOST_REMINDER_NOTIFICATION", false)) {
            notificationAnalyticsEvent = "streak_lost_reminder_notif_clicked";
        }

        if (notificationAnalyticsEvent != null) {
            final String notificationAnalyticsEventCopy = notificationAnalyticsEvent;
            // Posted to the main thread's queue, so the event is logged after onCreate returns.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    AppLogger.logInfo(notificationAnalyticsEventCopy);
                }
            });
        }

        // Defaults to true when the key is absent.
        navigateBackToOverview = bundle.getBoolean("SHOULD_NAVIGATE_BACK_TO_OVERVIEW_ACTIVITY", true);
    }

    private void updateBannerVisibility() {
        emojiBanner.setVisibility(Modules.getInstance().getLoginModule().shouldShowEmojisBanner() ? View.VISIBLE : View.GONE);
    }

    private void loadMoods() {
        Modules.getInstance().getSyncStateModule().whenEntriesLoaded(new ListCallback<Mood>() {
            @Override
            public void onList(List<Mood> result) {
                Map<Long, Mood> moodList = Modules.getInstance().getSyncStateModule().getEntriesById();
                moodPicker = new MoodPickerView((ViewGroup) findViewById(R.id.mood_picker),
                        (ViewGroup) findViewById(R.id.mood_picker_secondary),
                        findViewById(R.id.mood_picker_background_overlay), moodList,
                        Modules.getInstance().getSyncStateModule().getFavouriteEntriesByType(),
                        SelectMoodActivity.this);

                // Rebinds the entry to the mood object from the loaded map with the same id, so
                // the picker shows the current instance. If the id is not in the map, the old mood
                // is kept and the picker is not updated.
                Mood currentMood = dayEntry.getMood();
                if (currentMood != null) {
                    Mood mood = moodList.get(currentMood.getId());
                    if (mood != null) {
                        dayEntry.setMood(mood);
                        updateMoodPicker();
                    }
                }

                if (pendingMoodGroup != null) {
                    moodPicker.openMoodColumn(pendingMoodGroup);
                    pendingMoodGroup = null;
                }
            }
        });
    }

    private void setDayEntryMood(Mood mood) {
        dayEntry.setMood(mood);
    }

    private void updateTitle() {
        howAreYouText.setText(DateUtils2.isBeforeToday(dayEntry.getAdjustedMillis()) ? R.string.how_were_you : R.string.how_are_you);
    }

    private void updateMoodPicker() {
        // INVISIBLE rather than GONE keeps the continue button's layout space while no mood is
        // chosen. A null picker is tolerated before moods load.
        if (dayEntry == null || dayEntry.getMood() == null) {
            if (moodPicker != null) {
                moodPicker.reset();
            }
            continueButton.setVisibility(View.INVISIBLE);
            continueCaption.setVisibility(View.INVISIBLE);
        } else {
            if (moodPicker != null) {
                moodPicker.showSelectedMood(dayEntry.getMood());
            }
            continueButton.setVisibility(View.VISIBLE);
            continueCaption.setVisibility(View.VISIBLE);
        }
    }

    /**********************
     * Emojis banner
     *********************/

    private void setupEmojiBanner() {
        emojiBanner = (SyravoAdBannerSmall) findViewById(R.id.banner_emojis);
        emojiBanner.setContent(getString(R.string.discover_new_emojis),
                R.drawable.pic_banner_small_woman_smiling,
                R.color.banner_ad_emojis_gradient_left,
                R.color.banner_ad_emojis_gradient_right);
        emojiBanner.setOnClickListener(this::onEmojiBannerClicked);
    }

    /**
     * Opens the same editor as the edit button with a different "PARAM_1" value and an extra
     * "PARAM_2" flag set to true.
     */
    private void onEmojiBannerClicked(View view) {
        Intent intent = new Intent(this, EditMoodsActivity.class);
        intent.putExtra("PARAM_1", "select_mood_bann");
        intent.putExtra("PARAM_2", true);
        startActivity(intent);
    }

    private void onCrossClicked(View view) {
        onBackPressed();
    }

}
