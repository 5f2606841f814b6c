/*
 * Edits one reminder's custom text and its on/off flag, keeping two copies. originalReminder is
 * the baseline as loaded, and updatedReminder carries the edits; both round-trip through the
 * bundle via ParcelHelper. initViews wires the header, switch, time row, a text field capped at
 * 200 characters and the delete row. refreshViews syncs the switch, the custom-text area and the
 * time label from updatedReminder on every resume. Going back compares the two copies and shows a
 * discard dialog if they differ; saveCustomText writes updatedReminder through the reminders
 * module. Dialogs opened this way are tracked so onStop can dismiss any still showing.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.Collections;
import java.util.HashSet;

import net.syravo.R;
import net.syravo.reminder.Reminder;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;

import unnamed.BaseActivity;
import unnamed.CheckedChangeListener;
import unnamed.ClickAction;
import com.afollestad.materialdialogs.MaterialDialog;
import unnamed.DateFormatter;
import unnamed.DialogBuilderFactory;
import unnamed.DependencyProvider;
import unnamed.EditReminderBinding;
import unnamed.Logger;
import unnamed.MemoriesDataManager;
import unnamed.ParcelHelper;
import unnamed.PurchaseFormatter;
import unnamed.ReminderCallback;
import unnamed.ReminderClickListener;
import unnamed.RemindersModule;
import unnamed.TextWatcherFactory;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewErrorLogger;
import unnamed.ViewFinder;
import unnamed.ViewUtils;
import unnamed.WindowUtils;

public class EditReminderActivity extends BaseActivity {

    // Constants and variables

    public static final int defaultValue = 0;

    /**
     * The reminder as it was when the screen opened. It is the baseline that handleBack compares
     * against.
     */
    public Reminder originalReminder;
    /**
     * The working copy. Edits replace it with the results of withCustomText and
     * withCustomTextEnabled.
     */
    public Reminder updatedReminder;

    /**
     * Fetched in initViews and cast to RemindersModule when saving. It stays null if initViews
     * returns early.
     */
    public MemoriesDataManager reminderManager;
    /**
     * Created in initViews on the main looper; it is null before then.
     */
    public Handler handler;
    /**
     * Holds dialogs opened by handleBack so that onStop can dismiss those still on screen.
     */
    public final HashSet<MaterialDialog> openDialogs = new HashSet<>();

    public EditReminderActivity() {
        super(0);
    }

    // Calls the base back handling, skipping the unsaved changes check.
    public static void handleBackWithoutCheck(EditReminderActivity activity) {
        // Goes through the private superHandleBack because a static method cannot call super
        // itself. This reaches BaseActivity.handleBack without the equality check in the override.
        activity.superHandleBack();
    }

    @Override
    public final String getScreenName() {
        return "EditReminderActivity";
    }

    @Override
    public final ViewBinding createBinding() {
        // Same pattern as the other edit screens: id always names the view being looked up, so a
        // null result can be reported by resource name below.
        View root = getLayoutInflater().inflate(R.layout.activity_edit_reminder, null, false);
        int id = R.id.button_primary;
        RectangleButton primaryButton = (RectangleButton) ViewFinder.find(root, R.id.button_primary);
        if (primaryButton != null) {
            id = R.id.delimiter_custom_text;
            View delimiterCustomText = ViewFinder.find(root, R.id.delimiter_custom_text);
            if (delimiterCustomText != null) {
                id = R.id.edit_text;
                EditText editText = (EditText) ViewFinder.find(root, R.id.edit_text);
                if (editText != null) {
                    id = R.id.header;
                    HeaderView header = (HeaderView) ViewFinder.find(root, R.id.header);
                    if (header != null) {
                        id = R.id.icon_custom_reminder;
                        ImageView iconCustomReminder = (ImageView) ViewFinder.find(root, R.id.icon_custom_reminder);
                        if (iconCustomReminder != null) {
                            id = R.id.icon_delete;
                            ImageView iconDelete = (ImageView) ViewFinder.find(root, R.id.icon_delete);
                            if (iconDelete != null) {
                                id = R.id.icon_time;
                                ImageView iconTime = (ImageView) ViewFinder.find(root, R.id.icon_time);
                                if (iconTime != null) {
                                    id = R.id.item_custom_reminder;
                                    if ((RelativeLayout) ViewFinder.find(root, R.id.item_custom_reminder) != null) {
                                        id = R.id.item_delete;
                                        RelativeLayout itemDelete = (RelativeLayout) ViewFinder.find(root, R.id.item_delete);
                                        if (itemDelete != null) {
                                            id = R.id.layout_custom_text;
                                            FrameLayout layoutCustomText = (FrameLayout) ViewFinder.find(root, R.id.layout_custom_text);
                                            if (layoutCustomText != null) {
                                                id = R.id.layout_time;
                                                LinearLayout layoutTime = (LinearLayout) ViewFinder.find(root, R.id.layout_time);
                                                if (layoutTime != null) {
                                                    id = R.id.scroll_view;
                                                    ScrollView scrollView = (ScrollView) ViewFinder.find(root, R.id.scroll_view);
                                                    if (scrollView != null) {
                                                        id = R.id.switch_custom_reminder;
                                                        SwitchCompat customReminderSwitch = (SwitchCompat) ViewFinder.find(root, R.id.switch_custom_reminder);
                                                        if (customReminderSwitch != null) {
                                                            id = R.id.text_characters;
                                                            TextView textCharacters = (TextView) ViewFinder.find(root, R.id.text_characters);
                                                            if (textCharacters != null) {
                                                                id = R.id.text_time;
                                                                TextView textTime = (TextView) ViewFinder.find(root, R.id.text_time);
                                                                if (textTime != null) {
                                                                    // Every lookup succeeded. The root must be a
                                                                    // RelativeLayout, and the arguments follow
                                                                    // EditReminderBinding's constructor order.
                                                                    return new EditReminderBinding((RelativeLayout) root, primaryButton
                                                                            , delimiterCustomText, editText
                                                                            , header, iconCustomReminder
                                                                            , iconDelete, iconTime
                                                                            , itemDelete, layoutCustomText
                                                                            , layoutTime, scrollView
                                                                            , customReminderSwitch, textCharacters
                                                                            , textTime);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. No binding is returned.
        ViewErrorLogger.log("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void restoreFromBundle(Bundle savedInstanceState) {
        // Both keys are written by onSaveInstanceState, and the unwrapped values are cast to
        // Reminder.
        originalReminder = (Reminder) ParcelHelper.unwrap(savedInstanceState.getParcelable("ORIGINAL_REMINDER"));
        updatedReminder = (Reminder) ParcelHelper.unwrap(savedInstanceState.getParcelable("UPDATED_REMINDER"));

        // Fall back to the original reminder.
        if (updatedReminder == null) {
            // If only the edited copy is missing, editing restarts from the original, so
            // handleBack finds the copies equal and needs no dialog. If both are missing, both
            // stay null.
            updatedReminder = originalReminder;
        }
    }

    @Override
    public final void initViews() {
        // If either copy is null, nothing is wired and the method returns early, leaving
        // reminderManager and handler null.
        if (originalReminder == null || updatedReminder == null) {
            Logger.logError("Reminder is not defined. Should not happen!");
            return;
        }

        reminderManager = (MemoriesDataManager) DependencyProvider.get(MemoriesDataManager.class);

        // Set header view.
        ((EditReminderBinding) binding).header.setTitle(R.string.settings_menu_item_reminders);
        ((EditReminderBinding) binding).header.setBackClickListener(new ReminderCallback(this, 0));

        // Set primary button.
        ((EditReminderBinding) binding).primaryButton.setOnClickListener(new ReminderClickListener(this, 2));

        // Set custom reminder switch.
        ((EditReminderBinding) binding).customReminderSwitch.setChecked(updatedReminder.getIsCustomTextEnabled());
        ((EditReminderBinding) binding).customReminderSwitch.setOnCheckedChangeListener(new CheckedChangeListener(6, this));

        // Set time item.
        ((EditReminderBinding) binding).iconTime.setImageDrawable(PurchaseFormatter.getIconDrawable((Integer) ViewUtils.getColorList().get(4), R.drawable.ic_small_reminders_30, this));

        // Set custom reminder item.
        ((EditReminderBinding) binding).iconCustomReminder.setImageDrawable(PurchaseFormatter.getIconDrawable((Integer) ViewUtils.getColorList().get(2), R.drawable.ic_small_popup_30, this));

        // Set layout time.
        ((EditReminderBinding) binding).layoutTime.setOnClickListener(new ClickAction(15, this));

        // Set edit text.
        ((EditReminderBinding) binding).editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        ((EditReminderBinding) binding).editText.addTextChangedListener(new TextWatcherFactory(1, this));

        // Set layout custom text.
        ((EditReminderBinding) binding).layoutCustomText.setOnClickListener(new ReminderClickListener(this, 1));
        // The handler is bound to the main looper, so work posted through it runs on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());
        // The counter is set from the stored text before that text goes into the field; for
        // example, a 12-character text shows "12/200". The field's TextWatcherFactory listener is
        // already attached above.
        updateCharacterCount(updatedReminder.getCustomText());
        ((EditReminderBinding) binding).editText.setText(updatedReminder.getCustomText());

        // Set delete item.
        ((EditReminderBinding) binding).itemDelete.setOnClickListener(new ReminderClickListener(this, 0));

        // Set delete icon.
        ((EditReminderBinding) binding).iconDelete.setImageDrawable(PurchaseFormatter.getIconDrawable(R.color.red, R.drawable.ic_small_trashcan_30, this));

        // Show keyboard.
        WindowUtils.showKeyboard(((EditReminderBinding) binding).editText);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Redraws on every resume so the switch, custom-text area and time label match
        // updatedReminder.
        refreshViews();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Mirrors restoreFromBundle: each copy is wrapped under the key that method unwraps.
        outState.putParcelable("ORIGINAL_REMINDER", ParcelHelper.wrap(originalReminder));
        outState.putParcelable("UPDATED_REMINDER", ParcelHelper.wrap(updatedReminder));
    }

    @Override
    public final void onStop() {
        // Dismisses only dialogs that are non-null and still showing, before super.onStop runs.
        for (MaterialDialog dialog : openDialogs) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        super.onStop();
    }

    @Override
    public final void handleBack() {
        // Decided by Reminder.equals. Any difference between the two copies opens a dialog built
        // with two ReminderCallback instances; equal copies go straight to the base back handling.
        if (!updatedReminder.equals(originalReminder)) {
            MaterialDialog dialog = DialogBuilderFactory.create(this, new ReminderCallback(this, 2), new ReminderCallback(this, 3)).show();
            // Tracked so that onStop can dismiss it if the activity stops while it is open.
            openDialogs.add(dialog);
        } else {
            super.handleBack();
        }
    }

    public final void saveCustomText() {
        // Save custom text.
        String customText = ((EditReminderBinding) binding).editText.getText().toString().trim();
        // The text is trimmed first. For example, "   " becomes "", so the empty text is stored
        // and the custom-text flag is also forced off; an empty custom message is never left
        // enabled.
        if (TextUtils.isEmpty(customText)) {
            updatedReminder = updatedReminder.withCustomText(customText).withCustomTextEnabled(false);
        } else {
            // Non-empty text is stored and the existing enabled flag is kept unchanged.
            updatedReminder = updatedReminder.withCustomText(customText);
        }

        // Disable the primary button while saving.
        ((EditReminderBinding) binding).primaryButton.setEnabled(false);

        // Save reminder in database.
        ((RemindersModule) reminderManager).saveReminders(Collections.singletonList(updatedReminder), new ReminderCallback(this, 1));
    }

    /**
     * The switch is set only when it differs from updatedReminder. The two visibility lines below
     * then read the switch, which by that point matches the model.
     */
    public final void refreshViews() {
        // Set custom reminder switch.
        if (((EditReminderBinding) binding).customReminderSwitch.isChecked() != updatedReminder.getIsCustomTextEnabled()) {
            ((EditReminderBinding) binding).customReminderSwitch.setChecked(updatedReminder.getIsCustomTextEnabled());
        }

        // Set layout custom text.
        ((EditReminderBinding) binding).layoutCustomText.setVisibility(((EditReminderBinding) binding).customReminderSwitch.isChecked() ? View.VISIBLE : View.GONE);

        // Set custom text delimiter.
        ((EditReminderBinding) binding).delimiterCustomText.setVisibility(((EditReminderBinding) binding).customReminderSwitch.isChecked() ? View.VISIBLE : View.GONE);

        // Set time text.
        ((EditReminderBinding) binding).textTime.setText(DateFormatter.formatTime(this, updatedReminder.getTime()));
    }

    /**
     * Null or empty text counts as 0, otherwise the string length is used. For example, "Hello"
     * gives "5/200", where 200 matches the LengthFilter set in initViews.
     */
    public final void updateCharacterCount(String text) {
        int characterCount = TextUtils.isEmpty(text) ? 0 : text.length();
        String characterCountStr = characterCount + "/" + 200;
        ((EditReminderBinding) binding).textCharacters.setText(characterCountStr);
    }

    private void superHandleBack() {
        // Private bridge to BaseActivity.handleBack, used by handleBackWithoutCheck.
        super.handleBack();
    }
}
