package unnamed;

import java.time.LocalDate;

import net.syravo.modules.DataModule;

/** Loads all milestones from the data module and hands them to the fetch callback. */
public class MilestonesLoadTask implements Runnable {

    private final MilestoneDataSource dataSource;
    private final LocalDate today;
    private final MilestonesFetchCallback callback;

    public MilestonesLoadTask(MilestoneDataSource dataSource, LocalDate today, MilestonesFetchCallback callback) {
        this.dataSource = dataSource;
        this.today = today;
        this.callback = callback;
    }

    @Override
    public void run() {
        ((DataModule) dataSource.getDataModule()).getAllMilestones(callback);
    }
}
