package unnamed;

/** 6: the owner of the milestone details screen's action runner. */
public class ActionRunnerCallback {
    public final int kind;
    public final Object owner;

    public ActionRunnerCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
