package unnamed;

import android.content.Intent;

/**
 * Launcher of another screen for a result, as kept by the screens (see BaseActivity.Launcher).
 */
public interface IntentLauncher {
    void launch(Intent intent);
}
