/*
 * Lets the user edit a goal note of at most 200 characters and returns it to the calling screen as
 * a result. The starting note comes from the saved state on recreation, otherwise from the launch
 * intent's extras, both under the "GOAL_NOTE" key, and initViews then puts it in the field. A text
 * watcher keeps a "length/max" counter in step with every edit. Both the back button and the save
 * button return the field's current text with RESULT_OK and finish.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.syravo.R;
import net.syravo.activities.base.BaseActivity;
import net.syravo.util.AppLogger;
import net.syravo.views.common.HeaderView2;

public class GoalNoteActivity extends BaseActivity {

    private EditText noteEditText;
    private TextView lengthTextView;

    /**
     * Starting text set only in restoreState; it stays null when neither bundle supplies it, and
     * setText then leaves the field empty, so the counter shows "0/200".
     */
    private String note;
    private static final int MAX_LENGTH = 200;

    @Override
    public void onBackPressed() {
        saveAndFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goal_note);

        // Set toolbar
        new HeaderView2(this, R.string.goals_note);

        // Get state
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else if (getIntent().getExtras() != null) {
            restoreState(getIntent().getExtras());
        }

        // Set up views
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppLogger.logEvent("goal_note");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("GOAL_NOTE", note);
    }

    private void restoreState(Bundle outState) {
        note = outState.getString("GOAL_NOTE");
    }

    private void initViews() {
        noteEditText = (EditText) findViewById(R.id.text_note);
        lengthTextView = (TextView) findViewById(R.id.text_length);

        // The filter is installed before setText, so a restored note longer than 200 characters is
        // cut to 200 before the counter is computed.
        noteEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        noteEditText.addTextChangedListener(new NoteLengthWatcher());
        noteEditText.setText(note);
        updateLengthText(noteEditText.getText().toString());

        // Save
        findViewById(R.id.btn_save).setOnClickListener(new SaveClickListener());
    }

    private void updateLengthText(String input) {
        lengthTextView.setText(formatLength(input.length(), MAX_LENGTH));
    }

    /**
     * For example, 37 characters gives "37/200".
     */
    private static String formatLength(int length, int max) {
        return length + "/" + max;
    }

    /**
     * Reads the text from the view rather than the note field, so the user's edits are what gets
     * returned; initViews must have run first.
     */
    final void saveAndFinish() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("GOAL_NOTE", noteEditText.getText().toString());
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    private class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            saveAndFinish();
        }
    }

    private class NoteLengthWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

        @Override
        public void afterTextChanged(Editable editable) {
            updateLengthText(editable.toString());
        }
    }
}
