package unnamed;

import java.util.List;

/**
 * Receives all tags together with all tag groups.
 */
public interface TagsResultCallback {

    void onTags(List tags, List tagGroups);
}
