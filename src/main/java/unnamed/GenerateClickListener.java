/*
 * Sends a click on the debug generator screen to one of three calls on the activity's presenter,
 * chosen by the kind fixed at construction.
 */
package unnamed;

import android.view.View;

import net.syravo.activities.DebugGenerateActivity;

/**
 * The debug generator's items: 0 quick, 1 sample photos, 2 advanced.
 */
public class GenerateClickListener implements View.OnClickListener {
    public final DebugGenerateActivity activity;
    public final int kind;

    public GenerateClickListener(DebugGenerateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 or 1, not only 2, falls to the advanced generation.
        switch (kind) {
            case 0:
                activity.presenter.generateQuick();
                break;
            case 1:
                activity.presenter.generatePhotos();
                break;
            default:
                activity.presenter.generateAdvanced();
                break;
        }
    }
}
