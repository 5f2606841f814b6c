/*
 * Builds a debug screen of tappable tiles, each bound to a fixed set of sample TileEntry values
 * that are handed to an AdClickListener together with the tile's label. createBinding looks up
 * every required child view in turn and reports the first one that is missing. processTileQueue
 * and loadTileEntries form an asynchronous loop without blocking: groups are taken from a deque
 * one at a time, and within a group the dates are requested one by one from the tile loader. Each
 * step passes the remaining work to the next callback. onCreate has to build the binding and fetch
 * its services before any tile is wired.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayDeque;
import java.util.ArrayList;

import net.syravo.R;
import net.syravo.views.custom.HeaderView;

import unnamed.AdClickListener;
import unnamed.BackClickListener;
import unnamed.BaseActivity;
import unnamed.ClickHandler2;
import unnamed.CompletionCallback;
import unnamed.PhotoDataModule;
import net.syravo.model.DayEntry;
import unnamed.DebugOnThisDayBinding;
import unnamed.ErrorReporter;
import net.syravo.photos.PhotoManager;
import androidx.viewbinding.ViewBinding;
import unnamed.ServiceLocator;
import unnamed.TileEntry;
import unnamed.TileGroup;
import unnamed.TileLoadCallback;
import unnamed.TileLoader;
import unnamed.TileLoaderImpl;
import unnamed.TileResultCallback;
import unnamed.ViewFinder;

public class DebugOnThisDayActivity extends BaseActivity {
    /**
     * Cast to TileLoaderImpl in loadTileEntries, so whatever ServiceLocator returns for
     * TileLoader.class must be that class or the cast throws ClassCastException.
     */
    public TileLoader tileLoader;
    public PhotoDataModule tagRepository;
    public PhotoDataModule entryRepository;
    public PhotoManager photoProvider;

    public DebugOnThisDayActivity() {
        super(0);
    }

    @Override
    public final String getTag() {
        return "DebugOnThisDayActivity";
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and attachToRoot false, so the view comes back detached; it
        // becomes the root passed to the binding below.
        View view = getLayoutInflater().inflate(R.layout.activity_debug_on_this_day, null, false);
        // Holds the id of the view being looked up; it is set just before each lookup, so when a
        // lookup returns null it already names that view. For example, if item_b3 is absent,
        // missingId was set to R.id.item_b3 one line earlier and the report names it.
        int missingId = R.id.header;
        // Every view is required; the first one not found is reported.
        lookup:
        {
            // Each null check leaves the labeled block with break, skipping the return and falling
            // through to the report below; the method returns from inside the block only when all
            // twenty-four child views are found.
            HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, R.id.header);
            if (header == null) break lookup;
            missingId = R.id.item_a1;
            RelativeLayout itemA1 = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.item_a1);
            if (itemA1 == null) break lookup;
            missingId = R.id.item_a1_long;
            RelativeLayout itemA1Long = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.item_a1_long);
            if (itemA1Long == null) break lookup;
            missingId = R.id.item_a1_rich;
            RelativeLayout itemA1Rich = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.item_a1_rich);
            if (itemA1Rich == null) break lookup;
            missingId = R.id.item_a1_title;
            RelativeLayout itemA1Title = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.item_a1_title);
            if (itemA1Title == null) break lookup;
            missingId = R.id.item_a2;
            RelativeLayout itemA2 = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.item_a2);
            if (itemA2 == null) break lookup;
            missingId = R.id.item_a3;
            RelativeLayout itemA3 = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.item_a3);
            if (itemA3 == null) break lookup;
            missingId = R.id.item_a4;
            RelativeLayout itemA4 = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.item_a4);
            if (itemA4 == null) break lookup;
            missingId = R.id.item_b1;
            RelativeLayout itemB1 = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.item_b1);
            if (itemB1 == null) break lookup;
            missingId = R.id.item_b2;
            RelativeLayout itemB2 = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.item_b2);
            if (itemB2 == null) break lookup;
            missingId = R.id.item_b3;
            RelativeLayout itemB3 = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.item_b3);
            if (itemB3 == null) break lookup;
            missingId = R.id.item_b4;
            RelativeLayout itemB4 = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.item_b4);
            if (itemB4 == null) break lookup;
            missingId = R.id.item_b5;
            RelativeLayout itemB5 = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.item_b5);
            if (itemB5 == null) break lookup;
            missingId = R.id.item_c1;
            RelativeLayout itemC1 = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.item_c1);
            if (itemC1 == null) break lookup;
            missingId = R.id.item_c2;
            RelativeLayout itemC2 = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.item_c2);
            if (itemC2 == null) break lookup;
            missingId = R.id.item_d1;
            RelativeLayout itemD1 = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.item_d1);
            if (itemD1 == null) break lookup;
            missingId = R.id.item_detail_rich;
            RelativeLayout itemDetailRich = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.item_detail_rich);
            if (itemDetailRich == null) break lookup;
            missingId = R.id.item_e1;
            RelativeLayout itemE1 = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.item_e1);
            if (itemE1 == null) break lookup;
            missingId = R.id.item_f1;
            RelativeLayout itemF1 = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.item_f1);
            if (itemF1 == null) break lookup;
            missingId = R.id.item_f2;
            RelativeLayout itemF2 = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.item_f2);
            if (itemF2 == null) break lookup;
            missingId = R.id.item_g1;
            RelativeLayout itemG1 = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.item_g1);
            if (itemG1 == null) break lookup;
            missingId = R.id.item_g2;
            RelativeLayout itemG2 = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.item_g2);
            if (itemG2 == null) break lookup;
            missingId = R.id.item_g3;
            RelativeLayout itemG3 = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.item_g3);
            if (itemG3 == null) break lookup;
            missingId = R.id.item_g4;
            RelativeLayout itemG4 = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.item_g4);
            if (itemG4 == null) break lookup;
            // The root must be a RelativeLayout or this cast throws. The arguments are positional
            // and all the items share the RelativeLayout type, so swapping two of them would still
            // compile and would bind a view to the wrong field.
            return new DebugOnThisDayBinding((RelativeLayout) view, header, itemA1, itemA1Long,
                    itemA1Rich, itemA1Title, itemA2, itemA3,
                    itemA4, itemB1, itemB2, itemB3,
                    itemB4, itemB5, itemC1, itemC2,
                    itemD1, itemDetailRich, itemE1, itemF1,
                    itemF2, itemG1, itemG2, itemG3,
                    itemG4);
        }
        // getResourceName turns the id into its package:type/entry name for the message, and the
        // method then returns null instead of a binding.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is read on the following lines, so it has to be created before anything else in
        // onCreate touches it.
        initBinding();

        // Services come from ServiceLocator by class key, each cast to the type it was requested
        // as, and are stored in public fields.
        entryRepository = (PhotoDataModule) ServiceLocator.get(PhotoDataModule.class);
        tagRepository = (PhotoDataModule) ServiceLocator.get(PhotoDataModule.class);
        photoProvider = (PhotoManager) ServiceLocator.get(PhotoManager.class);
        tileLoader = (TileLoader) ServiceLocator.get(TileLoader.class);

        ((DebugOnThisDayBinding) binding).header.setBackClickListener(new BackClickListener(this));

        // Each A tile carries a single entry; the variants differ in the second TileEntry.of
        // argument and in the note text, which is short, long enough to wrap, or null.
        setupTile(((DebugOnThisDayBinding) binding).itemA1, "A1", TileEntry.of(1, 0, "A short debug note for On This Day."));
        setupTile(((DebugOnThisDayBinding) binding).itemA1Long, "A1b", TileEntry.of(1, 0, "A longer debug note so the text tile and the gradient note card have enough content to wrap across several lines and show truncation behaviour on the smaller collage tiles."));
        setupTile(((DebugOnThisDayBinding) binding).itemA1Title, "A1c", TileEntry.of(1, 1, "A short debug note for On This Day."));
        setupTile(((DebugOnThisDayBinding) binding).itemA1Rich, "A1d", TileEntry.of(1, 3, "A short debug note for On This Day."));
        setupTile(((DebugOnThisDayBinding) binding).itemA2, "A2", TileEntry.of(1, 2, null));
        setupTile(((DebugOnThisDayBinding) binding).itemA3, "A3", TileEntry.of(1, 3, null));
        setupTile(((DebugOnThisDayBinding) binding).itemA4, "A4", TileEntry.of(1, 4, null));

        // B tiles carry two entries, C tiles three, D1 four and E1 five, mixing entries that have
        // a note with entries whose text is null.
        setupTile(((DebugOnThisDayBinding) binding).itemB1, "B1", TileEntry.of(1, 1, null), TileEntry.of(2, 1, null));
        setupTile(((DebugOnThisDayBinding) binding).itemB2, "B2", TileEntry.of(1, 1, null), TileEntry.of(2, 0, "A short debug note for On This Day."));
        setupTile(((DebugOnThisDayBinding) binding).itemB3, "B3", TileEntry.of(1, 2, null), TileEntry.of(2, 1, null));
        setupTile(((DebugOnThisDayBinding) binding).itemB4, "B4", TileEntry.of(1, 3, null), TileEntry.of(2, 1, null));
        setupTile(((DebugOnThisDayBinding) binding).itemB5, "B5", TileEntry.of(1, 4, null), TileEntry.of(2, 1, null));

        setupTile(((DebugOnThisDayBinding) binding).itemC1, "C1", TileEntry.of(1, 1, null), TileEntry.of(2, 1, null), TileEntry.of(3, 1, null));
        setupTile(((DebugOnThisDayBinding) binding).itemC2, "C2", TileEntry.of(1, 1, null), TileEntry.of(2, 1, null), TileEntry.of(3, 0, "A short debug note for On This Day."));

        setupTile(((DebugOnThisDayBinding) binding).itemD1, "D1", TileEntry.of(1, 1, null), TileEntry.of(2, 0, "A short debug note for On This Day."), TileEntry.of(3, 1, null), TileEntry.of(4, 0, "A short debug note for On This Day."));

        setupTile(((DebugOnThisDayBinding) binding).itemE1, "E1", TileEntry.of(1, 1, null), TileEntry.of(2, 0, "A short debug note for On This Day."), TileEntry.of(3, 1, null), TileEntry.of(4, 0, "A short debug note for On This Day."), TileEntry.of(5, 1, null));

        // G tiles use the four-argument constructor, which adds a title; G3 pairs the long note
        // with a long title, and G4 has a title but null note text.
        setupTile(((DebugOnThisDayBinding) binding).itemG1, "G1", new TileEntry(1, 0, "A short debug note for On This Day.", "Note title"));
        setupTile(((DebugOnThisDayBinding) binding).itemG2, "G2", new TileEntry(1, 0, "A longer debug note so the text tile and the gradient note card have enough content to wrap across several lines and show truncation behaviour on the smaller collage tiles.", "Note title"));
        setupTile(((DebugOnThisDayBinding) binding).itemG3, "G3", new TileEntry(1, 0, "A longer debug note so the text tile and the gradient note card have enough content to wrap across several lines and show truncation behaviour on the smaller collage tiles.", "A note title long enough to run past a single line of the compact card"));
        setupTile(((DebugOnThisDayBinding) binding).itemG4, "G4", new TileEntry(1, 0, null, "Note title"));

        setupTile(((DebugOnThisDayBinding) binding).itemF1, "F1", TileEntry.of(1, 1, null), TileEntry.of(4, 0, "A short debug note for On This Day."));

        // This tile gets six entries with first arguments 1, 2, 3, 4, 5 and 7. itemF2, wired after
        // this call, receives a ClickHandler2 instead of setupTile, so no entries are attached to
        // it.
        setupTile(((DebugOnThisDayBinding) binding).itemDetailRich, "Detail-rich",
                TileEntry.of(1, 3, "A longer debug note so the text tile and the gradient note card have enough content to wrap across several lines and show truncation behaviour on the smaller collage tiles."),
                TileEntry.of(2, 1, "A short debug note for On This Day."),
                TileEntry.of(3, 0, "A longer debug note so the text tile and the gradient note card have enough content to wrap across several lines and show truncation behaviour on the smaller collage tiles."),
                TileEntry.of(4, 0, null),
                TileEntry.of(5, 1, null),
                TileEntry.of(7, 0, "A short debug note for On This Day.")
        );

        ((DebugOnThisDayBinding) binding).itemF2.setOnClickListener(new ClickHandler2(23, this));
    }

    /**
     * Nothing is loaded here: the varargs array and the label are handed to the click listener, so
     * the tile only acts when tapped. Calling it with no entries passes an empty array.
     */
    public final void setupTile(View tileRoot, String tileLabel, TileEntry... entries) {
        tileRoot.setOnClickListener(new AdClickListener(this, entries, tileLabel, 1));
    }

    /**
     * An empty queue fires completion at once. Otherwise the head group is removed and loaded, and
     * the shrunken queue and completion travel inside TileResultCallback. For a queue of three
     * groups, the first call leaves two in the queue given to that callback. A null queue, or a
     * null completion on an empty queue, throws NullPointerException.
     */
    public final void processTileQueue(ArrayDeque<TileGroup> queue,
                                       CompletionCallback completion) {
        if (queue.isEmpty()) {
            completion.onComplete();
            return;
        }

        // Cannot be null here because emptiness was checked above; poll removes the group, so this
        // queue never yields it twice.
        TileGroup next = queue.poll();
        // datesAgo is copied into a new deque because loadTileEntries consumes it with poll, which
        // leaves the group's own collection intact. ArrayDeque rejects null elements, so a null
        // date makes this copy throw. Each group starts with its own empty results list.
        loadTileEntries(
                next.dayEntry,
                new ArrayDeque<>(next.datesAgo),
                new ArrayList<>(),
                new TileResultCallback(this, next, queue, completion, 0)
        );
    }

    /**
     * Loads one date per call. An empty deque hands the results to the callback, and for a group
     * with no dates that is the empty list. Otherwise the head date is removed and given to the
     * tile loader, with the same deque and results list packed into TileLoadCallback. With dates
     * [1, 7], the first call requests 1 and leaves [7] in the deque held by that callback.
     */
    public final void loadTileEntries(DayEntry anchorEntry,
                                      ArrayDeque<Integer> datesAgo,
                                      ArrayList results,
                                      TileResultCallback callback) {
        if (datesAgo.isEmpty()) {
            callback.onResult(results);
            return;
        }

        ((TileLoaderImpl) tileLoader).load(
                datesAgo.poll(),
                new TileLoadCallback(this, results, anchorEntry, datesAgo, callback, 0)
        );
    }

}
