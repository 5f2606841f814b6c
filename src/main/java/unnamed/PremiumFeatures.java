package unnamed;

public interface PremiumFeatures {

    boolean hasPremium();

    Object isPremium();
}
