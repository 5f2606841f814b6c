package unnamed;

import android.content.Context;

import net.syravo.util.PremiumScreenLauncher;

/**
 * Opens the premium screen from a locked card. Kind 4: from the monthly report.
 */
public final class PremiumAction {

    private final int kind;
    private final Context context;

    public PremiumAction(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    public void open(String cardName) {
        if (kind == 4) {
            PremiumScreenLauncher.openSubscriptionScreen(context, "monthly_report_" + cardName);
        }
    }
}
