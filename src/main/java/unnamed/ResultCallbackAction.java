package unnamed;

/**
 * ResultCallback that the screens create with an index and the objects the callback works with.
 */
public class ResultCallbackAction implements ResultCallback {
    public final Object[] args;

    public ResultCallbackAction(Object... args) {
        this.args = args;
    }

    @Override
    public void onResult(Object result) {
        // Broadcast ends (index, context, subject, pending result, flag): 1 engagement,
        // 7 memories and 9 monthly report notifications.
        if (args.length == 5 && args[3] instanceof android.content.BroadcastReceiver.PendingResult && args[0] instanceof Integer) {
            int index = (Integer) args[0];
            int kind = index == 1 ? ResultDispatcher.ENGAGE : index == 7 ? ResultDispatcher.MEMORIES : ResultDispatcher.MONTHLY_REPORT;
            ResultDispatcher.dispatch((android.content.Context) args[1], (android.content.BroadcastReceiver.PendingResult) args[3], kind, args[2], result);
        }
        // 8: the free-trial wizard's button text and prices.
        if (args.length == 2 && Integer.valueOf(8).equals(args[0]) && args[1] instanceof net.syravo.activities.StartFreeTrialWizardActivity) {
            ButtonInfo.show((net.syravo.activities.StartFreeTrialWizardActivity) args[1], (ButtonInfo) result);
        }
    }
}
