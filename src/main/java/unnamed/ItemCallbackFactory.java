package unnamed;

import java.util.List;

/** 10: a picked row of a single-choice activity list becomes the only selected one. */
public class ItemCallbackFactory {
    public final int kind;
    public final Object owner;

    public ItemCallbackFactory(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public void onItemSelected(List<?> items, TagSelection picked) {
        for (Object item : items) {
            if (item instanceof TagSelection) {
                ((TagSelection) item).selected = item == picked;
            }
        }
    }
}
