/*
 * Holds the views of the debug flags screen: a RelativeLayout root, the header and sixteen item
 * rows, most of them in force and reset pairs. Three items are MenuItemView and the other thirteen
 * are plain RelativeLayout rows, so each must be passed with its exact type.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.MenuItemView;

/** The views of activity_debug_flags. */
public class DebugFlagsBinding implements ViewBinding {

    public final RelativeLayout root;
    public final HeaderView header;
    public final MenuItemView itemAppBannersReset;
    public final MenuItemView itemAppBannersShow;
    public final RelativeLayout itemBetterHelpTopBar;
    public final RelativeLayout itemExpirationBannerForce;
    public final RelativeLayout itemExpirationBannerReset;
    public final MenuItemView itemFreeTrial;
    public final RelativeLayout itemGetPremiumForce;
    public final RelativeLayout itemGetPremiumReset;
    public final RelativeLayout itemLongInactivityForce;
    public final RelativeLayout itemLongInactivityReset;
    public final RelativeLayout itemMilestonePromo;
    public final RelativeLayout itemMilestonePromoReset;
    public final RelativeLayout itemReminderIssuesMakeUserNotRiskier;
    public final RelativeLayout itemReminderIssuesMakeUserRiskier;
    public final RelativeLayout itemUpsellBannerForce;
    public final RelativeLayout itemUpsellBannerReset;

    /**
     * The arguments are positional and thirteen of them share the RelativeLayout type. Swapping
     * two of them still compiles but wires the wrong row, so the order must match the field list
     * exactly.
     */
    public DebugFlagsBinding(RelativeLayout root, HeaderView header, MenuItemView itemAppBannersReset, MenuItemView itemAppBannersShow, RelativeLayout itemBetterHelpTopBar, RelativeLayout itemExpirationBannerForce, RelativeLayout itemExpirationBannerReset, MenuItemView itemFreeTrial, RelativeLayout itemGetPremiumForce, RelativeLayout itemGetPremiumReset, RelativeLayout itemLongInactivityForce, RelativeLayout itemLongInactivityReset, RelativeLayout itemMilestonePromo, RelativeLayout itemMilestonePromoReset, RelativeLayout itemReminderIssuesMakeUserNotRiskier, RelativeLayout itemReminderIssuesMakeUserRiskier, RelativeLayout itemUpsellBannerForce, RelativeLayout itemUpsellBannerReset) {
        this.root = root;
        this.header = header;
        this.itemAppBannersReset = itemAppBannersReset;
        this.itemAppBannersShow = itemAppBannersShow;
        this.itemBetterHelpTopBar = itemBetterHelpTopBar;
        this.itemExpirationBannerForce = itemExpirationBannerForce;
        this.itemExpirationBannerReset = itemExpirationBannerReset;
        this.itemFreeTrial = itemFreeTrial;
        this.itemGetPremiumForce = itemGetPremiumForce;
        this.itemGetPremiumReset = itemGetPremiumReset;
        this.itemLongInactivityForce = itemLongInactivityForce;
        this.itemLongInactivityReset = itemLongInactivityReset;
        this.itemMilestonePromo = itemMilestonePromo;
        this.itemMilestonePromoReset = itemMilestonePromoReset;
        this.itemReminderIssuesMakeUserNotRiskier = itemReminderIssuesMakeUserNotRiskier;
        this.itemReminderIssuesMakeUserRiskier = itemReminderIssuesMakeUserRiskier;
        this.itemUpsellBannerForce = itemUpsellBannerForce;
        this.itemUpsellBannerReset = itemUpsellBannerReset;
    }

    @Override
    public View getRoot() {
        // Returns the RelativeLayout passed first to the constructor.
        return root;
    }
}
