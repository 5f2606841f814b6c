/*
 * One callback object serves three roles, and what its two untyped slots hold decides what each
 * call does. A header back click presses back on whichever slot is an Activity. A switch change
 * acts only when arg0 is the secondary settings screen and arg1 an Integer switch number. An
 * activity result tells arg0 to reload when it is an ActivityListener. Any call whose slots don't
 * match these types does nothing.
 */
package unnamed;

import net.syravo.views.custom.HeaderView;

public class SettingsCallback implements HeaderView.OnBackClickListener, CheckedCallback, androidx.activity.result.ActivityResultCallback<Object> {
    public Object arg0;
    public Object arg1;

    public SettingsCallback(Object arg0) {
        this.arg0 = arg0;
    }

    public SettingsCallback(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void onBackClick() {
        // arg0 is checked before arg1, so when both are activities only arg0 goes back; the return
        // stops a second back press.
        for (Object target : new Object[]{arg0, arg1}) {
            if (target instanceof android.app.Activity) {
                ((android.app.Activity) target).onBackPressed();
                return;
            }
        }
    }

    /** The secondary settings' switches: 1 quotes, 2 haptics. */
    @Override
    public void onCheckedChanged(boolean isChecked) {
        // Both checks must hold; a null or other-typed slot, or a number other than 1 or 2,
        // ignores the change.
        if (arg0 instanceof net.syravo.activities.SecondarySettingsActivity && arg1 instanceof Integer) {
            net.syravo.activities.SecondarySettingsActivity screen = (net.syravo.activities.SecondarySettingsActivity) arg0;
            if ((Integer) arg1 == 1) {
                ((SecondarySettingsPresenterImpl) screen.presenter).setQuotesEnabled(isChecked);
            } else if ((Integer) arg1 == 2) {
                screen.haptics.setEnabled(isChecked);
            }
        }
    }

    /** A screen started for a result returned: a screen that shows data reloads it. */
    @Override
    public void onActivityResult(Object result) {
        if (arg0 instanceof ActivityListener) {
            ((ActivityListener) arg0).onDataChanged();
        }
    }
}
