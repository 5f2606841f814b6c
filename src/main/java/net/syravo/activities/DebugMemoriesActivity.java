/*
 * Debug screen with eight tappable rows and a back button, wired to click listeners after the
 * layout is bound. onCreate fetches MemoriesManager, MemoriesSettingsSource and ChallengeListener
 * from the ServiceLocator into fields and attaches an ActivityClickListener2 with codes 0 to 7 to
 * the rows. createBinding inflates the layout and stops at the first required view it cannot find.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import net.syravo.views.custom.HeaderView;

import unnamed.ActivityClickListener2;
import unnamed.BaseActivity;
import unnamed.ChallengeListener;
import unnamed.DebugMemoriesBinding;
import unnamed.ErrorReporter;
import unnamed.MemoriesConfig;
import unnamed.MemoriesManager;
import unnamed.MemoriesSettingsSource;
import unnamed.ServiceLocator;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class DebugMemoriesActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    /* OTHER */
    public MemoriesManager memoriesManager;
    /**
     * Filled from the ServiceLocator in onCreate and left null until then.
     */
    public MemoriesSettingsSource configManager;
    public ChallengeListener screenManager;

    public DebugMemoriesActivity() {
        super(0);
    }

    @Override
    public final String getTitleText() {
        return "DebugMemoriesActivity";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is set from the binding before the binding's rows are read and given listeners
        // below.
        setContentFromBinding();

        // The fields are assigned before the listeners are attached, so they are already set by
        // the time any row can be tapped. The header back button calls finish(); each row gets an
        // ActivityClickListener2 built with this activity and a distinct code from 0 for the
        // create-new-config row up to 7 for the invoke-notification row.
        memoriesManager = ServiceLocator.get(MemoriesManager.class);
        configManager = ServiceLocator.get(MemoriesSettingsSource.class);
        // This config is fetched but kept only in a local variable.
        MemoriesConfig config = ServiceLocator.get(MemoriesConfig.class);
        screenManager = ServiceLocator.get(ChallengeListener.class);

        ((DebugMemoriesBinding) binding).header.setBackClickListener(() -> finish());

        ((DebugMemoriesBinding) binding).itemCreateNewConfig.setOnClickListener(new ActivityClickListener2(this, 0));

        ((DebugMemoriesBinding) binding).itemDeleteCurrentConfig.setOnClickListener(new ActivityClickListener2(this, 1));

        ((DebugMemoriesBinding) binding).itemDeleteCounts.setOnClickListener(new ActivityClickListener2(this, 2));

        ((DebugMemoriesBinding) binding).itemSetScreenVisited.setOnClickListener(new ActivityClickListener2(this, 3));

        ((DebugMemoriesBinding) binding).itemDeleteScreenVisited.setOnClickListener(new ActivityClickListener2(this, 4));

        ((DebugMemoriesBinding) binding).itemSetVisibleToUser.setOnClickListener(new ActivityClickListener2(this, 5));

        ((DebugMemoriesBinding) binding).itemUnsetVisibleToUser.setOnClickListener(new ActivityClickListener2(this, 6));

        ((DebugMemoriesBinding) binding).itemInvokeNotification.setOnClickListener(new ActivityClickListener2(this, 7));
    }

    /**
     * Inflates the layout and looks up the header and eight rows one at a time; the lookups run in
     * the same order as the binding's constructor arguments.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(net.syravo.R.layout.activity_debug_memories, null, false);
        // missingId is set to each id just before its lookup, so at the first null result it still
        // names the view that could not be found.
        int missingId = net.syravo.R.id.header;
        HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, net.syravo.R.id.header);
        if (header != null) {
            missingId = net.syravo.R.id.item_create_new_config;
            RelativeLayout itemCreateNewConfig = (RelativeLayout) ViewFinder.findChildViewById(view,
                    net.syravo.R.id.item_create_new_config);
            if (itemCreateNewConfig != null) {
                missingId = net.syravo.R.id.item_delete_counts;
                RelativeLayout itemDeleteCounts = (RelativeLayout) ViewFinder.findChildViewById(view,
                        net.syravo.R.id.item_delete_counts);
                if (itemDeleteCounts != null) {
                    missingId = net.syravo.R.id.item_delete_current_config;
                    RelativeLayout itemDeleteCurrentConfig = (RelativeLayout) ViewFinder.findChildViewById(view,
                            net.syravo.R.id.item_delete_current_config);
                    if (itemDeleteCurrentConfig != null) {
                        missingId = net.syravo.R.id.item_delete_screen_visited;
                        RelativeLayout itemDeleteScreenVisited = (RelativeLayout) ViewFinder.findChildViewById(view,
                                net.syravo.R.id.item_delete_screen_visited);
                        if (itemDeleteScreenVisited != null) {
                            missingId = net.syravo.R.id.item_invoke_notification;
                            RelativeLayout itemInvokeNotification = (RelativeLayout) ViewFinder.findChildViewById(view,
                                    net.syravo.R.id.item_invoke_notification);
                            if (itemInvokeNotification != null) {
                                missingId = net.syravo.R.id.item_set_screen_visited;
                                RelativeLayout itemSetScreenVisited = (RelativeLayout) ViewFinder.findChildViewById(view,
                                        net.syravo.R.id.item_set_screen_visited);
                                if (itemSetScreenVisited != null) {
                                    missingId = net.syravo.R.id.item_set_visible_to_user;
                                    RelativeLayout itemSetVisibleToUser = (RelativeLayout) ViewFinder.findChildViewById(view,
                                            net.syravo.R.id.item_set_visible_to_user);
                                    if (itemSetVisibleToUser != null) {
                                        missingId = net.syravo.R.id.item_unset_visible_to_user;
                                        RelativeLayout itemUnsetVisibleToUser = (RelativeLayout) ViewFinder.findChildViewById(view,
                                                net.syravo.R.id.item_unset_visible_to_user);
                                        if (itemUnsetVisibleToUser != null) {
                                            // Reached only when all nine child views exist; the
                                            // root is cast to RelativeLayout, which throws
                                            // ClassCastException for any other root type.
                                            return new DebugMemoriesBinding((RelativeLayout) view, header,
                                                    itemCreateNewConfig, itemDeleteCounts, itemDeleteCurrentConfig,
                                                    itemDeleteScreenVisited, itemInvokeNotification,
                                                    itemSetScreenVisited, itemSetVisibleToUser,
                                                    itemUnsetVisibleToUser);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName gives the readable resource name of
        // missingId for the report.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }
}
