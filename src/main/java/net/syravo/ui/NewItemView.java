/*
 * Controls a name-entry row made of an icon and a text field, and reports validity to a
 * ValidationListener after construction, after each text change and after each setAlwaysValid
 * call. Valid means the trimmed text is non-empty or alwaysValid is set, and every extra Validator
 * returns true. The keyboard's Done action submits through ActionListener only while the text
 * check passes.
 */
package net.syravo.ui;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import net.syravo.R;
import net.syravo.util.ColorHelper;

public class NewItemView {

    private ValidationListener validationListener;
    private List<Validator> validators;
    private ActionListener listener;
    /**
     * Bypasses only the non-empty text check; the extra validators still apply.
     */
    private boolean alwaysValid = false;
    private ImageView icon;
    private EditText nameInput;

    public NewItemView(ViewGroup container, Drawable iconDrawable, String itemName, String hint,
                       boolean focusAndSelectAll, ActionListener listener,
                       ValidationListener validationListener, Validator... validators) {
        this.listener = listener;
        this.validationListener = validationListener;

        icon = container.findViewById(R.id.new_item_icon);
        icon.setImageDrawable(iconDrawable);

        nameInput = container.findViewById(R.id.name);
        nameInput.setText(itemName);
        nameInput.setHint(hint);
        // Added after setText, so the initial text doesn't trigger updateValidity before
        // validators is assigned at the end of the constructor.
        nameInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateValidity();
            }
        });
        nameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // actionId is masked with IME_MASK_ACTION before comparing, so only Done counts; a
                // hardware Enter with actionId 0 gives IME_ACTION_UNSPECIFIED and does not submit.
                boolean isEnterAction = (actionId & EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_DONE;
                // Only the text check gates submission; the extra Validators are not consulted
                // here.
                if (isEnterAction && isValid()) {
                    NewItemView.this.listener.onSubmit();
                }

                // Returning false lets the system's default handling of the action still run.
                return false;
            }
        });

        // Focus with cursor at the end of the text
        if (focusAndSelectAll) {
            nameInput.setSelection(nameInput.getText().length());
            nameInput.requestFocus();
        } else {
            container.requestFocus();
        }

        // Arrays.asList wraps the varargs array; with no validators passed the list is empty and
        // only the text check applies.
        this.validators = Arrays.asList(validators);
        // Initial validity is reported once every field is set, so the listener has a value before
        // any typing.
        updateValidity();
    }

    public void setAlwaysValid(boolean alwaysValid) {
        this.alwaysValid = alwaysValid;
        updateValidity();
    }

    private boolean isValid() {
        return alwaysValid || nameInput.getText().toString().trim().length() > 0;
    }

    public String getName() {
        return nameInput.getText().toString();
    }

    public void setIcon(Drawable iconDrawable) {
        icon.setImageDrawable(iconDrawable);
    }

    public void setIconTint(int color) {
        ColorHelper.tintDrawableFromResource(
                icon.getContext(), icon.getDrawable(), color);
    }

    public void setMaxLength(int maxLength) {
        // Replaces all existing input filters with this single length limit.
        nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Always notifies the listener, even when validity hasn't changed. Validators run in order and
     * stop at the first failure, and they are run even when the text check has already failed.
     */
    public void updateValidity() {
        boolean isValid = isValid();
        for (Validator validator : validators)
            if (!validator.validate()) {
                isValid = false;
                break;
            }
        validationListener.onValidityChanged(isValid);
    }

    public static abstract interface ValidationListener {
        public abstract void onValidityChanged(boolean valid);
    }

    public static interface ActionListener {
        public abstract void onSubmit();
    }

    public static abstract interface Validator {
        public abstract boolean validate();
    }
}
