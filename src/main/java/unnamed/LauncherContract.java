package unnamed;

/** Contract of a screen started for a result (see ResultContract). */
public class LauncherContract extends ResultContract {

    public LauncherContract(int mode) {
        super(mode);
    }
}
