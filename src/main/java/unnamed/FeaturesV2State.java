package unnamed;

import java.util.List;

/**
 * The premium feature cards: title, item and divider colours, and the cards; EMPTY hides them.
 */
public class FeaturesV2State {
    /** Compared by identity. */
    public static final FeaturesV2State EMPTY = new FeaturesV2State(0, 0, 0, null);

    public final int titleColor;
    public final int itemColor;
    public final int dividerColor;
    public final List<FeatureV2Item> items;

    public FeaturesV2State(int titleColor, int itemColor, int dividerColor, List<FeatureV2Item> items) {
        this.titleColor = titleColor;
        this.itemColor = itemColor;
        this.dividerColor = dividerColor;
        this.items = items;
    }
}
