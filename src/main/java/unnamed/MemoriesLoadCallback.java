/*
 * Shows a loaded memory list on MemoriesActivity. On the UI thread it switches between the empty
 * placeholder and the scroll view, rebuilds one TextView per memory, then passes the list to
 * trackScreenOpened.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.syravo.activities.MemoriesActivity;

/**
 * Shows the loaded memories on the memories screen: the empty placeholder when there are none,
 * else one row per memory (date, title and note).
 */
public class MemoriesLoadCallback implements ResultCallback {

    private final MemoriesActivity activity;
    private final int kind;

    public MemoriesLoadCallback(MemoriesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(Object result) {
        List<Memory> memories = (List<Memory>) result;
        activity.runOnUiThread(() -> {
            // A load that finishes after the screen has started closing is dropped without
            // touching any views.
            if (activity.isFinishing()) {
                return;
            }
            MemoriesBinding binding = (MemoriesBinding) activity.binding;
            binding.layoutEmpty.setVisibility(memories.isEmpty() ? View.VISIBLE : View.GONE);
            binding.layoutContainer.setVisibility(memories.isEmpty() ? View.GONE : View.VISIBLE);
            // Clearing first stops rows from an earlier load from staying under the new ones.
            binding.container.removeAllViews();
            for (Memory memory : memories) {
                TextView row = new TextView(activity);
                // Every row starts with the formatted date. A JournalMemory then adds its title
                // line only when the title is non-null and non-empty, followed by its note, so an
                // untitled entry gives two lines: date, then note.
                StringBuilder text = new StringBuilder(DateFormatter.formatDate(memory.getDate()));
                if (memory instanceof JournalMemory) {
                    JournalMemory journal = (JournalMemory) memory;
                    if (journal.title != null && !journal.title.isEmpty()) {
                        text.append('\n').append(journal.title);
                    }
                    text.append('\n').append(journal.getNote());
                }
                row.setText(text);
                binding.container.addView(row);
            }
            activity.trackScreenOpened(memories);
        });
    }
}
