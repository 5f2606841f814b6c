/*
 * Passes edits to a text field on to a screen, picking the screen by the numeric code in arg0.
 * Code 1 goes to an EditReminderActivity and code 4 goes to a NewChallengeGoalNameActivity, each
 * only once the edit is finished. Any other code, or a target of the wrong type, is ignored.
 */
package unnamed;

import android.text.TextWatcher;

public class TextWatcherFactory implements TextWatcher {
    public Object arg0;
    public Object arg1;

    public TextWatcherFactory(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(android.text.Editable s) {
        // Integer.valueOf(1).equals is false for a null arg0 or one that is not an Integer, so
        // those cases fall through without a cast.
        if (Integer.valueOf(1).equals(arg0) && arg1 instanceof net.syravo.activities.EditReminderActivity) {
            // Reminder edit screen: the counter follows the custom text.
            ((net.syravo.activities.EditReminderActivity) arg1).updateCharacterCount(s.toString());
        }
        if (Integer.valueOf(4).equals(arg0) && arg1 instanceof net.syravo.activities.NewChallengeGoalNameActivity) {
            // Challenge goal name: the typed name is kept and enables Continue.
            ((net.syravo.activities.NewChallengeGoalNameActivity) arg1).onNameChanged(s.toString());
        }
    }
}
