package unnamed;

import java.io.File;

/** A photo picked for a milestone: its file. */
public class AssetInfo {
    public final File file;

    public AssetInfo(File file) {
        this.file = file;
    }
}
