package unnamed;

/**
 * The special-offer header of the purchase screen; EMPTY (compared by identity) hides it.
 */
public class OfferHeaderState {
    public static final OfferHeaderState EMPTY = new OfferHeaderState();

    public Object title;
    public Object countdown;
    public Object description;
    public int color;
}
