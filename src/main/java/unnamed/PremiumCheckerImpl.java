package unnamed;

public interface PremiumCheckerImpl {

    boolean isPremium();
}
