package unnamed;

public interface TrialManager {

}
