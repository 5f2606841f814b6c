/*
 * Edits a single note of at most 200 characters and returns it to the caller as an activity
 * result. The initial text and hint come from saved state if present, otherwise from the launching
 * intent's extras, both under "NOTE" and "NOTE_HINT". A text watcher keeps a "length/200" counter
 * up to date. Both the save button and the back button return the current text with RESULT_OK.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.views.common.HeaderView2;

public class EditNoteActivity extends PinProtectedActivity {
    private EditText noteEditText;
    private TextView lengthTextView;
    /**
     * Builds the counter text, so 57 gives "57/200"; the denominator matches the LengthFilter
     * limit below.
     */
    private static String formatLength(int length) {
        return length + "/200";
    }
    private String note;
    private String noteHint;

    private void initViews() {
        noteEditText = (EditText) findViewById(R.id.text_note);
        lengthTextView = (TextView) findViewById(R.id.text_length);

        // The filter cuts typed or pasted text at 200 characters, so the counter never goes past
        // 200/200.
        noteEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});

        noteEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLength(s.toString());
            }
        });

        // setText also fires afterTextChanged. setSelection then puts the cursor after the loaded
        // text, so typing continues at its end.
        noteEditText.setText(note);
        noteEditText.setHint(noteHint);
        noteEditText.setSelection(noteEditText.getText().length());
        noteEditText.requestFocus();

        updateLength(noteEditText.getText().toString());

        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveNoteAndFinish();
            }
        });
    }

    private void restoreState(Bundle savedInstanceState) {
        note = savedInstanceState.getString("NOTE");
        noteHint = savedInstanceState.getString("NOTE_HINT");
    }

    private void updateLength(String note) {
        int length = 0;
        // A null or empty string counts as 0.
        if (!TextUtils.isEmpty(note)) {
            length = note.length();
        }
        lengthTextView.setText(formatLength(length));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);

        // Header
        new HeaderView2(this, R.string.goals_note);

        // Saved state wins over intent extras, and with neither, the note and hint stay null and
        // the field starts empty. This must run before initViews, which copies both values into
        // the EditText.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else if (getIntent().getExtras() != null) {
            restoreState(getIntent().getExtras());
        }

        initViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("NOTE", note);
        outState.putString("NOTE_HINT", noteHint);
    }

    @Override
    public void onBackPressed() {
        // Back never cancels: it returns the current text just as the save button does.
        saveNoteAndFinish();
    }

    private void saveNoteAndFinish() {
        Intent data = new Intent();
        // An emptied field returns "" rather than null.
        data.putExtra("NOTE", noteEditText.getText().toString());
        setResult(RESULT_OK, data);
        finish();
    }
}
