package net.syravo.model.assets;

import java.io.File;

import net.syravo.asset.Asset;

/** One piece of content to save with an entry: its kind, its file and its asset. */
public class ContentItem {

    private final ContentType type;
    private final File file;
    private final Asset asset;

    public ContentItem(ContentType type, File file, Asset asset) {
        this.type = type;
        this.file = file;
        this.asset = asset;
    }

    public ContentItem(ContentType type, Asset asset, File file) {
        this(type, file, asset);
    }

    public ContentType getType() {
        return type;
    }

    public File getFile() {
        return file;
    }

    public Asset getAsset() {
        return asset;
    }
}
