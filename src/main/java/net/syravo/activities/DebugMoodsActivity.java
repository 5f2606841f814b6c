/*
 * Debug screen for mood settings, showing the selected mood icon pack and the number of stored
 * mood mappings. createBinding checks the header, three clickable rows and two text views, and
 * reports the first one that is missing. onCreate looks up the presenter fields from the
 * ServiceLocator and gives each row a SectionClickListener with its own code: 0 for the free pack
 * row, 1 for the reset row, 2 for the icons row. The info texts are written again on every resume.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.syravo.views.custom.HeaderView;

import unnamed.Patterns;
import androidx.viewbinding.ViewBinding;
import unnamed.ServiceLocator;
import unnamed.BaseActivity;
import unnamed.DebugMoodsBinding;
import unnamed.ErrorReporter;
import net.syravo.presenter.EntryPresenterImpl;
import unnamed.SectionClickListener;
import unnamed.PrefKeys;
import net.syravo.presenter.EntryPresenterView;
import unnamed.ViewFinder;
import unnamed.BackClickListener;

public class DebugMoodsActivity extends BaseActivity {

    /**
     * Looked up from the ServiceLocator in onCreate; updateInfoTexts reads the selected pack from
     * it.
     */
    public EntryPresenterView moodIconPackManager;
    /**
     * Filled by the same ServiceLocator lookup, with the same class key, as moodIconPackManager.
     */
    public EntryPresenterView moodMappingsManager;

    public DebugMoodsActivity() {
        super(0);
    }

    @Override
    public final String getScreenName() {
        return "DebugMoodsActivity";
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(net.syravo.R.layout.activity_debug_moods, null, false);
        int id = net.syravo.R.id.header;
        HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, net.syravo.R.id.header);
        if (header != null) {
            id = net.syravo.R.id.item_free_pack;
            LinearLayout itemFreePack = (LinearLayout) ViewFinder.findChildViewById(view, net.syravo.R.id.item_free_pack);
            if (itemFreePack != null) {
                id = net.syravo.R.id.item_icons;
                LinearLayout itemIcons = (LinearLayout) ViewFinder.findChildViewById(view, net.syravo.R.id.item_icons);
                if (itemIcons != null) {
                    id = net.syravo.R.id.item_reset_mood_icon_prefs;
                    LinearLayout itemResetMoodIconPrefs = (LinearLayout) ViewFinder.findChildViewById(view,
                            net.syravo.R.id.item_reset_mood_icon_prefs);
                    if (itemResetMoodIconPrefs != null) {
                        RelativeLayout root = (RelativeLayout) view;
                        id = net.syravo.R.id.text_free_pack;
                        TextView textFreePack = (TextView) ViewFinder.findChildViewById(view,
                                net.syravo.R.id.text_free_pack);
                        if (textFreePack != null) {
                            id = net.syravo.R.id.text_mood_icon_preferences;
                            TextView textMoodIconPreferences = (TextView) ViewFinder.findChildViewById(view,
                                    net.syravo.R.id.text_mood_icon_preferences);
                            if (textMoodIconPreferences != null) {
                                return new DebugMoodsBinding(root, header, itemFreePack, itemIcons,
                                        itemResetMoodIconPrefs, textFreePack, textMoodIconPreferences);
                            }
                        }
                    }
                }
            }
        }
        ErrorReporter.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();

        // Both fields must be set here, before onResume calls updateInfoTexts.
        moodIconPackManager = (EntryPresenterView) ServiceLocator.get(EntryPresenterView.class);
        moodMappingsManager = (EntryPresenterView) ServiceLocator.get(EntryPresenterView.class);

        ((DebugMoodsBinding)binding).header.setBackClickListener(new BackClickListener(4, this));
        ((DebugMoodsBinding)binding).itemFreePack.setOnClickListener(new SectionClickListener(this, 0));
        ((DebugMoodsBinding)binding).itemResetMoodIconPrefs.setOnClickListener(new SectionClickListener(this, 1));
        ((DebugMoodsBinding)binding).itemIcons.setOnClickListener(new SectionClickListener(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Refreshing on each resume keeps both texts current after the user returns from whatever
        // the section rows opened.
        updateInfoTexts();
    }

    /**
     * The selected pack's enum name is lowercased before formatting, so a name DEFAULT becomes
     * "default". The count gets a fixed suffix, e.g. "2 mappings". The located EntryPresenterView
     * must be an EntryPresenterImpl, or the cast throws.
     */
    public final void updateInfoTexts() {
        ((DebugMoodsBinding)binding).textFreePack.setText(
                Patterns.format(((EntryPresenterImpl) moodIconPackManager).getMoodIconPack().name().toLowerCase()));
        ((DebugMoodsBinding)binding).textMoodIconPreferences.setText(
                PrefKeys.getMoodMappings().size() + " mappings");
    }
}
