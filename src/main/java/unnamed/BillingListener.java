package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingResult;

import net.syravo.R;
import net.syravo.activities.StartFreeTrialWizardActivity;
import net.syravo.n.billing.BillingManager2;

/**
 * The outcome of a purchase a screen started through BillingManagerImpl; keyed by the index its
 * screen gives (20: the free-trial wizard).
 */
public final class BillingListener implements BillingManager2.PurchaseFlowListener {
    public final int index;
    public final Object target;

    public BillingListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void onPurchaseSuccess() {
        if (index == 20) {
            StartFreeTrialWizardActivity activity = (StartFreeTrialWizardActivity) target;
            activity.hasBeenSubscribed = true;
            activity.loadingAnimator.hide();
            activity.finishWithResult();
        }
    }

    @Override
    public void onPurchaseError(BillingResult result) {
        if (index == 20) {
            reopenWizard().show();
        }
    }

    @Override
    public void onPurchaseCanceled() {
        if (index == 20) {
            reopenWizard();
        }
    }

    /** The wizard takes its controls back for another try; the toast is for errors only. */
    private Toast reopenWizard() {
        StartFreeTrialWizardActivity activity = (StartFreeTrialWizardActivity) target;
        activity.isClosing = false;
        activity.loadingAnimator.hide();
        ((StartFreeTrialWizardBinding) activity.binding).controlsLayout.setVisibility(View.VISIBLE);
        return Toast.makeText(activity, R.string.unknown_issues_try_again_later, Toast.LENGTH_LONG);
    }
}
