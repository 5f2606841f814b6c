/*
 * Binds items, a list of (NotificationChannelType, Boolean) pairs set from outside, to inflated
 * channel rows that show the channel name and an on/off label. inflater and owner must be set
 * before rows are created or tapped. items starts empty, so the list shows nothing until it is
 * replaced and the adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import net.syravo.R;
import net.syravo.notification.NotificationChannelType;

/**
 * Rows of the notification overview: each channel with its on/off state; a tap opens the
 * channel's system settings.
 */
public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int type;
    public LayoutInflater inflater;
    public Context owner;
    public List<?> items = Collections.emptyList();

    public ItemAdapter(int type) {
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_notification_channel, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        @SuppressWarnings("unchecked")
        Pair<NotificationChannelType, Boolean> item = (Pair<NotificationChannelType, Boolean>) items.get(position);
        // The state label uses Boolean.TRUE.equals, so a null second value shows as off rather
        // than throwing.
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.text_name)).setText(item.first.getNameRes());
        ((TextView) view.findViewById(R.id.text_state)).setText(Boolean.TRUE.equals(item.second)
                ? R.string.notification_channel_on : R.string.notification_channel_off);
        view.setOnClickListener(v -> {
            // Per-channel notification settings exist only from Android O, so on older versions
            // the tap does nothing. The intent carries the app package and the channel id so that
            // the system screen opens on this channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, owner.getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, item.first.getChannelId());
                owner.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
