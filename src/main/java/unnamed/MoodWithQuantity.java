/*
 * Immutable pair of a mood and its count. The count is held as Integer, so it may be null.
 * MoodWithQuantityAndDiff extends it with a diff.
 */
package unnamed;

import net.syravo.emoji.Mood;

/** A mood with how often it occurs. */
public class MoodWithQuantity {

    private final Mood mood;
    private final Integer quantity;

    public MoodWithQuantity(Mood mood, Integer quantity) {
        this.mood = mood;
        this.quantity = quantity;
    }

    public Mood getMood() {
        return mood;
    }

    public Integer getQuantity() {
        return quantity;
    }
}
