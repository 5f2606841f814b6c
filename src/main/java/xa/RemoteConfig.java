package xa;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import net.syravo.theme.ColorPalette;

/**
 * The onboarding paywall's remote settings: the page padding in pixels and the page colour. A
 * value the remote configuration does not hold keeps its default (no padding; the palette's accent
 * colour).
 */
public final class RemoteConfig {

    private static final String KEY_PAGE_PADDING = "onboarding_subscription_page_padding";
    private static final String KEY_PAGE_COLOR = "onboarding_subscription_page_color";

    private static final RemoteConfig INSTANCE = new RemoteConfig();

    private RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public int getIntValue() {
        return (int) FirebaseRemoteConfig.getInstance().getLong(KEY_PAGE_PADDING);
    }

    /** A colour resource id. */
    public int getValue() {
        long color = FirebaseRemoteConfig.getInstance().getLong(KEY_PAGE_COLOR);
        return color != 0 ? (int) color : ColorPalette.getCurrent().getAccentColor();
    }
}
