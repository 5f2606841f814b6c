package unnamed;

import java.util.Collections;
import java.util.List;

/** The shared empty list. */
public final class EmptyLists {

    public static final List EMPTY_LIST = Collections.EMPTY_LIST;

    private EmptyLists() {
    }
}
