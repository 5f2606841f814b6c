/*
 * Debug screen that attaches four buttons to listeners holding this activity, which call back into
 * the actions defined here: showing the rating prompt, generating sample day entries with notes,
 * and changing the pro purchase flag. The three overrides give BaseDebugActivity its product ids
 * and preference key.
 */
package net.syravo;

import android.os.Bundle;
import android.widget.Toast;

import net.syravo.AppPreferences.PreferenceKey;
import net.syravo.model.BillingProduct;
import net.syravo.model2.RatingPrompt;
import net.syravo.modules.DataModule;

import unnamed.PhotoDataModule;
import unnamed.ServiceLocator;

public class DebugActivity extends BaseDebugActivity {

    @Override
    protected String getAdFreeProductId() {
        // The same PREMIUM sku is returned here and by getProductId, so both ids are identical.
        return BillingProduct.PREMIUM.getSku();
    }

    @Override
    protected String getProductId() {
        return BillingProduct.PREMIUM.getSku();
    }

    @Override
    protected PreferenceKey getPreferenceKey() {
        return AppPreferences.isProVersionPurchased;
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
        new RatingPrompt().showDialog(this);
    }

    final void generateRandomDayEntries() {
        // Sample notes handed to GenerateEntriesCallback, which runs only after the moods are loaded.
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

        // The module is looked up by PhotoDataModule.class and cast to DataModule; the cast throws
        // ClassCastException if the registered object is not a DataModule.
        final DataModule dataModule = (DataModule) ServiceLocator.get(PhotoDataModule.class);
        // Entries are built in GenerateEntriesCallback from the ordered moods and the notes array,
        // with the data module passed in to store them.
        dataModule.getOrderedMoods(new GenerateEntriesCallback(this, dataModule, dayNotes));
    }

    final void makeAppPro() {
        // refreshProState runs before isProVersionPurchased is set to false. The change is only visible
        // after a restart, as the toast says.
        refreshProState();
        AppPreferences.set(AppPreferences.isProVersionPurchased, false);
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
