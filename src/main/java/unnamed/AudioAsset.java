package unnamed;

/**
 * Class of the voice memo assets of data.assets.AssetType.AUDIO (its assetClass).
 */
public class AudioAsset {
}
