package unnamed;

/** Hands the loaded milestone pictures on to the screen's callback. */
public class MilestoneCallback implements ResultCallback {
    private final MilestonePresenterImpl presenter;
    private final ResultCallback next;

    public MilestoneCallback(MilestonePresenterImpl presenter, ResultCallback next) {
        this.presenter = presenter;
        this.next = next;
    }

    @Override
    public void onResult(Object result) {
        next.onResult(result);
    }
}
