package unnamed;

import androidx.activity.result.ActivityResultCallback;

import net.syravo.activities.WritingTemplatesActivity;
import net.syravo.views.custom.HeaderView;

/** The templates screen's header back (leaves the screen) and the template editor's result (reloads the list). */
public class TemplatesScreenListener implements HeaderView.OnBackClickListener, ActivityResultCallback<Object> {
    public final WritingTemplatesActivity activity;

    public TemplatesScreenListener(WritingTemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    @Override
    public void onActivityResult(Object result) {
        activity.refreshData();
    }
}
