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
        // New-milestone screen: 11 the header colour, 12 whether the milestone can be created, 3 the
        // saved milestones, of which a free user may keep FREE_MILESTONES_LIMIT.
        if (args.length == 2 && args[1] instanceof ActivityCallback && (Integer.valueOf(11).equals(args[0]) || Integer.valueOf(12).equals(args[0]))) {
            ((ActivityCallback) args[1]).onResult(result instanceof Boolean ? (Boolean.TRUE.equals(result) ? 1 : 0) : (Integer) result);
        }
        if (args.length == 2 && Integer.valueOf(3).equals(args[0]) && args[1] instanceof ResultCallbackAction && result instanceof java.util.List) {
            ((ResultCallback) args[1]).onResult(((java.util.List<?>) result).size() < MilestonesManagerImpl.FREE_MILESTONES_LIMIT);
        }
        // (milestone settings screen, 0): the loaded milestone is shown.
        if (args.length == 2 && args[0] instanceof net.syravo.activities.MilestoneSettingsActivity && Integer.valueOf(0).equals(args[1])) {
            ((net.syravo.activities.MilestoneSettingsActivity) args[0]).showMilestone((net.syravo.data.milestones.Milestone) result);
        }
        // 8: the free-trial wizard's button text and prices.
        if (args.length == 2 && Integer.valueOf(8).equals(args[0]) && args[1] instanceof net.syravo.activities.StartFreeTrialWizardActivity) {
            ButtonInfo.show((net.syravo.activities.StartFreeTrialWizardActivity) args[1], (ButtonInfo) result);
        }
    }
}
