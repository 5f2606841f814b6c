package unnamed;

public class PremiumManagerImpl {

    public Object isRestricted() {
        return null;
    }

    public Object isPremium() {
        return null;
    }
    public Object premiumStatusForDebugging;

    public void reloadStatus() {
    }
}
