package unnamed;

/** The icon picker row that tells free users more icons come with premium. */
public class PremiumBannerItem {
}
