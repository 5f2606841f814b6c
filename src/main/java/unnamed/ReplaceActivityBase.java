/*
 * Lists the items the subclass loads as plain text rows, leaving out the one being replaced.
 * onCreate shows a ListView and calls loadItems with this screen as the callback. onItemsLoaded
 * fills the rows and shows a warning toast when the replaced item is known and canReplace allows
 * it. A tapped row runs replace with deleteOld true; on its result the screen shows the done
 * message, sets RESULT_OK and finishes.
 */
package unnamed;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that replaces one item (mood or activity) by another in all entries. The item to
 * replace comes under "REPLACED_ITEM" (index into the loaded items under "REPLACED_INDEX" when it
 * is no Parcelable); the subclass loads the items, gives the texts and runs the replace.
 */
public abstract class ReplaceActivityBase extends BaseActivity implements ReplaceCallback {

    public CacheableItem replacedItem;
    /**
     * -1 stands for no index, and it stays -1 when the bundle has no REPLACED_INDEX.
     */
    public int replacedIndex = -1;
    public List items = new ArrayList<>();
    public ListView listView;

    public ReplaceActivityBase(int mode) {
        super(mode);
    }

    public abstract void loadItems(ReplaceCallback callback);

    public abstract String getClickEventName();

    public abstract String getReplaceWarning();

    public abstract String getDoneMessage();

    public abstract boolean canReplace();

    public abstract void replace(CacheableItem from, CacheableItem to, boolean deleteOld, ResultCallback callback);

    @Override
    public void restoreState(Bundle state) {
        Object item = state.get("REPLACED_ITEM");
        if (item instanceof CacheableItem) {
            replacedItem = (CacheableItem) item;
        }
        replacedIndex = state.getInt("REPLACED_INDEX", -1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getTitleText());
        listView = new ListView(this);
        setContentView(listView);
        // position indexes items, which keeps the same order as the adapter's names.
        listView.setOnItemClickListener((parent, view, position, id) -> onItemPicked(items.get(position)));
        loadItems(this);
    }

    @Override
    public void onItemsLoaded(List loaded) {
        items = new ArrayList<>(loaded);
        // The index is used only when the bundle held no item and the index fits the list: index 3
        // with 2 loaded items leaves replacedItem null.
        if (replacedItem == null && replacedIndex >= 0 && replacedIndex < items.size()) {
            replacedItem = (CacheableItem) items.get(replacedIndex);
        }
        // Removed so the replaced item is not offered as its own replacement.
        items.remove(replacedItem);
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            names.add(item instanceof ActivityLink ? ((ActivityLink) item).name
                    : item instanceof net.syravo.emoji.Mood ? ((net.syravo.emoji.Mood) item).getLabel(this) : String.valueOf(item));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        if (replacedItem != null && canReplace()) {
            Toast.makeText(this, getReplaceWarning(), Toast.LENGTH_LONG).show();
        }
    }

    public void onItemPicked(Object picked) {
        if (replacedItem == null || !canReplace()) {
            return;
        }
        EventLogger.logEvent(this, getClickEventName());
        // The result may arrive off the main thread, so the toast, the result and finish go
        // through runOnUiThread.
        replace(replacedItem, (CacheableItem) picked, true, result -> runOnUiThread(() -> {
            Toast.makeText(this, getDoneMessage(), Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
        }));
    }
}
