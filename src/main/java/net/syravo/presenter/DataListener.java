/*
 * Declares a view listener that refreshes, receives loaded advanced-stats requests, and registers
 * or unregisters backup callbacks, on top of the billing UI and base view contracts.
 */
package net.syravo.presenter;

import java.util.List;

import net.syravo.callback.BackupCallback;
import net.syravo.g.advancedstats.AdvancedStatsDataRequest;
import net.syravo.n.billing.AchievementManager;

public interface DataListener extends AchievementManager.BillingUiListener, BaseView {

    void onRefresh();

    void addListener(BackupCallback callback);

    void onItemsLoaded(List<AdvancedStatsDataRequest> items);

    void removeListener(BackupCallback callback);
}
