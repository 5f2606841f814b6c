package unnamed;

/** Base of the screens that create a tag: a BaseActivity in the given mode. */
public abstract class BaseTagActivity extends BaseActivity {

    public BaseTagActivity(int mode) {
        super(mode);
    }
}
