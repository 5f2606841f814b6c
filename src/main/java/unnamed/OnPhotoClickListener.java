package unnamed;

/**
 * Told when the photo of a PhotoView, or its remove button, is tapped.
 */
public interface OnPhotoClickListener {

    void onPhotoClicked();

    default void onRemoveClicked() {
    }
}
