/*
 * Lets the user pick a mood icon for one mood group, tracking both the icon the screen opened with
 * and the icon currently chosen. The group and both icons are written to the saved-state bundle
 * under the same three keys that restoreState reads back. Each resume rebuilds the list from the
 * current icon pack and premium status, and premium users see only the primary button. On back,
 * the two icons are compared and a dialog is shown instead of leaving when they differ; forceBack
 * leaves without that check.
 */
package net.syravo.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import net.syravo.R;
import net.syravo.model.packs.MoodPack;
import net.syravo.data.moods.MoodGroup;
import net.syravo.emoji.MoodIcon;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.insets.RecyclerScreenView;

import unnamed.DialogBuilderFactory;
import androidx.viewbinding.ViewBinding;
import unnamed.OptionClickListener;
import unnamed.PremiumChecker;
import unnamed.Runner;
import unnamed.DialogActionListener;
import unnamed.DependencyProvider;
import unnamed.BaseActivity;
import net.syravo.util.AppLogger;
import unnamed.ItemsAdapter;
import com.afollestad.materialdialogs.MaterialDialog;
import unnamed.ViewErrorLogger;
import unnamed.MoodIconListItem;
import unnamed.MoodIconPackManagerImpl;
import unnamed.MoodIconPackManager;
import unnamed.PremiumFeatures;
import unnamed.ViewFinder;
import unnamed.SelectMoodIconBinding;

public class SelectMoodIconActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    public ItemsAdapter adapter;
    /**
     * Holds the dialog shown from handleBackPressed so that onStop can dismiss it.
     */
    public MaterialDialog dialog;

    public MoodIconPackManager moodIconPackManager;

    public PremiumChecker premiumManager;
    public MoodGroup moodGroup;
    /**
     * The icon the screen opened with. updatedMoodIcon starts equal to it and is compared against
     * it when back is pressed.
     */
    public MoodIcon originalMoodIcon;
    public MoodIcon updatedMoodIcon;

    public SelectMoodIconActivity() {
        super(0);
    }

    // Leaves the screen through the base implementation, skipping the unsaved-changes check
    public static void forceBack(SelectMoodIconActivity activity) {
        activity.callSuperHandleBackPressed();
    }

    @Override
    public final void handleBackPressed() {
        // The check uses equals, so if the user picks another icon and then picks the original
        // again, the screen leaves directly through the base handling.
        if (!updatedMoodIcon.equals(originalMoodIcon)) {
            dialog = DialogBuilderFactory.createDialogBuilder(this, new DialogActionListener(this, 1), new DialogActionListener(this, 2)).show();
        } else {
            super.handleBackPressed();
        }
    }

    @Override
    public final String getScreenName() {
        return "SelectMoodIconActivity";
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_select_mood_icon, null, false);
        // missingId is advanced just before each lookup, so when a view is absent it names that
        // view. For example, a layout with button_primary but no button_secondary fails the second
        // check and reports button_secondary.
        int missingId = R.id.button_primary;
        RectangleButton buttonPrimary = (RectangleButton) ViewFinder.findChildViewById(view, R.id.button_primary);
        if (buttonPrimary != null) {
            missingId = R.id.button_secondary;
            RectangleButton buttonSecondary = (RectangleButton) ViewFinder.findChildViewById(view, R.id.button_secondary);
            if (buttonSecondary != null) {
                missingId = R.id.header;
                HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, R.id.header);
                if (header != null) {
                    missingId = R.id.recycler_view;
                    RecyclerScreenView recyclerView = (RecyclerScreenView) ViewFinder.findChildViewById(view, R.id.recycler_view);
                    if (recyclerView != null) {
                        return new SelectMoodIconBinding((RelativeLayout) view, buttonPrimary, buttonSecondary, header, recyclerView);
                    }
                }
            }
        }
        // A required view is missing from the layout
        ViewErrorLogger.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        // Null is returned after the report rather than a partial binding.
        return null;
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        moodGroup = (MoodGroup) savedInstanceState.getSerializable("MOOD_GROUP");
        originalMoodIcon = (MoodIcon) savedInstanceState.getSerializable("ORIGINAL_MOOD_ICON");
        updatedMoodIcon = (MoodIcon) savedInstanceState.getSerializable("UPDATED_MOOD_ICON");
    }

    @Override
    public final void ensureDefaults() {
        // Without both values the method stops after the warning and leaves updatedMoodIcon as it
        // was.
        if (originalMoodIcon == null || moodGroup == null) {
            AppLogger.logWarning("Original mood icon or mood group is not defined. Should not happen!");
            return;
        }

        if (updatedMoodIcon == null) {
            // Starting from the original means back leaves without the dialog until a different
            // icon is chosen.
            updatedMoodIcon = originalMoodIcon;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Data
        moodIconPackManager = (MoodIconPackManager) DependencyProvider.get(MoodIconPackManager.class);
        premiumManager = (PremiumChecker) DependencyProvider.get(PremiumChecker.class);

        // View
        ((SelectMoodIconBinding) binding).header.setBackClickListener(new DialogActionListener(this, 0));
        // The adapter gets its items later, in refreshViews, which onResume calls.
        adapter = new ItemsAdapter(4, new Runner(25, this));
        adapter.attachTo(((SelectMoodIconBinding) binding).recyclerView);
        ((SelectMoodIconBinding) binding).buttonSecondary.setOnPremiumClickListener(new OptionClickListener(this, 0));
        ((SelectMoodIconBinding) binding).buttonSecondary.setPremiumTagVisible(true);
        ((SelectMoodIconBinding) binding).buttonPrimary.setOnClickListener(new OptionClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Rebuilding on every resume picks up icon-pack or premium changes made while the screen
        // was not in front.
        refreshViews();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones restoreState reads.
        outState.putSerializable("MOOD_GROUP", moodGroup);
        outState.putSerializable("ORIGINAL_MOOD_ICON", originalMoodIcon);
        outState.putSerializable("UPDATED_MOOD_ICON", updatedMoodIcon);
    }

    @Override
    public final void onStop() {
        Dialog shownDialog = dialog;
        // Dismissing here keeps a back-press dialog from staying attached to a stopped activity.
        if (shownDialog != null && shownDialog.isShowing()) {
            dialog.dismiss();
        }
        super.onStop();
    }

    public final void refreshViews() {
        // The casts assume the provider returns a MoodIconPackManagerImpl and a PremiumChecker
        // that is also a PremiumFeatures. Any other type throws ClassCastException.
        MoodPack iconPack = ((MoodIconPackManagerImpl) moodIconPackManager).getCurrentPack();

        adapter.setData(new MoodIconListItem(iconPack, updatedMoodIcon, moodGroup, ((PremiumFeatures) premiumManager).isPremium()));

        int dimenId;
        if (((PremiumFeatures) premiumManager).isPremium()) {
            // Premium users get only the primary button, so the list reserves the single-button
            // bottom space. Other users get room for two buttons.
            dimenId = R.dimen.bottom_button_content_reserve;

            ((SelectMoodIconBinding) binding).buttonSecondary.setVisibility(View.GONE);
        } else {
            dimenId = R.dimen.bottom_button_content_reserve_two_buttons;
            ((SelectMoodIconBinding) binding).buttonSecondary.setVisibility(View.VISIBLE);
        }
        ((SelectMoodIconBinding) binding).recyclerView.setBasePaddingBottom(getResources().getDimensionPixelSize(dimenId));
    }

    /**
     * Gives the static forceBack a way to reach the base back handling, which it cannot call
     * through super itself.
     */
    private void callSuperHandleBackPressed() {
        super.handleBackPressed();
    }
}
