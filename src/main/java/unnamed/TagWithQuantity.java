package unnamed;

/** An activity with how often it occurs. */
public class TagWithQuantity {

    public final ActivityLink tag;
    public final Integer quantity;

    public TagWithQuantity(ActivityLink tag, Integer quantity) {
        this.tag = tag;
        this.quantity = quantity;
    }
}
