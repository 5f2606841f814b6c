package net.syravo.data;

/**
 * A file that the older backup screen puts into the cloud: its name, MIME type and text content.
 */
public class BackupFile {

    private final String name;
    private final String mimeType;
    private final String content;

    public BackupFile(String name, String mimeType, String content) {
        this.name = name;
        this.mimeType = mimeType;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getContent() {
        return content;
    }
}
