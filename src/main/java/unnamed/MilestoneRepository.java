package unnamed;

/** Loads saved milestones (MilestoneRepositoryImpl). */
public interface MilestoneRepository {
}
