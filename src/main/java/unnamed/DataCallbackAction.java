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
        // 11: the milestone details screen's loaded milestone shows.
        if (args.length == 2 && Integer.valueOf(11).equals(args[0])
                && args[1] instanceof net.syravo.activities.MilestoneDetailsActivity) {
            ((net.syravo.activities.MilestoneDetailsActivity) args[1]).showMilestone((net.syravo.data.milestones.Milestone) result);
            return;
        }
        // 14: the milestone photo screen's saved photo and the one picked since; the picked one shows.
        if (args.length == 2 && Integer.valueOf(14).equals(args[0])
                && args[1] instanceof net.syravo.activities.MilestoneSettingsPhotoActivity) {
            net.syravo.activities.MilestoneSettingsPhotoActivity activity = (net.syravo.activities.MilestoneSettingsPhotoActivity) args[1];
            Photo[] photos = (Photo[]) result;
            activity.currentPhoto = photos[0];
            Photo shown = photos[1] != null ? photos[1] : photos[0];
            android.widget.ImageView image = ((MilestoneSettingsPhotoBinding) activity.binding).pickerLayout.image;
            if (shown != null) {
                image.setImageURI(android.net.Uri.fromFile(new java.io.File((String) shown.path)));
            } else {
                image.setImageResource(net.syravo.R.drawable.placeholder_icon);
            }
            return;
        }
        // 20: a yearly report's entries are loaded.
        if (args.length == 2 && Integer.valueOf(20).equals(args[0]) && args[1] instanceof BaseReportActivity) {
            ((BaseReportActivity) args[1]).onDataLoaded(result);
            return;
        }
        // 23: the photo gallery's photos are loaded.
        if (args.length == 2 && Integer.valueOf(23).equals(args[0])
                && args[1] instanceof net.syravo.activities.PhotoGalleryActivity) {
            ((net.syravo.activities.PhotoGalleryActivity) args[1]).onPhotosLoaded((java.util.List<PhotoGalleryItem>) result);
        }
    }
}
