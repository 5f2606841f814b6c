/*
 * Keeps two opaque arguments; bindBackground stores the binding that BaseController's getRoot,
 * show and hide act on.
 */
package unnamed;

/** The background of a share card. */
public class BackgroundController extends BaseController {
    public Object arg0;
    public Object arg1;

    public BackgroundController(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    public void bindBackground(BackgroundBinding background) {
        binding = background;
    }
}
