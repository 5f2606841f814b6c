package unnamed;

import android.view.View;

public class ClickHandler implements View.OnClickListener {
    public Object arg0;
    public Object arg1;

    public ClickHandler(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void onClick(View view) {
        // 8: the milestone photo screen's picker card opens the gallery.
        if (Integer.valueOf(8).equals(arg0) && arg1 instanceof net.syravo.activities.MilestoneSettingsPhotoActivity) {
            ((net.syravo.activities.MilestoneSettingsPhotoActivity) arg1).photoUploader.pick();
        }
    }
}
