package unnamed;

import java.util.List;

/** Receives the items a replace screen offers as replacements. */
public interface ReplaceCallback {

    void onItemsLoaded(List items);
}
