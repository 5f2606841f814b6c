package unnamed;

/** The milestone details shown while the milestone is locked behind premium. */
public class LockedLayoutController extends BaseController {
    public static final Object Companion = new Object();

    public final Object arg0;
    public final Object arg1;
    public Object listener;
    public SectionController iconController;

    public LockedLayoutController(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }
}
