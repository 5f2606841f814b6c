package unnamed;

public interface PremiumChecker {

}
