/*
 * Edits an optional reminder note and returns it to the caller as an activity result. State comes
 * from the saved instance bundle when one exists, otherwise from the launch intent's extras, under
 * the keys NOTE and IS_NOTE_ENABLED; the same keys carry the result back. A switch shows or hides
 * the text area. The back button and the save button both end in saveAndFinish, which returns
 * RESULT_OK.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.util.ViewUtils;
import net.syravo.views.common.HeaderView2;

public class EditCustomReminderActivity extends PinProtectedActivity {

    private View textArea;
    private EditText noteEdit;

    private String note = null;

    private boolean noteEnabled = false;

    private TextView textLength;

    /**
     * Enforced by the LengthFilter on the note field and shown in the counter as, for example,
     * 37/200.
     */
    private static final int CHAR_LIMIT = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_custom_reminder);

        new HeaderView2(this, R.string.goals_note);

        // The saved bundle wins over the intent, so an edit in progress survives recreation
        // instead of going back to the values passed in.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else if (getIntent().getExtras() != null) {
            restoreState(getIntent().getExtras());
        }

        setupViews();
    }

    @Override
    public void onBackPressed() {
        saveAndFinish();
    }

    /**
     * Missing keys give a null note and a disabled flag, which the counter and the switch treat as
     * empty and off.
     */
    private void restoreState(Bundle state) {
        note = state.getString("NOTE");
        noteEnabled = state.getBoolean("IS_NOTE_ENABLED");
    }

    private void updateLengthText(String text) {
        // Null or empty text counts as 0, which shows 0/200.
        textLength.setText(formatLength(TextUtils.isEmpty(text) ? 0 : text.length()));
    }

    private void setupViews() {
        textArea = findViewById(R.id.layout_text_area);

        setupReminderSwitch();
        setupNoteField();
        setupSaveButton();
        // Must run after setupNoteField, because it uses noteEdit for focus and the keyboard.
        updateNoteVisibility();
    }

    private void updateNoteVisibility() {
        if (noteEnabled) {
            textArea.setVisibility(View.VISIBLE);

            noteEdit.requestFocus();
            ViewUtils.showKeyboardDelayed(noteEdit);
        } else {
            textArea.setVisibility(View.GONE);

            noteEdit.clearFocus();
            ViewUtils.hideKeyboard(noteEdit);
        }
    }

    private void saveAndFinish() {
        Intent returnIntent = new Intent();
        // The current text is returned even when the note is switched off; the caller receives the
        // flag separately.
        returnIntent.putExtra("NOTE", noteEdit.getText().toString());
        returnIntent.putExtra("IS_NOTE_ENABLED", noteEnabled);
        setResult(RESULT_OK, returnIntent);

        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("NOTE", noteEdit.getText().toString());
        outState.putBoolean("IS_NOTE_ENABLED", noteEnabled);
    }

    private static String formatLength(int len) {
        return len + "/" + CHAR_LIMIT;
    }

    private void setupNoteField() {
        noteEdit = (EditText) findViewById(R.id.text_note);

        textLength = (TextView) findViewById(R.id.text_length);

        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(CHAR_LIMIT);
        noteEdit.setFilters(filters);

        noteEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLengthText(s.toString());
            }

        });

        // The watcher is already attached, so this setText also refreshes the counter.
        // setSelection puts the cursor after the restored text.
        noteEdit.setText(note);
        noteEdit.setSelection(noteEdit.getText().length());

        updateLengthText(note);
    }

    private void setupSaveButton() {
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveAndFinish();
            }
        });
    }


    private void setupReminderSwitch() {
        SwitchCompat reminderSwitch = findViewById(R.id.custom_reminder_switch);
        // Set before the listener is attached, so the initial state does not call
        // updateNoteVisibility a second time.
        reminderSwitch.setChecked(noteEnabled);

        reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                noteEnabled = isChecked;
                updateNoteVisibility();
            }
        });
    }
}
