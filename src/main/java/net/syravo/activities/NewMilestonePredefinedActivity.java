/*
 * Shows the predefined milestones of the selected category as a radio list and enables the primary
 * button once one of them is selected. Like the photo screen, it reads the shared
 * MilestonePresenterImpl, redraws in onResume and listens for presenter changes until onPause, so
 * each onDataChanged rebuilds the item models. Row views are kept as view holders in itemViews and
 * reused across refreshes; they are inflated again only when the number of rows changes.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.data.milestones.MilestoneCategory;
import net.syravo.data.milestones.PredefinedMilestone;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.MenuGroupLayout;
import net.syravo.views.custom.RectangleButton;

import unnamed.ActivityListener;
import net.syravo.util.AppLogger;
import unnamed.BaseActivity;
import unnamed.BindingErrors;
import androidx.viewbinding.ViewBinding;
import unnamed.ComparatorHolder;
import unnamed.IconBinding;
import unnamed.MilestoneIconController;
import unnamed.MilestoneItem;
import unnamed.MilestoneItemViewHolder;
import unnamed.MilestoneData;
import unnamed.MilestonePresenter;
import unnamed.NewMilestonePredefinedBinding;
import unnamed.MilestonePresenterImpl;
import unnamed.ObservableModule;
import unnamed.OptionClickListener;
import unnamed.PredefinedClickListener;
import unnamed.RadioItemBinding;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.ServiceLocator;
import unnamed.TextFormatter;
import unnamed.ViewFinder;

public class NewMilestonePredefinedActivity extends BaseActivity implements ActivityListener {
    public static final int DEFAULT_VALUE;

    public MilestonePresenter presenter;

    /**
     * Despite its name this drives the milestone icon layout in the header, not the radio rows;
     * refreshItems passes it the presenter's colors.
     */
    public MilestoneIconController listAdapter;

    /**
     * One MilestoneItemViewHolder per row, in the same order as the container's children, so index
     * i pairs with item i in refreshItems.
     */
    public ArrayList itemViews;
    public ResultLauncher selectionLauncher;

    static {
        DEFAULT_VALUE = 0;
    }

    public NewMilestonePredefinedActivity() {
        super(0);
    }

    @Override
    public final void onDataChanged() {
        refreshItems();
    }

    @Override
    public final String getScreenName() {
        return "NewMilestonePredefinedActivity";
    }

    @Override
    public final ViewBinding createBinding() {
        // Same lookup pattern as the other screens: id tracks the view last searched, so the
        // report names the first missing one and null is returned.
        View view = getLayoutInflater().inflate(R.layout.activity_new_milestone_predefined, null, false);
        int id = R.id.button_primary;
        RectangleButton buttonPrimary = (RectangleButton) ViewFinder.find(view, R.id.button_primary);
        if (buttonPrimary != null) {
            id = R.id.container;
            MenuGroupLayout container = (MenuGroupLayout) ViewFinder.find(view, R.id.container);
            if (container != null) {
                id = R.id.header;
                HeaderView header = (HeaderView) ViewFinder.find(view, R.id.header);
                if (header != null) {
                    id = R.id.layout_milestone_icon;
                    View milestoneIconView = ViewFinder.find(view, R.id.layout_milestone_icon);
                    if (milestoneIconView != null) {
                        IconBinding milestoneIcon = IconBinding.bind(milestoneIconView);
                        return new NewMilestonePredefinedBinding((RelativeLayout) view, buttonPrimary, container,
                                header, milestoneIcon);
                    }
                }
            }
        }
        BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = (MilestonePresenter) ServiceLocator.get(MilestonePresenter.class);
        ((NewMilestonePredefinedBinding) binding).header.setBackClickListener(new PredefinedClickListener(this));

        ResultContract contract = new ResultContract(5);
        // The selection result goes to a PredefinedClickListener bound to this activity, the same
        // listener type used for the header and the rows.
        selectionLauncher = (ResultLauncher) registerForResult(new PredefinedClickListener(this), contract);

        (listAdapter = new MilestoneIconController(2, false)).bind(((NewMilestonePredefinedBinding) binding).layoutMilestoneIcon);

        // Starts empty so the first refreshItems inflates the rows.
        itemViews = new ArrayList<>();

        ((NewMilestonePredefinedBinding) binding).buttonPrimary.setOnClickListener(new OptionClickListener(8, this));

        ComparatorHolder.observe(this, ((MilestonePresenterImpl) presenter).data);
    }

    @Override
    public final void onPause() {
        ((ObservableModule) presenter).removeListener(this);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Draws from current data before subscribing, so the list is correct even without a later
        // notification.
        refreshItems();
        ((ObservableModule) presenter).addListener(this);
    }

    public final void refreshItems() {
        // false is passed here, whereas the photo screen passes true for the same icon layout.
        listAdapter.update(((MilestonePresenterImpl) presenter).getColors(this, false));

        MilestonePresenterImpl milestonePresenter = (MilestonePresenterImpl) presenter;
        ArrayList items = new ArrayList<>();
        MilestoneData selection = milestonePresenter.data;
        MilestoneCategory category = selection.category;
        PredefinedMilestone selectedMilestone = selection.predefinedMilestone;
        List milestones = category.predefinedMilestones;
        // Rows are built only when the category has more than one predefined milestone; with one
        // or none, the error is logged, items stays empty and the empty-list error below is logged
        // too.
        if (milestones.size() > 1) {
            for (PredefinedMilestone milestone : (List<PredefinedMilestone>) milestones) {
                // The CUSTOM entry shows the create-your-own label; every other entry shows its
                // formatted name resource.
                String title = PredefinedMilestone.CUSTOM.equals(milestone)
                        ? getString(R.string.create_your_own) : TextFormatter.format(getString(milestone.nameResId));
                // The row is marked selected when it equals the current selection; with no
                // selection, every row is unselected.
                items.add(new MilestoneItem(milestone, title, milestone.equals(selectedMilestone)));
            }
        } else {
            AppLogger.error("Predefined milestone should not be queried. Should not happen!");
        }

        if (!items.isEmpty()) {
            // Example: three rows on screen and four items now, so holders and views are dropped
            // and four rows are inflated; with three items the existing rows are reused.
            if (itemViews.size() != items.size()) {
                itemViews.clear();
                ((NewMilestonePredefinedBinding) binding).container.removeAllViews();
            }

            if (itemViews.isEmpty()) {
                LayoutInflater inflater = getLayoutInflater();
                for (int i = 0; i < items.size(); i++) {
                    MilestoneItemViewHolder holder = new MilestoneItemViewHolder(new PredefinedClickListener(this));
                    ViewGroup container = ((NewMilestonePredefinedBinding) binding).container;
                    // Inflated against the container for its layout params but not attached, then
                    // added explicitly so each holder binds the view it owns.
                    View itemView = inflater.inflate(R.layout.list_item_radio_with_text, container, false);
                    container.addView(itemView);
                    holder.bind(RadioItemBinding.bind(itemView));
                    itemViews.add(holder);
                }
            }

            // Every refresh pushes fresh items into the kept holders, updating titles and
            // selection without inflating again.
            for (int i = 0; i < items.size(); i++) {
                ((MilestoneItemViewHolder) itemViews.get(i)).setItem((MilestoneItem) items.get(i));
            }
        } else {
            AppLogger.error("Items list is empty. Should not happen!");
        }

        ((NewMilestonePredefinedBinding) binding).buttonPrimary
                .setEnabled(((MilestonePresenterImpl) presenter).data.predefinedMilestone != null);
    }
}
