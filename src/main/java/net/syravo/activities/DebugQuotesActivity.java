/*
 * Shows a debug list with one row per Quote constant, pairing its name with its text resolved from
 * resources. onCreate wires the header and the reset row, then attaches an adapter that holds an
 * empty list. onResume rebuilds the whole list and refreshes the adapter, which relies on the
 * adapter created in onCreate; the activity lifecycle runs onCreate before onResume.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;

import net.syravo.R;
import net.syravo.data.quotes.Quote;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.RecyclerScreenView;

import unnamed.BaseActivity;
import unnamed.ClickListenerFactory;
import unnamed.DebugQuotesBinding;
import unnamed.ErrorReporter;
import unnamed.IdClickListener;
import unnamed.MemoryPagerAdapter;
import unnamed.QuoteItem;
import unnamed.QuoteRepository;
import androidx.viewbinding.ViewBinding;
import unnamed.ServiceLocator;
import unnamed.ViewFinder;

public class DebugQuotesActivity extends BaseActivity {
    public QuoteRepository quoteRepository;
    public MemoryPagerAdapter quoteAdapter;

    public DebugQuotesActivity() {
        super(0);
    }

    @Override
    public final String getTag() {
        return "DebugQuotesActivity";
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_debug_quotes, null, false);
        // Tracks the id being searched, so the report after the nested checks names the first view
        // that was null, for example R.id.recycler_view when only the list is absent.
        int missingId = R.id.header;
        HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, R.id.header);
        if (header != null) {
            missingId = R.id.item_reset;
            LinearLayout itemReset = (LinearLayout) ViewFinder.findChildViewById(view, R.id.item_reset);
            if (itemReset != null) {
                missingId = R.id.recycler_view;
                RecyclerScreenView recyclerView = (RecyclerScreenView) ViewFinder.findChildViewById(view, R.id.recycler_view);
                if (recyclerView != null) {
                    // The root view must be a LinearLayout or this cast throws.
                    return new DebugQuotesBinding((LinearLayout) view, header, itemReset, recyclerView);
                }
            }
        }
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();

        quoteRepository = (QuoteRepository) ServiceLocator.get(QuoteRepository.class);

        ((DebugQuotesBinding) binding).header.setBackClickListener(new IdClickListener(8, this));
        ((DebugQuotesBinding) binding).itemReset.setOnClickListener(new ClickListenerFactory(12, this));

        // The adapter starts with an immutable empty list, so the RecyclerView has an adapter from
        // its first layout; the real items arrive in onResume.
        MemoryPagerAdapter adapter = new MemoryPagerAdapter(0);
        adapter.inflater = LayoutInflater.from(this);
        adapter.items = Collections.EMPTY_LIST;
        quoteAdapter = adapter;
        ((DebugQuotesBinding) binding).recyclerView.setAdapter(adapter);
        ((DebugQuotesBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A fresh list is built on every resume rather than updated in place, and getString
        // resolves each text against the current configuration.
        ArrayList<QuoteItem> arrayList = new ArrayList<>();
        for (Quote quote : Quote.values()) {
            String availableText = quote.info.name;
            String systemText = getString(quote.textResId);
            QuoteItem quoteItem = new QuoteItem();
            quoteItem.name = availableText;
            quoteItem.text = systemText;
            arrayList.add(quoteItem);
        }
        // items is replaced before refresh is called, so the refresh sees the new list.
        MemoryPagerAdapter pagerAdapter = quoteAdapter;
        pagerAdapter.items = arrayList;
        pagerAdapter.refresh();
    }
}
