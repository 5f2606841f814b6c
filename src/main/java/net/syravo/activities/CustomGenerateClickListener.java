package net.syravo.activities;

import android.view.View;

/**
 * The debug generator's custom item: days, density, stability and notes are chosen.
 */
public class CustomGenerateClickListener implements View.OnClickListener {
    public final DebugGenerateActivity activity;

    public CustomGenerateClickListener(DebugGenerateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.generateCustom();
    }
}
