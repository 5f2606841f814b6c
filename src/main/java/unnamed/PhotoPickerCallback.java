package unnamed;

/** The photo picker card of a milestone screen was tapped (12: pick a photo). */
public class PhotoPickerCallback {
    public final int kind;
    public final Object target;

    public PhotoPickerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onPickPhoto() {
        if (target instanceof net.syravo.activities.NewMilestonePhotoActivity) {
            ((net.syravo.activities.NewMilestonePhotoActivity) target).photoPicker.pick();
        }
    }
}
