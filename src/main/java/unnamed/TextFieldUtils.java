package unnamed;

import android.widget.EditText;

/** Text field helpers. */
public final class TextFieldUtils {

    private TextFieldUtils() {
    }

    /** Sets the text only when it differs, so the cursor is not reset while typing. */
    public static void setText(EditText editText, String text) {
        String value = text == null ? "" : text;
        if (!editText.getText().toString().equals(value)) {
            editText.setText(value);
            editText.setSelection(value.length());
        }
    }
}
