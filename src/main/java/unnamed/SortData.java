package unnamed;

import java.util.List;

/** The sort options the entity picker offers for its type. */
public class SortData {
    public List items;
}
