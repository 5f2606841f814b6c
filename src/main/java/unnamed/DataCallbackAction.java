package unnamed;

/**
 * DataCallback that the screens create with an index and the objects the callback works with.
 */
public class DataCallbackAction implements DataCallback {
    public final Object[] args;

    public DataCallbackAction(Object... args) {
        this.args = args;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onData(Object result) {
        // 23: the photo gallery's photos are loaded.
        if (args.length == 2 && Integer.valueOf(23).equals(args[0])
                && args[1] instanceof net.syravo.activities.PhotoGalleryActivity) {
            ((net.syravo.activities.PhotoGalleryActivity) args[1]).onPhotosLoaded((java.util.List<PhotoGalleryItem>) result);
        }
    }
}
