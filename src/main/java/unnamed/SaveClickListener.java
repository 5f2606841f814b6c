/*
 * On a click, puts the activity's updatedMoodGroup into a new intent, sets it as the RESULT_OK
 * result and closes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.syravo.activities.SelectMoodGroupActivity;

/** Save on SelectMoodGroupActivity: returns the chosen group as UPDATED_MOOD_GROUP and closes. */
public class SaveClickListener implements View.OnClickListener {

    private final int kind;
    private final SelectMoodGroupActivity activity;

    public SaveClickListener(int kind, SelectMoodGroupActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putExtra("UPDATED_MOOD_GROUP", activity.updatedMoodGroup);
        // setResult must come before finish, because the caller receives the result that is set
        // when the activity finishes.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
