/*
 * Shows a debug screen listing every remote-config key with its displayed value, its source and
 * whether it is among the implemented keys, along with the time and status of the last fetch.
 * onCreate looks up the config module and wires the toolbar and refresh button. onResume renders
 * everything and subscribes as a listener, and onPause unsubscribes, so updates arrive only while
 * the screen is resumed. Each resume and each fetch callback redraws both sections through
 * refreshAll. The refresh button hides the fetch info and asks the module to refresh after a short
 * delay.
 */
package net.syravo.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import unnamed.AnalyticsLogger;
import unnamed.ServiceLocator;
import utils.DateTimeUtils;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Map;

import config.RemoteConfigKeys;

import net.syravo.modules.RemoteConfigListener;
import net.syravo.modules.business.RemoteConfigModule;

import ui.BaseBindingActivity;

import bindings.RemoteConfigItemBinding;
import bindings.FetchInfoBinding;
import bindings.DebugRemoteConfigBinding;

@SuppressLint({ "VisibleForTests", "SetTextI18n" })
public class DebugRemoteConfigActivity extends BaseBindingActivity<DebugRemoteConfigBinding> implements RemoteConfigListener {

    // Assigned in onCreate; onResume, onPause and the click handler all dereference it, so it must
    // be set before any of them runs.
    private RemoteConfigModule remoteConfig;

    @Override
    @NonNull
    protected DebugRemoteConfigBinding createBinding() {
        return DebugRemoteConfigBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the other setup steps because every later lifecycle call and the refresh
        // click rely on remoteConfig already being set.
        initRemoteConfig();
        setupToolbar();
        setupRefreshButton();
    }

    // Draws fetch info first, then the key rows; both read the module's current state, so calling
    // it again simply redraws from scratch.
    private void refreshAll() {
        renderFetchInfo();
        renderKeyValues();
    }

    @NonNull
    private static String sourceName(int source) {
        // Maps the integer source to a label: 0 is Static, 1 is Default and 2 is Remote.
        if (0 == source) {
            return "Static";
        } else if (1 == source) {
            return "Default";
        } else if (2 == source) {
            return "Remote";
        } else {
            // Any other code is reported to analytics but still gets a label, so one unexpected
            // value does not stop the list from rendering.
            AnalyticsLogger.reportException(new RuntimeException("Unknown source detected. Should not happen!"));
            return "Unknown";
        }
    }

    @NonNull
    private static String statusName(int status) {
        // Here -1 means Success while 1 means Failure; any value outside 0, 1, -1 and 2 is
        // reported and shown as "Unknown".
        if (0 == status) {
            return "No fetch yet";
        } else if (1 == status) {
            return "Failure";
        } else if (-1 == status) {
            return "Success";
        } else if (2 == status) {
            return "Throttled";
        } else {
            AnalyticsLogger.reportException(new RuntimeException("Unknown status detected. Should not happen!"));
            return "Unknown";
        }
    }

