package unnamed;

import java.util.List;

/**
 * The short premium feature list: two tint colours and the features.
 */
public class FeatureListData {
    /** Nothing to show; compared by identity. */
    public static final FeatureListData EMPTY = new FeatureListData(0, 0, null);

    public final int primaryTint;
    public final int secondaryTint;
    public final List<net.syravo.data.PremiumFeature> features;

    public FeatureListData(int primaryTint, int secondaryTint, List<net.syravo.data.PremiumFeature> features) {
        this.primaryTint = primaryTint;
        this.secondaryTint = secondaryTint;
        this.features = features;
    }
}
