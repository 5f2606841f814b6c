package net.syravo.model.assets;

/** Kinds of content an entry can hold besides mood, tags and note. */
public enum ContentType {
    PHOTO
}
