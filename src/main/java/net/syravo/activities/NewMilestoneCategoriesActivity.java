/*
 * Category picker that starts the creation of a new milestone. onCreate resets the shared
 * presenter's data to MilestoneData.EMPTY and notifies its listeners, then sets up the collapsing
 * header and a result launcher. If a category was restored into categoryToOpen, onCreate opens it
 * at once. onResume rebuilds the grid from scratch: every MilestoneCategory except CUSTOM becomes
 * a card, placed two per row, and one custom card follows in the last row. Each card's click
 * listener is built with this activity and that card's category.
 */
package net.syravo.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.syravo.R;
import net.syravo.data.milestones.MilestoneCategory;
import net.syravo.views.custom.CircleButton2;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.InsetAwareNestedScrollView;

import unnamed.ActionClickListener;
import unnamed.BaseActivity;
import unnamed.ButtonCardBinding;
import unnamed.CategoryResultHandler;
import unnamed.CollapsingHeaderHelper;
import unnamed.DrawableUtils;
import unnamed.ErrorReporter;
import unnamed.GoalDialogHelper;
import unnamed.ItemClickListener2;
import unnamed.MilestoneData;
import unnamed.MilestonePresenter;
import unnamed.MilestonePresenterImpl;
import unnamed.MilestoneRowBinding;
import unnamed.NewMilestoneCategoriesBinding;
import unnamed.ResultContract;
import unnamed.ServiceLocator;
import unnamed.TextFormatter;
import unnamed.ThemeUtils;
import unnamed.ViewUtils;
import androidx.viewbinding.ViewBinding;
import unnamed.ActivityLauncher;
import unnamed.ViewFinder;

public class NewMilestoneCategoriesActivity extends BaseActivity {
    //region Variables
    public static final int DEFAULT_VALUE = 0;
    /**
     * Resolved in onCreate and cast to MilestonePresenterImpl, both to reset its data and to build
     * category intents.
     */
    public MilestonePresenter presenter;
    /**
     * Registered in onCreate with a CategoryResultHandler on this activity and a ResultContract;
     * the restored category is launched through it.
     */
    public ActivityLauncher categoryLauncher;
    /**
     * Category waiting to be opened. It is set only by restoreState; onCreate launches it once and
     * then clears it.
     */
    public MilestoneCategory categoryToOpen;
    //endregion

    public NewMilestoneCategoriesActivity() {
        super(0);
    }

