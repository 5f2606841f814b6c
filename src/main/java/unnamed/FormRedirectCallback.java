package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.Calendar;

import net.syravo.activities.FormActivity;
import net.syravo.emoji.Mood;
import net.syravo.model.DayEntry;

/**
 * Opens the entry form and closes the redirect screen. Code 1: the read entry is edited; code 0:
 * a new entry of now with the given mood.
 */
public class FormRedirectCallback implements ResultCallback {
    public final Activity activity;
    public final int code;

    public FormRedirectCallback(Activity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onResult(Object result) {
        Intent intent = new Intent(activity, FormActivity.class);
        if (code == 1 && result instanceof DayEntry) {
            intent.putExtra("DAY_ENTRY", (DayEntry) result);
            intent.putExtra("IS_EDIT_MODE_ENABLED", true);
        } else if (result instanceof Mood) {
            intent.putExtra("DAY_ENTRY", new DayEntry((Mood) result, Calendar.getInstance()));
        }
        if (intent.hasExtra("DAY_ENTRY")) {
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
