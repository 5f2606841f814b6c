package unnamed;

/** The user's goals (GoalsModuleImpl). */
public interface GoalsModule {
}
