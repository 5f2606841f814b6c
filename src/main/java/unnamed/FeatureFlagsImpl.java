package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Feature switches read from the remote configuration; a switch it does not hold is off.
 */
public class FeatureFlagsImpl implements FeatureFlags, FeatureFlagsProvider {

    @Override
    public boolean isEnabled(String flag) {
        return FirebaseRemoteConfig.getInstance().getBoolean(flag);
    }
}
