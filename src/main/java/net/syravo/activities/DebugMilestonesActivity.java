/*
 * Builds a debug screen that shows the birthday milestone images, one row per distinct resource
 * entry name, in alphabetical order. createBinding inflates the screen and checks that its scroll
 * container and header exist. onCreate then collects every BIRTHDAY resource id from all
 * PredefinedMilestone values into a TreeMap keyed by entry name. It inflates one photo-with-colors
 * row per map entry and hides every part of the row except the photo. It then passes the row's
 * resource id, a callback chain wrapping that row's own ColorButtonsManager, and the entry name to
 * the located MilestonesManager's loadImage. A row missing a required child view is reported, and
 * no later rows are built.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Map;
import java.util.TreeMap;

import net.syravo.data.milestones.MilestoneCategory;
import net.syravo.data.milestones.PredefinedMilestone;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.ScrollContainerLinearLayout;
import net.syravo.views.photos.PhotoView;

import unnamed.Callback;
import unnamed.MilestoneLoadCallback;
import unnamed.MilestonesManager;
import androidx.viewbinding.ViewBinding;
import unnamed.DebugMilestonesBinding;
import unnamed.ServiceLocator;
import unnamed.ColorButtonsManager;
import unnamed.RowSelectionController;
import unnamed.MilestonesManagerImpl;
import unnamed.BaseActivity;
import unnamed.ErrorReporter;
import unnamed.MilestonePhotoWithColorsBinding;
import unnamed.ViewFinder;
import unnamed.BackClickListener;

/**
 * Holds no fields of its own: each row's state lives in the ColorButtonsManager created for it in
 * onCreate.
 */
public class DebugMilestonesActivity extends BaseActivity {

    public DebugMilestonesActivity() {
        super(0);
    }

    @Override
    public final String getScreenName() {
        return "DebugMilestonesActivity";
    }

    @Override
    public final ViewBinding createBinding() {
        // The view is inflated without a parent, so it has no layout params from a container until
        // the caller attaches it.
        View view = getLayoutInflater().inflate(net.syravo.R.layout.activity_debug_milestones, null, false);
        // id always names the view currently being looked up, so the error below names the first
        // missing view in check order: container, then header.
        int id = net.syravo.R.id.container;
        ScrollContainerLinearLayout container = (ScrollContainerLinearLayout) ViewFinder.findChildViewById(view,
                net.syravo.R.id.container);
        if (container != null) {
            id = net.syravo.R.id.header;
            HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, net.syravo.R.id.header);
            if (header != null) {
                // The layout root must be a RelativeLayout, or this cast throws ClassCastException
                // instead of reaching the error report.
                RelativeLayout root = (RelativeLayout) view;
                return new DebugMilestonesBinding(root, container, header);
            }
        }
        // Reached only when a lookup returned null; getResourceName yields the full
        // "package:type/entry" form. The method then returns null instead of a binding.
        ErrorReporter.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();

