package unnamed;

import net.syravo.emoji.Mood;

/** A mood with how often it occurs and the change against an earlier period. */
public class MoodWithQuantityAndDiff extends MoodWithQuantity {

    private final Integer diff;

    public MoodWithQuantityAndDiff(Mood mood, Integer quantity, Integer diff) {
        super(mood, quantity);
        this.diff = diff;
    }

    public Integer getDiff() {
        return diff;
    }
}
