package unnamed;

import android.app.Activity;
import android.view.View;

/** Shares a view as an image through the system share sheet. */
public interface ShareService {

    void shareView(Activity activity, View view);
}
