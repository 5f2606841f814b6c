/*
 * Shows the reminder as a top-anchored activity where the user picks a mood for a DayEntry dated
 * now, or one restored from saved state or the BUNDLE_DAY_ENTRY bundle. The mood picker is built
 * only after the sync-state module's entries load. Picking a mood launches the overview, then the
 * entry activity carrying the entry. On API 28 and up it uses a draggable card that is dismissed
 * by dragging and slides out on finish; older versions use a plain layout with a close button.
 */
package net.syravo.reminder;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import net.syravo.R;
import net.syravo.activities.OverviewActivity;
import net.syravo.activities.base.BaseActivity;
import net.syravo.callback.ListCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.model.DayEntry;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.presenter.Modules;
import net.syravo.ui.ItemSelectionListener;
import net.syravo.moodpicker.MoodPickerView;
import net.syravo.util.AppLogger;
import net.syravo.util.ColorHelper;
import net.syravo.util.DayEntryUtils;
import net.syravo.util.ViewUtils;
import net.syravo.views.common.ColorStateDrawable;
import net.syravo.views.reminder.ReminderDraggingContainer;

/**
 * Serves as the mood picker's selection listener; onItemSelected is the only path that opens the
 * overview.
 */
public class ReminderDialog extends BaseActivity implements ItemSelectionListener {

    /**
     * Null until the whenEntriesLoaded callback builds it.
     */
    private MoodPickerView moodPicker;
    private ViewGroup moodPickerContainer;

    /**
     * Non-null after onCreate: a fresh entry dated now, replaced only when a saved or passed-in
     * entry unparcels to non-null.
     */
    private DayEntry dayEntry;

