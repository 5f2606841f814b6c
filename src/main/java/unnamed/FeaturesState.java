package unnamed;

import java.util.List;

/**
 * The short premium feature list: two colours and the features; EMPTY hides it.
 */
public class FeaturesState {
    /** Compared by identity. */
    public static final FeaturesState EMPTY = new FeaturesState(0, 0, null);

    public final int color;
    public final int secondColor;
    public final List features;

    public FeaturesState(int color, int secondColor, List features) {
        this.color = color;
        this.secondColor = secondColor;
        this.features = features;
    }
}