    @Nullable
    private static String getDoubleValueString(@NonNull FirebaseRemoteConfigValue configValue) {
        // Each of these helpers turns a failed conversion, signalled by IllegalArgumentException,
        // into null so getDisplayValue can move on to the next type.
        try {
            return String.valueOf(configValue.asDouble());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Nullable
    private static String getLongValueString(@NonNull FirebaseRemoteConfigValue configValue) {
        try {
            return String.valueOf(configValue.asLong());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Nullable
    private static String getBooleanValueString(@NonNull FirebaseRemoteConfigValue configValue) {
        try {
            return String.valueOf(configValue.asBoolean());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Nullable
    private static String getStringValue(@NonNull FirebaseRemoteConfigValue configValue) {
        try {
            return configValue.asString();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @NonNull
    private static String getDisplayValue(@NonNull FirebaseRemoteConfigValue configValue) {
        // Tries string, then double, boolean and long, keeping the first non-null result; the
        // later forms appear only when the string attempt yields null or throws, and "n/a" shows
        // only when all four fail.
        String displayValue = getStringValue(configValue);

        if (displayValue == null) {
            displayValue = getDoubleValueString(configValue);
        }

        if (displayValue == null) {
            displayValue = getBooleanValueString(configValue);
        }

        if (displayValue == null) {
            displayValue = getLongValueString(configValue);
        }

        if (displayValue == null) {
            return "n/a";
        } else {
            return displayValue;
        }
    }

    private void setupRefreshButton() {
        binding.keyValuesHeader.title.setText("Key-values");

        binding.buttonRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hide last fetch info and refresh
                FetchInfoBinding fetchInfoBinding = FetchInfoBinding.bind(binding.layoutFetchInfo.getRoot());
                // INVISIBLE keeps the layout space reserved; both texts become visible again only
                // when renderFetchInfo next runs, for example from onRemoteConfigFetched or
                // onResume.
                fetchInfoBinding.textLastFetchTime.setVisibility(View.INVISIBLE);
                fetchInfoBinding.textLastFetchStatus.setVisibility(View.INVISIBLE);

                // Refresh all config values after a short delay
                binding.getRoot().postDelayed(this::refreshAfterDelay, 50);
            }

            // Runs 50 ms after the click, posted through the root view, so the refresh starts
            // after the click handler has hidden the fetch info.
            private void refreshAfterDelay() {
                remoteConfig.refreshAll();
            }
        });
    }

    private void setupToolbar() {
        // Back goes through the back-pressed dispatcher, so registered back callbacks run just as
        // on a system back press.
        binding.header.setBackClickListener(this::navigateBack);
    }

    private void initRemoteConfig() {
        remoteConfig = ServiceLocator.getModule(RemoteConfigModule.class);
    }

    private static boolean isImplemented(@NonNull String key) {
        // Keys missing from the implemented set get a visible "Is implemented: NO" label in their
        // row.
        return RemoteConfigKeys.getImplementedKeys().contains(key);
    }

    private void navigateBack() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void renderKeyValues() {
        // Clearing first stops repeated renders from stacking duplicate rows; each inflate with
        // attach set to true appends one row per entry, in the map's iteration order.
        binding.containerKeyValues.removeAllViews();
        for (Map.Entry<String, FirebaseRemoteConfigValue> keyValue : remoteConfig.getAllValues().entrySet()) {
            RemoteConfigItemBinding configItemBinding = RemoteConfigItemBinding.inflate(getLayoutInflater(), binding.containerKeyValues, true);
            String key = keyValue.getKey();
            FirebaseRemoteConfigValue configValue = keyValue.getValue();

            configItemBinding.textKey.setText(key);
            configItemBinding.textValue.setText("Value: " + getDisplayValue(configValue));
            configItemBinding.textSource.setText("Source: " + sourceName(configValue.getSource()));
            if (isImplemented(key)) {
                configItemBinding.textImplemented.setVisibility(View.GONE);
            } else {
                configItemBinding.textImplemented.setVisibility(View.VISIBLE);
                configItemBinding.textImplemented.setText("Is implemented: NO");
            }
        }
    }

    private void renderFetchInfo() {
        FirebaseRemoteConfigInfo lastFetchInfo = remoteConfig.getFetchInfo();

        FetchInfoBinding fetchInfoBinding = FetchInfoBinding.bind(binding.layoutFetchInfo.getRoot());
        // Epoch millis become wall-clock time in the device's default zone; for example, 0 ms in a
        // UTC zone gives 1970-01-01T00:00.
        LocalDateTime dateTime = Instant.ofEpochMilli(lastFetchInfo.getFetchTimeMillis())
                .atZone(ZoneId.systemDefault())
                .toLocalDateTime();
        fetchInfoBinding.textLastFetchTime.setText("Last fetch at: " + DateTimeUtils.formatDateTime(dateTime));
        fetchInfoBinding.textLastFetchStatus.setText("Last fetch status: " + statusName(lastFetchInfo.getLastFetchStatus()));

        // Restores the visibility that the refresh button click removed.
        fetchInfoBinding.textLastFetchTime.setVisibility(View.VISIBLE);
        fetchInfoBinding.textLastFetchStatus.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    protected String getScreenName() {
        return "DebugRemoteConfigActivity";
    }

    @Override
    protected void onPause() {
        // Unsubscribing before super.onPause means no fetch callback redraws the views while the
        // activity is paused.
        remoteConfig.removeListener(this);

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rendering before subscribing shows current values at once; later fetches re-render
        // through onRemoteConfigFetched.
        refreshAll();
        remoteConfig.addListener(this);
    }

    @Override
    public void onRemoteConfigFetched() {
        // Called by the module while subscribed, between onResume and onPause, and redraws both
        // the fetch info and the key rows.
        refreshAll();
    }
}
