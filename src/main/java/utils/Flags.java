package utils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Switches of the purchase screens, read from the remote configuration.
 */
public final class Flags {

    private Flags() {
    }

    /** Whether the purchase screen shows a close button; on unless the configuration says no. */
    public static boolean shouldShowCloseButton() {
        String value = FirebaseRemoteConfig.getInstance().getString("purchase_screen_close_button_hidden");
        return !"true".equalsIgnoreCase(value);
    }
}
