package unnamed;

/** An activity with how often it occurs and the change against an earlier period. */
public class TagWithQuantityAndDiff extends TagWithQuantity {

    public final Integer diff;

    public TagWithQuantityAndDiff(ActivityLink tag, Integer quantity, Integer diff) {
        super(tag, quantity);
        this.diff = diff;
    }
}
