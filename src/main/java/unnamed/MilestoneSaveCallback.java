package unnamed;

/** A new milestone was stored: the flow starts over, the screens reload and the callback gets the milestone. */
public class MilestoneSaveCallback implements ResultCallback {
    public final MilestonePresenterImpl presenter;
    public final FailureCallback callback;

    public MilestoneSaveCallback(MilestonePresenterImpl presenter, FailureCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onResult(Object milestone) {
        presenter.data = MilestoneData.EMPTY;
        ((MilestonesManagerImpl) ServiceLocator.get(MilestonesManager.class)).notifyMilestonesChanged();
        callback.onResult(milestone);
    }

    public void onFailure(String message) {
        callback.onFailure(message);
    }
}
