package unnamed;

import net.syravo.model.tag.Tag;

/** The TagPresenter module: holds the tag that the last new-tag flow created (null if none). */
public class TagResultHolder implements TagPresenter {

    public Tag createdTag;
}
