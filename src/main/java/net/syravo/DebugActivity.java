package net.syravo;

import android.os.Bundle;
import android.widget.Toast;

import net.syravo.data.Product;
import net.syravo.dialogs.RatingDialog;
import net.syravo.managers.DataManager;
import net.syravo.managers.EntriesAndTagsManager;

/**
 * Debug screen. Its buttons show the rating dialog, generate sample day entries, and reset the
 * ad-free state.
 */
public class DebugActivity extends BaseDebugActivity {

    @Override
    protected String getAdFreeProductId() {
        return Product.AD_FREE.getId();
    }

    @Override
    protected String getProductId() {
        return Product.getDefaultProductId();
    }

    @Override
    protected PreferenceKey getPreferenceKey() {
        return Preferences.AD_FREE_STATE;
    }

    /**
     * Initialize header part of the activity.
     */
    private void setupHeaderListener() {
        findViewById(R.id.header_title).setOnClickListener(new DebugHeaderClickListener(this));
    }

    private void setupDebugButtons() {
        findViewById(R.id.debug_show_rating_dialog).setOnClickListener(new ShowRatingDialogClickListener(this));
        findViewById(R.id.debug_generate_random_day_entries).setOnClickListener(new GenerateEntriesClickListener(this));
        findViewById(R.id.debug_show_ads_consume_purchase).setOnClickListener(new ShowAdsClickListener(this));
        findViewById(R.id.debug_make_app_pro).setOnClickListener(new MakeAppProClickListener(this));
    }

    final void showRatingDialog() {
        new RatingDialog().show(this);
    }

    final void generateRandomDayEntries() {
        // Sample notes handed to GenerateEntriesCallback, which runs only after loadAll finishes.
        // That is why the wait toast is shown first.
        final String[] dayNotes = {
                "Great day with my friends.",
                "This was quite a nice day. Bad morning but the day got eventually good. I was really productive in my work and enjoyed the sport with my friends in the evening.",
                "I probably love her :)",
                "Could not sleep...",
                "Another average day.",
                "I drunk way too much. The head is killing me.",
                "The date went very well. She liked the movie I picked and the dinner was sooo tasty.",
                "Bored to death.",
                "I wanna rest.",
                "Funny day!"};

        Toast.makeText(this, "Please wait...", Toast.LENGTH_LONG).show();

        final EntriesAndTagsManager entriesAndTagsManager = DataManager.getInstance().getEntriesAndTagsManager();
        entriesAndTagsManager.loadAll(new GenerateEntriesCallback(this, entriesAndTagsManager, dayNotes));
    }

    final void makeAppPro() {
        // refreshProState runs before AD_FREE_STATE is set to false. The change is only visible
        // after a restart, as the toast says.
        refreshProState();
        Preferences.set(Preferences.AD_FREE_STATE, false);
        Toast.makeText(this, "Restart the app to see the changes", Toast.LENGTH_LONG).show();
    }

    final void onEmptyAction() {
        // Empty method which does nothing...
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_debug);

        setupHeaderListener();
        setupDebugButtons();
    }

}