    /**
     * API 28+ only. The dismiss listener is cleared before finishing so a repeated dismiss
     * callback does not call finish again.
     */
    private void setupDraggableLayout() {
        final ReminderDraggingContainer container = findViewById(R.id.container);
        container.setOnDismissListener(new ReminderDraggingContainer.DismissListener() {
            @Override
            public void onDismiss() {
                AppLogger.logInfo("reminder_dialog_dismissed");
                container.setOnDismissListener(null);
                ReminderDialog.this.finish();
            }
        });

        View draggable = findViewById(R.id.draggable);
        draggable.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // While the container is dragging, any relayout of the card is undone by restoring
                // its old bounds, so layout passes don't move the card mid-drag.
                if (container.isDragging()) {
                    v.setTop(oldTop);
                    v.setBottom(oldBottom);
                    v.setLeft(oldLeft);
                    v.setRight(oldRight);
                }
            }
        });

        Context context = draggable.getContext();
        ColorStateDrawable.Builder builder = new ColorStateDrawable.Builder(context);
        // The tint follows the system-wide dark mode from Resources.getSystem(), not the
        // activity's own configuration: black in dark mode, white otherwise.
        builder.setEnabledColor(ResourcesCompat.getDrawable(context.getResources(), R.drawable.reminder_dialog_background, null), ContextCompat.getColor(context, ViewUtils.isSystemDarkMode(Resources.getSystem()) ? R.color.always_black : R.color.always_white));
        ViewUtils.setBackgroundCompat(draggable, builder.build());
    }

    /**
     * Cancels the reminder notification, then starts the overview in a new, cleared task and the
     * entry activity right after it.
     */
    private void openOverview() {
        ReminderManager.cancelNotification(this);

        // Launch overview
        Intent intent = new Intent(ReminderDialog.this, OverviewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Launch intent for this day entry
        List<Mood> moodsOfSameGroup = Modules.getInstance().getSyncStateModule().getFavouriteEntriesByType().get(dayEntry.getMood().getMoodGroup());
        Intent entryIntent = ReminderManager.createEntryIntent(this, moodsOfSameGroup);
        entryIntent.putExtra("DAY_ENTRY", dayEntry);

        // Start launching
        startActivity(intent);
        startActivity(entryIntent);
    }

    /**
     * The app class loader is set first because DayEntry is an app class; a null result keeps the
     * current entry.
     */
    private void restoreDayEntry(Bundle savedInstanceState) {
        // Use the app's class loader to unparcel the day entry
        savedInstanceState.setClassLoader(getClass().getClassLoader());

        DayEntry entry = savedInstanceState.getParcelable("DAY_ENTRY");
        if (entry != null) {
            dayEntry = entry;
        }
    }

    private void setHowAreYouText() {
        // The question string is chosen from the entry's adjusted time.
        int textRes = ReminderManager.getQuestionResId(dayEntry.getAdjustedMillis());

        Resources resources = getResources();
        String text = resources.getString(textRes);

        TextView titleTextView = findViewById(R.id.how_are_you_text);
        titleTextView.setText(text);
    }

    private void setupMoodPicker() {
        // Shows the entry's mood when it has one, otherwise resets the picker to no selection.
        if (dayEntry != null && dayEntry.getMood() != null) {
            // Restore selected mood.
            moodPicker.showSelectedMood(dayEntry.getMood());
        } else {
            moodPicker.reset();
        }
    }

    @Override
    public void onItemSelected(Mood mood) {
        AppLogger.logInfo("reminder_dialog_mood_selected");
        dayEntry.setMood(mood);

        // Refresh day entry date.
        DayEntryUtils.refreshEntryDate(dayEntry);

        openOverview();
    }

    @Override
    public void finish() {
        // On API 28+ the exit slides out to the top with no enter animation;
        // overridePendingTransition follows super.finish so it applies to this exit.
        if (ReminderManager.isApi28OrHigher()) {
            super.finish();
            overridePendingTransition(0, R.anim.slide_out_top);
        } else {
            super.finish();
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Pins the window to the top at full width by updating the decor view's layout params
        // through the window manager.
        super.onAttachedToWindow();
        View view = getWindow().getDecorView();
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = Gravity.TOP;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindowManager().updateViewLayout(view, layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before setContentView so the inflated layout uses this theme.
        setTheme(R.style.Theme_UserDialog);
        setContentView(ReminderManager.isApi28OrHigher() ? R.layout.reminder_dialog_api28 : R.layout.reminder_dialog);

        // Clears the dim flag so the screen behind the window is not darkened.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Set current date.
        dayEntry = new DayEntry();
        dayEntry.setDateTime(Calendar.getInstance());

        // Saved state takes precedence over the intent bundle; with neither, the fresh entry dated
        // now is kept.
        if (savedInstanceState != null) {
            restoreDayEntry(savedInstanceState);
        } else if (getIntent().getBundleExtra("BUNDLE_DAY_ENTRY") != null) {
            restoreDayEntry(getIntent().getBundleExtra("BUNDLE_DAY_ENTRY"));
        }

        // Mood picker
        moodPickerContainer = findViewById(R.id.mood_picker);
        // May run after onCreate returns, so moodPicker stays null until then.
        Modules.getInstance().getSyncStateModule().whenEntriesLoaded(new ListCallback<Mood>() {
            @Override
            public void onList(List<Mood> items) {
                Map<Long, Mood> moodsMap = Modules.getInstance().getSyncStateModule().getEntriesById();
                final Map<MoodGroup, List<Mood>> moodMappings = Modules.getInstance().getSyncStateModule().getFavouriteEntriesByType();

                moodPicker = new MoodPickerView(moodPickerContainer, moodsMap, moodMappings, ReminderDialog.this);
                setupMoodPicker();
            }
        });

        // "How are you" text
        setHowAreYouText();

        View closeDialogBoxBtn = findViewById(R.id.close_dialog_box);
        // The close button may be absent from the inflated layout, hence the null check.
        if (closeDialogBoxBtn != null) {
            // Close button.
            closeDialogBoxBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppLogger.logInfo("reminder_dialog_dismissed");
                    ReminderDialog.this.finish();
                }
            });

            View notNowTextView = closeDialogBoxBtn.findViewById(R.id.not_now_text);
            ColorHelper.tintViewForTheme(notNowTextView);
        }

        Modules.getInstance().getLockModule().runWhenReady(SimpleCallback.NO_OP);
        // Paired with removeDialog in onDestroy.
        Modules.getInstance().getActivityModule().addDialog(this);

        if (ReminderManager.isApi28OrHigher()) {
            setupDraggableLayout();
        } else {
            // Set background
            if (ViewUtils.isDarkMode(this)) {
                View root = findViewById(R.id.root);
                ColorHelper.setBackgroundWithTint(root, R.drawable.card_half_bg, R.color.white);
            }

            // Tint close icon
            View btnClose = findViewById(R.id.btn_close);
            ColorHelper.tintViewAsIcon(btnClose);
        }
    }

    @Override
    protected void onDestroy() {
        Modules.getInstance().getActivityModule().removeDialog(this);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Written before super so restoreDayEntry can read the entry back after recreation.
        savedInstanceState.putParcelable("DAY_ENTRY", this.dayEntry);
        super.onSaveInstanceState(savedInstanceState);
    }

}
