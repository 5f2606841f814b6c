package models;

import net.syravo.model.ExternalLink;

/**
 * The links a purchase screen opens.
 */
public enum LinkType {
    TERMS_OF_USE(ExternalLink.TERMS_OF_USE);

    public final ExternalLink link;

    LinkType(ExternalLink link) {
        this.link = link;
    }
}