    //region Activity Overrides
    @Override
    public final String getScreenName() {
        return "NewMilestoneCategoriesActivity";
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_new_milestone_categories, null, false);
        // missingId is set to each view's id before that view is looked up, so the error names the
        // first one absent. Only the app bar, category container and scroll view are kept in the
        // binding; the other views are checked for presence only.
        int missingId = R.id.app_bar;
        AppBarLayout appBar = (AppBarLayout) ViewFinder.findChildViewById(view, R.id.app_bar);
        if (appBar != null) {
            missingId = R.id.background_image_header;
            if ((RelativeLayout) ViewFinder.findChildViewById(view, R.id.background_image_header) != null) {
                missingId = R.id.collapsing_toolbar;
                if ((CollapsingToolbarLayout) ViewFinder.findChildViewById(view, R.id.collapsing_toolbar) != null) {
                    missingId = R.id.container_categories;
                    LinearLayout containerCategories = (LinearLayout) ViewFinder.findChildViewById(view, R.id.container_categories);
                    if (containerCategories != null) {
                        missingId = R.id.header_disappearing;
                        if ((HeaderView) ViewFinder.findChildViewById(view, R.id.header_disappearing) != null) {
                            missingId = R.id.icon_arrow_stable;
                            if ((ImageView) ViewFinder.findChildViewById(view, R.id.icon_arrow_stable) != null) {
                                missingId = R.id.image_header;
                                if ((ImageView) ViewFinder.findChildViewById(view, R.id.image_header) != null) {
                                    missingId = R.id.scroll_view;
                                    InsetAwareNestedScrollView scrollView = (InsetAwareNestedScrollView) ViewFinder.findChildViewById(view,
                                            R.id.scroll_view);
                                    if (scrollView != null) {
                                        missingId = R.id.text_description;
                                        if ((TextView) ViewFinder.findChildViewById(view, R.id.text_description) != null) {
                                            missingId = R.id.text_title;
                                            if ((TextView) ViewFinder.findChildViewById(view, R.id.text_title) != null) {
                                                missingId = R.id.toolbar;
                                                if ((Toolbar) ViewFinder.findChildViewById(view, R.id.toolbar) != null) {
                                                    return new NewMilestoneCategoriesBinding((CoordinatorLayout) view,
                                                            appBar, containerCategories, scrollView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        ErrorReporter.throwNullPointer("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
        // Reached only if the reporter returns instead of throwing, in which case the caller
        // receives a null binding.
        return null;
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        // Reads the serialized category stored under CATEGORY_TO_OPEN. A missing key yields null,
        // so onCreate then opens nothing.
        categoryToOpen = (MilestoneCategory) savedInstanceState.getSerializable("CATEGORY_TO_OPEN");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaseViews();

        // Init managers
        this.presenter = ServiceLocator.get(MilestonePresenter.class);

        // Init status bar
        DisplayMetrics displayMetrics = ThemeUtils.displayMetrics;
        // The status bar takes the same picture_tag_goal_background colour that is passed to the
        // header below.
        ThemeUtils.setStatusBarColor(this, getColor(R.color.picture_tag_goal_background));

        // Init header
        Drawable headerDrawable = DrawableUtils.getDrawable(R.drawable.pic_milestones_header, this);
        // The header helper is not stored. It is built with a CategoryResultHandler on this
        // activity and the milestones header picture.
        new CollapsingHeaderHelper(
                ((NewMilestoneCategoriesBinding) binding).appBar,
                new CategoryResultHandler(this),
                getString(R.string.important_day),
                getResources().getDimensionPixelSize(R.dimen.new_milestone_categories_header_scrim_threshold),
                getResources().getDimensionPixelSize(R.dimen.new_milestone_categories_header_animation_threshold),
                headerDrawable,
                ViewUtils.getCurrentPalette().headerColorRes,
                getColor(R.color.picture_tag_goal_background),
                new View[0]
        );

        // Init launcher
        ResultContract contract = new ResultContract(5);
        categoryLauncher = (ActivityLauncher) registerLauncher(
                new CategoryResultHandler(this),
                contract
        );

        // Init scroll view
        ThemeUtils.applyInsets(((NewMilestoneCategoriesBinding) binding).scrollView);

        // Init screen
        MilestonePresenterImpl presenterImpl = (MilestonePresenterImpl) presenter;
        // Each creation of this screen starts the shared presenter from MilestoneData.EMPTY;
        // notifyDataChanged tells registered listeners that the data was replaced.
        presenterImpl.data = MilestoneData.EMPTY;
        presenterImpl.notifyDataChanged();

        // Open category
        MilestoneCategory category = categoryToOpen;
        // A restored category is opened straight away. The field is cleared after launching, so it
        // no longer holds a pending category.
        if (category != null) {
            Intent intent = ((MilestonePresenterImpl) presenter).createCategoryIntent(this, category);
            categoryLauncher.launch(intent);
            categoryToOpen = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        MilestoneCategory defaultCategory = MilestoneCategory.BIRTHDAY;

        // Get all categories
        List<MilestoneCategory> allCategories = new ArrayList<>(Arrays.asList(MilestoneCategory.values()));
        // CUSTOM is taken out because it gets its own card after the loop instead of a regular
        // category card.
        allCategories.remove(MilestoneCategory.CUSTOM);

        // Display cards for all
        ((NewMilestoneCategoriesBinding) binding).containerCategories.removeAllViews();
        // removeAllViews above makes each onResume rebuild the grid instead of appending to the
        // rows of an earlier visit.
        LayoutInflater inflater = LayoutInflater.from(this);
        MilestoneRowBinding lastRow = null;
        for (int i = 0; i < allCategories.size(); i++) {

            // Create row
            boolean createNewRow = (i % 2) == 0;
            // Even indices inflate a new row with all three slots hidden and fill its left card.
            // Odd indices fill the right card of the row opened just before, so lastRow is always
            // set when read. For example, index 2 opens the second row on the left, and index 3
            // fills that row's right card.
            if (createNewRow) {
                lastRow = MilestoneRowBinding.inflate(inflater, ((NewMilestoneCategoriesBinding) binding).containerCategories);
                ((MaterialCardView) ((GoalDialogHelper) lastRow.leftCard).card).setVisibility(View.GONE);
                ((MaterialCardView) ((GoalDialogHelper) lastRow.rightCard).card).setVisibility(View.GONE);
                ((LinearLayout) ((ButtonCardBinding) lastRow.customCard).layout).setVisibility(View.GONE);
            }

            MilestoneRowBinding row = lastRow;
            MilestoneCategory category = allCategories.get(i);

            // The card is picked from the same parity test used to decide whether to open a row.
            GoalDialogHelper card = (GoalDialogHelper) (createNewRow ? row.leftCard : row.rightCard);
            MaterialCardView cardView = (MaterialCardView) card.card;
            ImageView imageView = (ImageView) card.image;

            // Show card
            cardView.setVisibility(View.VISIBLE);

            // Set image
            imageView.setImageDrawable(ViewUtils.getTintedDrawable(category.iconResId, ViewUtils.getCurrentPalette().primaryColorRes, this));

            // Reset image dimension to default one
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(params);

            // Set title
            GoalDialogHelper cardInfo = card;
            ((TextView) cardInfo.title).setText(TextFormatter.capitalize(getString(category.titleResId)));

            // Add listener
            cardView.setOnClickListener(new ItemClickListener2(7, this, category));
        }

        // Create another row
        if (allCategories.size() % 2 == 0) {
            // An even count leaves the last row full, so a new row is inflated for the custom
            // card, with its left card GONE and its right card INVISIBLE so that the space is
            // kept. With four categories, the rows hold 0-1 and 2-3, and the custom card gets a
            // third row. With zero categories the count is also even, so a row still exists. An
            // odd count instead hides the empty right slot, and the custom card shares that row;
            // five categories give rows 0-1, 2-3 and 4 plus custom.
            lastRow = MilestoneRowBinding.inflate(inflater, ((NewMilestoneCategoriesBinding) binding).containerCategories);
            ((MaterialCardView) ((GoalDialogHelper) lastRow.leftCard).card).setVisibility(View.GONE);
            ((MaterialCardView) ((GoalDialogHelper) lastRow.rightCard).card).setVisibility(View.INVISIBLE);
        } else {
            ((MaterialCardView) ((GoalDialogHelper) lastRow.rightCard).card).setVisibility(View.GONE);
        }

        // Create custom card
        ButtonCardBinding customCard = (ButtonCardBinding) lastRow.customCard;
        // Every row inflated in the loop hid its custom layout, and only the final row's layout is
        // shown here, so exactly one custom card appears.
        LinearLayout layout = (LinearLayout) customCard.layout;
        layout.setVisibility(View.VISIBLE);
        ((CircleButton2) customCard.button).setBackgroundCircleColor(ViewUtils.getCurrentPalette().primaryColorRes);
        layout.setOnClickListener(new ActionClickListener(5, this));
    }
    //endregion
}