        ((DebugMilestonesBinding)binding).header.setBackClickListener(new BackClickListener(2, this));
        // Sorted by resource entry name
        Map<String, Integer> nameResourceMap = new TreeMap<>();
        // A TreeMap orders keys by natural String order, so entry names "milestone_b" and
        // "milestone_a" come out as a then b, whatever order the enum and its resource arrays use.
        for (PredefinedMilestone predefinedMilestone : PredefinedMilestone.values()) {
            for (int resourceId : predefinedMilestone.getResourceIds(MilestoneCategory.BIRTHDAY)) {
                // Two resource ids with the same entry name share one key, and the later put
                // replaces the earlier id, so that name gets a single row.
                nameResourceMap.put(getResources().getResourceEntryName(resourceId), resourceId);
            }
        }
        // One row per map entry; the loop either reaches continue after starting the image load,
        // or breaks on the first row missing a child view.
        for (Map.Entry<String, Integer> entry : nameResourceMap.entrySet()) {
            // A new manager per row, so the binding stored on it and the callback created below
            // belong to this row only.
            RowSelectionController manager = new ColorButtonsManager(2);
            LayoutInflater layoutInflater = getLayoutInflater();
            ViewGroup container = ((DebugMilestonesBinding)binding).container;
            // Passing the container as the parent with attachToRoot false lets the inflater build
            // layout params that suit the container, and addView on the next line does the
            // attaching.
            View view = layoutInflater.inflate(net.syravo.R.layout.layout_debug_milestone_photo_with_colors, container,
                    false);
            // The row is added before its children are checked, so a row that fails the checks
            // stays in the container when the loop breaks.
            container.addView(view);
            // As in createBinding, id is moved forward before each lookup so the report after the
            // chain names the exact child that was missing.
            int id = net.syravo.R.id.circle_1;
            View circle1 = ViewFinder.findChildViewById(view, net.syravo.R.id.circle_1);
            if (circle1 != null) {
                id = net.syravo.R.id.circle_2;
                View circle2 = ViewFinder.findChildViewById(view, net.syravo.R.id.circle_2);
                if (circle2 != null) {
                    id = net.syravo.R.id.circle_3;
                    View circle3 = ViewFinder.findChildViewById(view, net.syravo.R.id.circle_3);
                    if (circle3 != null) {
                        id = net.syravo.R.id.layout_circles;
                        // layout_circles and layout_palette are only checked for presence; the
                        // binding built below takes the row root, the circles, the palettes, the
                        // photo and the text.
                        if ((LinearLayout) ViewFinder.findChildViewById(view, net.syravo.R.id.layout_circles) != null) {
                            id = net.syravo.R.id.layout_palette;
                            if ((LinearLayout) ViewFinder.findChildViewById(view, net.syravo.R.id.layout_palette) != null) {
                                id = net.syravo.R.id.palette_1;
                                View palette1 = ViewFinder.findChildViewById(view, net.syravo.R.id.palette_1);
                                if (palette1 != null) {
                                    id = net.syravo.R.id.palette_2;
                                    View palette2 = ViewFinder.findChildViewById(view, net.syravo.R.id.palette_2);
                                    if (palette2 != null) {
                                        id = net.syravo.R.id.palette_3;
                                        View palette3 = ViewFinder.findChildViewById(view, net.syravo.R.id.palette_3);
                                        if (palette3 != null) {
                                            id = net.syravo.R.id.palette_4;
                                            View palette4 = ViewFinder.findChildViewById(view, net.syravo.R.id.palette_4);
                                            if (palette4 != null) {
                                                id = net.syravo.R.id.palette_5;
                                                View palette5 = ViewFinder.findChildViewById(view,
                                                        net.syravo.R.id.palette_5);
                                                if (palette5 != null) {
                                                    id = net.syravo.R.id.palette_6;
                                                    View palette6 = ViewFinder.findChildViewById(view,
                                                            net.syravo.R.id.palette_6);
                                                    if (palette6 != null) {
                                                        id = net.syravo.R.id.photo;
                                                        PhotoView photo = (PhotoView) ViewFinder.findChildViewById(view,
                                                                net.syravo.R.id.photo);
                                                        if (photo != null) {
                                                            id = net.syravo.R.id.text;
                                                            TextView text = (TextView) ViewFinder.findChildViewById(view,
                                                                    net.syravo.R.id.text);
                                                            if (text != null) {
                                                                // The binding is stored on the row's manager before
                                                                // the load starts, so the callback built from that
                                                                // manager can reach this row's views.
                                                                manager.binding = new MilestonePhotoWithColorsBinding(
                                                                        (LinearLayout) view, circle1, circle2, circle3,
                                                                        palette1, palette2, palette3, palette4,
                                                                        palette5, palette6, photo, text);
                                                                // Only the photo stays visible: the label, the three
                                                                // circles and the six palette swatches are set
                                                                // INVISIBLE, which keeps their space in the layout.
                                                                text.setVisibility(View.INVISIBLE);
                                                                circle1.setVisibility(View.INVISIBLE);
                                                                circle2.setVisibility(View.INVISIBLE);
                                                                circle3.setVisibility(View.INVISIBLE);
                                                                palette1.setVisibility(View.INVISIBLE);
                                                                palette2.setVisibility(View.INVISIBLE);
                                                                palette3.setVisibility(View.INVISIBLE);
                                                                palette4.setVisibility(View.INVISIBLE);
                                                                palette5.setVisibility(View.INVISIBLE);
                                                                palette6.setVisibility(View.INVISIBLE);
                                                                // The TreeMap value is the resource id and the key
                                                                // is its entry name; both go to
                                                                // MilestoneLoadCallback along with this activity and
                                                                // the row's callback.
                                                                int resourceId = entry.getValue();
                                                                String name = entry.getKey();
                                                                Callback callback = new Callback(13, manager);
                                                                MilestonesManager milestoneManager =
                                                                        (MilestonesManager) ServiceLocator.get(
                                                                                MilestonesManager.class);
                                                                // The located MilestonesManager must be a
                                                                // MilestonesManagerImpl, or the cast in the
                                                                // loadImage call throws ClassCastException.
                                                                MilestoneLoadCallback loadCallback =
                                                                        new MilestoneLoadCallback(this, callback,
                                                                                resourceId, name);
                                                                ((MilestonesManagerImpl) milestoneManager).loadImage(
                                                                        resourceId, loadCallback);
                                                                // Skips the error report and break below, moving on
                                                                // to the next entry.
                                                                continue;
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
                }
            }
            // Reached only when one of the nested lookups returned null for the current row.
            ErrorReporter.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            // Stops the loop, so entries after the failing row get no rows.
            break;
        }
    }
}
