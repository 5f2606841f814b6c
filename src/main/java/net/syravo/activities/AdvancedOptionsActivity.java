/*
 * Shows the advanced options screen, which has a header and a debug-logs switch. createViewBinding
 * inflates the layout and returns a binding only when both views are found. onCreate builds the
 * view binding, sets the header's back click and fetches the settings provider from the service
 * locator, and onPause and onResume both use that provider. The activity stays registered with the
 * provider while it is resumed, and both onResume and refresh set the switch from the stored
 * debug-logs preference.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import net.syravo.R;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.MenuItemView;

import unnamed.AdvancedOptionsBinding;
import unnamed.LifecycleListener;
import unnamed.LogSettings;
import unnamed.PrefKeys;
import unnamed.ErrorReporter;
import unnamed.SettingsProvider;
import unnamed.ServiceLocator;
import unnamed.BaseActivity;
import unnamed.ActivityInterface;
import unnamed.ToggleListener;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class AdvancedOptionsActivity extends BaseActivity implements ActivityInterface
{
    public SettingsProvider settingsProvider;

    public AdvancedOptionsActivity()
    {
        super(0);
    }

    @Override
    public final ViewBinding createViewBinding()
    {
        final View rootView = getLayoutInflater().inflate(R.layout.activity_advanced_options, null, false);
        // id of the last view looked up, reported if that view is missing
        int id = R.id.header;
        final HeaderView header = (HeaderView)ViewFinder.find(rootView, R.id.header);
        if (header != null)
        {
            id = R.id.item_debug_logs;
            final MenuItemView itemDebugLogs = (MenuItemView)ViewFinder.find(rootView, R.id.item_debug_logs);
            if (itemDebugLogs != null)
                return new AdvancedOptionsBinding((LinearLayout)rootView, (HeaderView) header, itemDebugLogs);
        }
        // This is reached when either lookup returns null. getResourceName turns the numeric id
        // into its resource name for the report, and the null return means no binding is made.
        ErrorReporter.reportError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final String getScreenName()
    {
        return "AdvancedOptionsActivity";
    }

    @Override
    public final void onCreate(final Bundle bundle)
    {
        super.onCreate(bundle);
        initViewBinding();
        ((AdvancedOptionsBinding)binding).header.setBackClickListener(new ToggleListener(this));
        // onCreate runs before onResume in the Android lifecycle, so this field is set before
        // onResume casts it and registers with it.
        settingsProvider = (SettingsProvider)ServiceLocator.get(SettingsProvider.class);
    }

    @Override
    public final void onPause()
    {
        ((LifecycleListener)this.settingsProvider).unregister(this);
        // Unregistering here pairs with the registration in onResume, so each resume adds one
        // registration and each pause removes it.
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        ((LifecycleListener)this.settingsProvider).register(this);
        final MenuItemView itemDebugLogs = ((AdvancedOptionsBinding)this.binding).itemDebugLogs;
        final LogSettings logSettings = (LogSettings)this.settingsProvider;
        // Sets the switch from the stored preference, with a new ToggleListener as its callback.
        // refresh repeats this same step.
        itemDebugLogs.setCheckedWithCallback((Boolean)PrefKeys.get(PrefKeys.DEBUG_LOGS_ENABLED), new ToggleListener(this));
    }

    @Override
    public final void refresh()
    {
        final MenuItemView itemDebugLogs = ((AdvancedOptionsBinding)this.binding).itemDebugLogs;
        final LogSettings logSettings = (LogSettings)this.settingsProvider;
        itemDebugLogs.setCheckedWithCallback((Boolean)PrefKeys.get(PrefKeys.DEBUG_LOGS_ENABLED), new ToggleListener(this));
    }
}
