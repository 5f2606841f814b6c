package unnamed;

import java.time.OffsetDateTime;

import net.syravo.data.assets.AssetType;

/**
 * A local sample asset of the debug entry cards: its id, type, file name and creation time.
 */
public class AssetFile {
    public final long id;
    public final AssetType type;
    public final String fileName;
    public final OffsetDateTime createdAt;
    public final String metadata;
    public final int cloudState;
    public final int deviceState;

    public AssetFile(long id, AssetType type, String fileName, OffsetDateTime createdAt, String metadata, int cloudState, int deviceState) {
        this.id = id;
        this.type = type;
        this.fileName = fileName;
        this.createdAt = createdAt;
        this.metadata = metadata;
        this.cloudState = cloudState;
        this.deviceState = deviceState;
    }
}
