/*
 * Exposes the app's PhotoView styleable attribute array under this class's name.
 */
package unnamed;

public class MenuGroupStyleable {
    public static final int[] PHOTO_VIEW = net.syravo.R.styleable.PhotoView;
}
