package unnamed;

/** The challenges' data: which of a challenge's goals the user already follows. */
public interface ChallengeDataProvider {
}
