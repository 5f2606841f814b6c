package unnamed;

/** State of the new-milestone flow, shared by its screens (MilestonePresenterImpl). */
public interface MilestonePresenter {
}
