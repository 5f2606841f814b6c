/*
 * Returns fixed resource ids for the subscription screen's picture, title and description. Each
 * getter always gives the same id.
 */
package helpers;

import net.syravo.R;

/**
 * Texts and picture of the subscription screen.
 */
public final class ResourceHelper {

    /**
     * Private constructor, so only the static getters are used.
     */
    private ResourceHelper() {
    }

    public static int getSubscriptionBoxResId() {
        return R.drawable.img_purchase_figure_1;
    }

    public static int getSubscriptionDescriptionResId() {
        return R.string.start_with_the_best_tools_for_your_wellbeing;
    }

    public static int getSubscriptionTitleResId() {
        return R.string.buy_premium;
    }
}
