package unnamed;

import java.util.List;

/**
 * The premium feature cards: background, secondary and blend colours, and the cards.
 */
public class FeatureCardsData {
    /** Nothing to show; compared by identity. */
    public static final FeatureCardsData EMPTY = new FeatureCardsData(0, 0, 0, null);

    public final int backgroundColor;
    public final int secondaryColor;
    public final int blendColor;
    public final List<FeatureCardData> cards;

    public FeatureCardsData(int backgroundColor, int secondaryColor, int blendColor, List<FeatureCardData> cards) {
        this.backgroundColor = backgroundColor;
        this.secondaryColor = secondaryColor;
        this.blendColor = blendColor;
        this.cards = cards;
    }
}
