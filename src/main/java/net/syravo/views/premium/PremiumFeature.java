package net.syravo.views.premium;

/** One feature page of the old buy-premium pager: title, description and icon resources. */
public class PremiumFeature {

    final int titleRes;
    final int descriptionRes;
    final int iconRes;

    public PremiumFeature(int titleRes, int descriptionRes, int iconRes) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.iconRes = iconRes;
    }
}
