/*
 * Click listener whose action depends on arg0. Only code 19 with a holiday offer screen in arg1
 * does anything; any other pair makes the click a no-op.
 */
package unnamed;

public class FloatingCallback implements android.view.View.OnClickListener {
    public Object arg0;
    public Object arg1;

    public FloatingCallback(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    /** 19: the holiday offer's buy button buys the plan picked on the screen. */
    @Override
    public void onClick(android.view.View view) {
        // equals is false for a null or non-Integer arg0, so no cast is needed.
        if (Integer.valueOf(19).equals(arg0) && arg1 instanceof net.syravo.activities.PurchaseHolidayOfferActivity) {
            net.syravo.activities.PurchaseHolidayOfferActivity screen = (net.syravo.activities.PurchaseHolidayOfferActivity) arg1;
            BasePurchaseActivity.launchPurchase(screen, screen.planSelector.selected);
        }
    }

}
