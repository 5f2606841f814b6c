package unnamed;

import android.view.View;

import java.util.List;

import net.syravo.activities.NotificationOverviewActivity;

/**
 * Shows the notification items on the overview screen, or the empty placeholder with the button
 * to the system settings when there are none.
 */
public class NotificationListCallback implements ResultCallback {

    private final NotificationOverviewActivity activity;
    private final int index;

    public NotificationListCallback(NotificationOverviewActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onResult(Object result) {
        List<?> items = (List<?>) result;
        activity.adapter.items = items;
        activity.adapter.notifyDataSetChanged();
        NotificationOverviewBinding binding = (NotificationOverviewBinding) activity.binding;
        boolean empty = items.isEmpty();
        binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.layoutEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.buttonPrimary.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
