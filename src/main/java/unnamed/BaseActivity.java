package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.viewbinding.ViewBinding;

import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.util.AppLogger;

/**
 * Base of the binding screens: PIN protected and tracked (PinProtectedActivity), reads its
 * arguments from the saved state or else the launch extras, checks them, builds the view binding
 * and sets it as content. The subclasses name the hooks in several ways; each name is a hook here.
 */
public abstract class BaseActivity<B extends ViewBinding> extends PinProtectedActivity {

    /** Mode given by the subclass constructor. */
    public final int mode;

    /** The view binding built by createBinding(); the same object under both names. */
    public B binding;
    public B viewBinding;

    public BaseActivity(int mode) {
        this.mode = mode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle state = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        if (state != null) {
            restoreState(state);
            readArguments(state);
            restoreArguments(state);
            readBundle(state);
            readIntentExtras(state);
            restoreFromBundle(state);
            readState(state);
            readSavedState(state);
            restoreData(state);
            readExtras(state);
            restoreInstanceState(state);
            readBundleArguments(state);
            handleIntentExtras(state);
            onRestoreState(state);
        }
        if (savedInstanceState == null && getIntent().getExtras() != null) {
            trackNotificationOpen(getIntent().getExtras());
        }
        validateArguments();
        onStateRestored();
        verifyState();
        validateData();
        checkSourceDefined();
        ensureDefaults();
        ensureDefaultType();
        checkOriginalPhoto();
        initBinding();
        // Screens that wire their views in initViews (the reminder and mood editors) do so once the binding is set.
        initViews();
        setupViews();
    }

    /** Called once with the launch extras, for screens opened from a notification. */
    public void trackNotificationOpen(Bundle extras) {
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.logDebug("Screen shown: " + getScreenName());
        for (Runnable callback : resumeCallbacks) {
            callback.run();
        }
    }

    private final java.util.List<Runnable> resumeCallbacks = new java.util.ArrayList<>();

    /** Runs the callback each time the screen comes back to the front. */
    public void registerCallback(Runnable callback) {
        resumeCallbacks.add(callback);
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    /* Binding */

    public B createBinding() {
        return createViewBinding();
    }

    public B createViewBinding() {
        return inflateBinding();
    }

    public B inflateBinding() {
        return null;
    }

    /** Builds the binding once and sets its root as the content view. */
    public void initBinding() {
        if (binding == null) {
            binding = createBinding();
            viewBinding = binding;
            if (binding != null) {
                setContentView(binding.getRoot());
            }
        }
    }

    public void setContentFromBinding() {
        initBinding();
    }

    public void initContentView() {
        initBinding();
    }

    public void setupContentView() {
        initBinding();
    }

    public void initViewBinding() {
        initBinding();
    }

    public void setupBinding() {
        initBinding();
    }

    public void initViews() {
        initBinding();
    }

    public void initBaseViews() {
        initBinding();
    }

    public void initToolbar() {
        initBinding();
    }

    public void setupScreen() {
        initBinding();
    }

    public void setupWindow() {
        initBinding();
    }

    public void setupDefaultBackHandler() {
        initBinding();
    }

    public void applyDefaultSystemBars() {
        initBinding();
    }

    /** Hands the window insets that reach the content to the listener. */
    public void setInsetsListener(androidx.core.view.OnApplyWindowInsetsListener listener) {
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), listener);
    }

    public void applyInsets(androidx.core.view.OnApplyWindowInsetsListener listener) {
        setInsetsListener(listener);
    }

    public void addInsetsListener(androidx.core.view.OnApplyWindowInsetsListener listener) {
        setInsetsListener(listener);
    }

    /** Adds a back handler to the screen's back dispatcher. */
    public void setupBackHandler(androidx.activity.OnBackPressedCallback callback) {
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /** Called by a screen's back handler before it goes back. */
    public void onBackPressedHandled() {
    }

    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    /** Colours the status bar and the navigation bar alike. */
    public void setStatusBarAndNavigationColor(int color) {
        getWindow().setStatusBarColor(color);
        getWindow().setNavigationBarColor(color);
    }

    public void applyTransparentStatusBar() {
        initBinding();
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /* Argument hooks: called with the saved state, or else the launch extras */

    public void restoreState(Bundle state) {
    }

    public void readArguments(Bundle state) {
    }

    public void restoreArguments(Bundle state) {
    }

    public void readBundle(Bundle state) {
    }

    public void readIntentExtras(Bundle state) {
    }

    public void restoreFromBundle(Bundle state) {
    }

    public void readState(Bundle state) {
    }

    public void readSavedState(Bundle state) {
    }

    public void restoreData(Bundle state) {
    }

    public void readExtras(Bundle state) {
    }

    public void restoreInstanceState(Bundle state) {
    }

    public void readBundleArguments(Bundle state) {
    }

    public void handleIntentExtras(Bundle state) {
    }

    public void onRestoreState(Bundle state) {
    }

    /* Check hooks: called once the arguments are read */

    public void validateArguments() {
    }

    public void onStateRestored() {
    }

    public void verifyState() {
    }

    public void validateData() {
    }

    public void checkSourceDefined() {
    }

    public void ensureDefaults() {
    }

    public void ensureDefaultType() {
    }

    public void checkOriginalPhoto() {
    }

    /** Called once the binding is in place. */
    public void setupViews() {
    }

    public void onReadyForUi() {
    }

    /* Names */

    public String getScreenName() {
        return getTitleText();
    }

    public String getTitleText() {
        return getTag();
    }

    public String getTag() {
        return getLogTag();
    }

    public String getLogTag() {
        return getClass().getSimpleName();
    }

    /* State */

    public Context getContext() {
        return this;
    }

    public Context getViewContext() {
        return this;
    }

    public boolean isScreenActive() {
        return !isFinishing() && !isDestroyed();
    }

    public boolean isAlive() {
        return isScreenActive();
    }

    /* Back: each default hands on to the next; the last one does the default back press */

    public void handleBackPressed() {
        handleBack();
    }

    public void handleBack() {
        handleBackPress();
    }

    public void handleBackPress() {
        onNavigateBack();
    }

    public void onNavigateBack() {
        onBackClick();
    }

    public void onBackClick() {
        closeScreen();
    }

    public void closeScreen() {
        closeActivity();
    }

    public void closeActivity() {
        super.onBackPressed();
    }

    /* Activity results */

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <O> Launcher registerLauncher(ActivityResultCallback<O> callback, ActivityResultContract contract) {
        return new Launcher(registerForActivityResult((ActivityResultContract<Intent, O>) contract, callback));
    }

    public <O> Launcher registerForResult(ActivityResultCallback<O> callback, ActivityResultContract contract) {
        return registerLauncher(callback, contract);
    }

    /** A registered launcher, under each launcher name the screens keep it as. */
    public static final class Launcher implements ActivityLauncher, ResultLauncher, IntentLauncher {
        public final ActivityResultLauncher<Intent> launcher;

        public Launcher(ActivityResultLauncher<Intent> launcher) {
            this.launcher = launcher;
        }

        @Override
        public void launch(Intent intent) {
            launcher.launch(intent);
        }
    }
}
