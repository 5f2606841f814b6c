package unnamed;

import android.content.Intent;

/**
 * Launcher of another screen for a result, as kept by the screens (see BaseActivity.Launcher).
 */
public interface ActivityLauncher {
    void launch(Intent intent);
}
