package unnamed;

public class DataRepository {
    public Object memoryCache;

    /** Hands the path of the picture file of a milestone picture (a drawable id), or null, to the callback. */
    public void loadMilestone(int pictureResId, ResultCallback callback) {
        ((AssetProviderModule) ApiProvider.getApiService(AssetProvider.class)).loadAsset(pictureResId, callback);
    }
}
