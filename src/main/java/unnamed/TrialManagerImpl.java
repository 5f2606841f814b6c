package unnamed;

public class TrialManagerImpl {

    public void onTrialReminder(Object arg0) {
    }
    public Object trialPossibleForDebugging;
}
