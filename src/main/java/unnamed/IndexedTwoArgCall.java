package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Background call with two arguments; kind 16 saves the scale list (second) to the store (first).
 */
public final class IndexedTwoArgCall implements Callable<Object> {

    private final int kind;
    private final Object first;
    private final Object second;

    public IndexedTwoArgCall(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object call() {
        if (kind == 16 && second != null) {
            ((ScaleStore) first).save((List) second);
        }
        return null;
    }
}
