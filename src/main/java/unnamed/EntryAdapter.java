package unnamed;

import android.content.Context;

import net.syravo.adapters.EntryListAdapter;

/**
 * The entries list adapter for screens that show sample cards: the first listener gives the
 * photo files and takes the card actions, the second the search flags.
 */
public class EntryAdapter extends EntryListAdapter {

    public final boolean readOnly;

    public EntryAdapter(Context context, boolean compactDates, boolean readOnly, EntryCardsListener entryListener,
                        EntryCardsListener filterListener) {
        super(context, compactDates, entryListener, entryListener, filterListener);
        this.readOnly = readOnly;
    }
}
