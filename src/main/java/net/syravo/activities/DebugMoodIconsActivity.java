/*
 * Debug screen that lists the icons of one MoodPack in a two-column grid, with a label naming the
 * pack. onCreate wires the header, a click listener on the pack label and an adapter whose item
 * list is filled later. On each resume, loadMoodIcons rebuilds the adapter's items from the
 * current moodIconPack and refreshes the label. The selected pack survives recreation through the
 * "PARAM_1" key, written in onSaveInstanceState and read in restoreState.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

import net.syravo.model.packs.MoodPack;
import net.syravo.emoji.MoodIcon;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.RecyclerScreenView;

import unnamed.MoodIconAdapter;
import androidx.viewbinding.ViewBinding;
import unnamed.ClickListenerFactory;
import unnamed.DebugMoodIconsBinding;
import unnamed.BaseActivity;
import unnamed.ErrorReporter;
import unnamed.MoodIconItem;
import unnamed.ViewFinder;
import unnamed.BackClickListener;

public class DebugMoodIconsActivity extends BaseActivity {

    /**
     * Starts as DEFAULT; replaced from saved state by restoreState, and read again on every call
     * to loadMoodIcons.
     */
    public MoodPack moodIconPack = MoodPack.DEFAULT;
    /**
     * Set in onCreate; loadMoodIcons depends on it, and Android calls onResume only after
     * onCreate.
     */
    public MoodIconAdapter adapter;

    public DebugMoodIconsActivity() {
        super(0);
    }

    @Override
    public final String getScreenName() {
        return "DebugMoodIconsActivity";
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(net.syravo.R.layout.activity_debug_mood_icons, null, false);
        int id = net.syravo.R.id.header;
        HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, net.syravo.R.id.header);
        if (header != null) {
            id = net.syravo.R.id.recycler_view;
            RecyclerScreenView recyclerView = (RecyclerScreenView) ViewFinder.findChildViewById(view,
                    net.syravo.R.id.recycler_view);
            if (recyclerView != null) {
                id = net.syravo.R.id.text_pack;
                TextView textPack = (TextView) ViewFinder.findChildViewById(view, net.syravo.R.id.text_pack);
                if (textPack != null) {
                    return new DebugMoodIconsBinding((RelativeLayout) view, header, recyclerView, textPack);
                }
            }
        }
        ErrorReporter.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void restoreState(Bundle state) {
        // Reads the same "PARAM_1" key that onSaveInstanceState writes; the two keys must stay
        // identical for the pack to be restored.
        moodIconPack = (MoodPack) state.getSerializable("PARAM_1");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();

        ((DebugMoodIconsBinding)binding).header.setBackClickListener(new BackClickListener(3, this));
        ((DebugMoodIconsBinding)binding).textPack.setOnClickListener(new ClickListenerFactory(10, this));
        // Created with an inflater from this activity; its item list is left for loadMoodIcons to
        // fill on resume.
        MoodIconAdapter moodIconAdapter = new MoodIconAdapter(1);
        moodIconAdapter.inflater = LayoutInflater.from(this);
        adapter = moodIconAdapter;
        ((DebugMoodIconsBinding)binding).recyclerView.setAdapter(moodIconAdapter);
        ((DebugMoodIconsBinding)binding).recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Reloading on every resume means a pack change made while the screen was away shows up
        // when it returns.
        loadMoodIcons();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the pack enum as a Serializable so restoreState can cast it back to MoodPack.
        outState.putSerializable("PARAM_1", moodIconPack);
    }

    public final void loadMoodIcons() {
        // A fresh list every call, holding one MoodIconItem per icon in the order getIcons returns
        // them.
        ArrayList list = new ArrayList<>();
        for (MoodIcon icon : moodIconPack.getIcons()) {
            MoodIconItem item = new MoodIconItem();
            item.moodIcon = icon;
            list.add(item);
        }
        // The adapter's list is replaced, not changed in place, and notifyDataSetChanged then
        // redraws every cell.
        adapter.items = list;
        // The label uses the enum constant name as declared, so the default pack shows "Pack:
        // DEFAULT".
        adapter.notifyDataSetChanged();

        ((DebugMoodIconsBinding)binding).textPack.setText(
                new StringBuilder().append("Pack: ").append(moodIconPack.name()).toString());
    }
}
