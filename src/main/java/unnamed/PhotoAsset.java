package unnamed;

/**
 * Class of the photo assets of data.assets.AssetType.PHOTO (its assetClass).
 */
public class PhotoAsset {
}
