/*
 * Lets the user choose how the app lock works: biometric, fingerprint, PIN only, or off.
 * setupOption shows each row only if its state is available, tags the row with that state and
 * wires its click and check callbacks. updateOptionsUi checks only the row that matches a given
 * state and switches the placeholder and bottom button between the active and inactive look.
 * selectPinLockState decides what a choice does. Turning the lock off clears the PIN and saves,
 * and a switch between two active modes saves directly. A switch from off to an active mode puts
 * the rows back on OFF and opens a two-step PIN creation dialog whose result listener carries the
 * chosen mode. The activity listens to the lock manager from onCreate to onDestroy and dismisses
 * an open PIN dialog in onStop.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import net.syravo.R;
import net.syravo.data.PinLockState;
import net.syravo.presenter.Modules;
import net.syravo.views.custom.EmptyPlaceholderView;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.MenuGroupLayout;
import net.syravo.views.custom.RectangleButton;

import unnamed.DialogDismissListener;
import unnamed.ViewFinder;
import unnamed.OptionClickListener;
import unnamed.BaseActivity;
import unnamed.PinLockOptionBinding;
import unnamed.Analytics;
import unnamed.DialogFactory;
import unnamed.PinLockStateManager;
import androidx.viewbinding.ViewBinding;
import unnamed.ObservableModule;
import unnamed.PinLockSetupBinding;
import unnamed.PinDialogHolder;
import unnamed.ErrorReporter;
import unnamed.BackClickListenerPin;
import unnamed.DialogBuilder;
import unnamed.PinDotsView;
import unnamed.PinResultListener;
import unnamed.PinCheckListener;
import unnamed.PinLockManagerHolder;
import unnamed.ActivityListener;
import unnamed.PinKeyboardController;
import unnamed.PinDigitListener;
import unnamed.ScreenUtils;
import unnamed.PinDialog;
import unnamed.PinDialogController;
import unnamed.ServiceLocator;

public class PinLockSetupActivity extends BaseActivity implements ActivityListener {

    /**
     * Registered as an observer in onCreate and unregistered in onDestroy, so state changes
     * refresh the rows even while the activity is stopped.
     */
    public PinLockManagerHolder pinLockManager;
    /**
     * Null until showPinDialog builds a dialog, and it then keeps the latest one; onStop checks
     * for null before dismissing.
     */
    public PinDialogController pinDialog;

    public static final int DEFAULT_MODE = 0;

    public PinLockSetupActivity() {
        super(0);
    }

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_pin_lock_setup, null, false);
        // As in the other lookups, missingId tracks the view being searched for, so the failure
        // message names the first one that is missing.
        int missingId = R.id.bottom_button;
        RectangleButton bottomButton = (RectangleButton) ViewFinder.findChildViewById(view, R.id.bottom_button);
        if (bottomButton != null) {
            missingId = R.id.header;
            HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, R.id.header);
            if (header != null) {
                missingId = R.id.item_biometric;
                View biometricView = ViewFinder.findChildViewById(view, R.id.item_biometric);
                if (biometricView != null) {
                    // Each option row has its own sub-binding with root, title, description and
                    // radio button.
                    PinLockOptionBinding itemBiometric = PinLockOptionBinding.bind(biometricView);
                    missingId = R.id.item_fingerprint;
                    View fingerprintView = ViewFinder.findChildViewById(view, R.id.item_fingerprint);
                    if (fingerprintView != null) {
                        PinLockOptionBinding itemFingerprint = PinLockOptionBinding.bind(fingerprintView);
                        missingId = R.id.item_off;
                        View offView = ViewFinder.findChildViewById(view, R.id.item_off);
                        if (offView != null) {
                            PinLockOptionBinding itemOff = PinLockOptionBinding.bind(offView);
                            missingId = R.id.item_pin_lock;
                            View pinLockView = ViewFinder.findChildViewById(view, R.id.item_pin_lock);
                            if (pinLockView != null) {
                                PinLockOptionBinding itemPinLock = PinLockOptionBinding.bind(pinLockView);
                                missingId = R.id.items;
                                MenuGroupLayout items = (MenuGroupLayout) ViewFinder.findChildViewById(view, R.id.items);
                                if (items != null) {
                                    missingId = R.id.layout_empty;
                                    EmptyPlaceholderView emptyLayout = (EmptyPlaceholderView) ViewFinder.findChildViewById(view,
                                            R.id.layout_empty);
                                    if (emptyLayout != null) {
                                        return new PinLockSetupBinding((RelativeLayout) view, bottomButton, header, itemBiometric,
                                                itemFingerprint, itemOff, itemPinLock, items, emptyLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is missing.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final String getScreenName() {
        return "PinLockSetupActivity";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener is added here rather than in onResume, which pairs it with the
        // removeListener in onDestroy.
        pinLockManager = (PinLockManagerHolder) ServiceLocator.get(PinLockManagerHolder.class);
        ((ObservableModule) pinLockManager).addListener(this);

        ((PinLockSetupBinding) binding).header.setBackClickListener(new BackClickListenerPin(25, this));

        // Biometric
        setupOption(((PinLockSetupBinding) binding).itemBiometric, PinLockState.BIOMETRIC);

        // Fingerprint
        setupOption(((PinLockSetupBinding) binding).itemFingerprint, PinLockState.FINGERPRINT);

        // PIN lock only
        setupOption(((PinLockSetupBinding) binding).itemPinLock, PinLockState.ONLY_PIN_LOCK);

        // Off
        setupOption(((PinLockSetupBinding) binding).itemOff, PinLockState.OFF);
    }

    @Override
    public final void onDestroy() {
        ((ObservableModule) pinLockManager).removeListener(this);

        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Re-syncs the rows with the stored state, which may have changed while a PIN dialog was
        // open or the screen was away.
        updateOptionsUi(((PinLockStateManager) pinLockManager).getPinLockState());
    }

    @Override
    public final void onStop() {
        super.onStop();

        // The dialog is reached through its holder; both the controller and the built dialog can
        // be null, so each is checked before dismiss.
        if (pinDialog != null) {
            PinDialog dialog = (PinDialog) ((PinDialogHolder) pinDialog.dialogHolder).dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override// ActivityListener
    public final void onDataChanged() {
        updateOptionsUi(((PinLockStateManager) pinLockManager).getPinLockState());
    }

    public final void setupOption(PinLockOptionBinding optionBinding, PinLockState pinLockState) {
        // Unavailable states get a hidden row with no PinLockState tag, so updateOptionsUi skips
        // them and they can never show as checked. Available rows hide the description, show the
        // state's name and respond both to the radio button and to a tap on the whole row.
        if (pinLockState.isAvailable(this)) {
            ((View) optionBinding.root).setVisibility(View.VISIBLE);
            ((View) optionBinding.root).setTag(pinLockState);

            ((TextView) optionBinding.description).setVisibility(View.GONE);

            ((TextView) optionBinding.title).setText(pinLockState.nameResId);

            ((RadioButton) optionBinding.radioButton).setOnCheckedChangeListener(new PinCheckListener(this, pinLockState, 1));

            ((View) optionBinding.root).setOnClickListener(new OptionClickListener(25, optionBinding));
        } else {
            ((View) optionBinding.root).setVisibility(View.GONE);
        }
    }

    /**
     * The UI is updated to the new choice first, so the tapped row shows as checked straight away
     * even in the branch that later puts it back.
     */
    public final void selectPinLockState(PinLockState selectedPinLockState) {
        updateOptionsUi(selectedPinLockState);

        // Choosing the state that is already stored does nothing beyond the UI refresh above.
        PinLockState previousPinLockState = ((PinLockStateManager) pinLockManager).getPinLockState();
        if (!previousPinLockState.equals(selectedPinLockState)) {
            // Turning the lock off clears the stored PIN before the OFF state is saved.
            if (PinLockState.OFF.equals(selectedPinLockState)) {
                // PIN should be removed !
                Modules.getInstance().getSettingsModule().clearPin();
                savePinLockState(selectedPinLockState);
            } else {
                // Going from OFF to an active mode needs a PIN first, so the rows go back to OFF
                // and nothing is saved here; the dialog's result listener receives the chosen
                // mode.
                if (PinLockState.OFF.equals(previousPinLockState)) {
                    // Uncheck old state
                    updateOptionsUi(previousPinLockState);

                    // Show dialog that asks to set a new PIN
                    showPinDialog(selectedPinLockState);
                } else {
                    // Switching between two active modes keeps the existing PIN and only stores
                    // the new mode.
                    savePinLockState(selectedPinLockState);
                }
            }
        }
    }

    /**
     * Drives every option row, the placeholder and the bottom button from a single state, so the
     * screen always reflects exactly one selection.
     */
    public final void updateOptionsUi(PinLockState selectedPinLockState) {
        // Uncheck all views except selected one
        for (int i = 0; i < ((PinLockSetupBinding) binding).items.getChildCount(); i++) {
            View childAt = ((PinLockSetupBinding) binding).items.getChildAt(i);
            if (childAt.getTag() instanceof PinLockState) {
                PinLockState pinLockState = (PinLockState) childAt.getTag();
                // The listener is removed before setChecked so that setting the state from code
                // does not fire PinCheckListener and re-enter selectPinLockState, and it is
                // attached again right after.
                CompoundButton button = (CompoundButton) childAt.findViewById(R.id.checkable);
                button.setOnCheckedChangeListener(null);
                button.setChecked(selectedPinLockState.equals(childAt.getTag()));
                button.setOnCheckedChangeListener(new PinCheckListener(this, pinLockState, 0));
                ScreenUtils.applyButtonTint(button);
            }
        }

        // The placeholder title and padlock icon show whether the lock is currently active.
        if (PinLockState.OFF.equals(selectedPinLockState)) {
            ((PinLockSetupBinding) binding).emptyLayout.setTitle(R.string.pin_lock_not_active);
            ((PinLockSetupBinding) binding).emptyLayout.setIcon(R.drawable.pic_placeholder_padlock_unlocked);
        } else {
            ((PinLockSetupBinding) binding).emptyLayout.setTitle(R.string.pin_lock_active);
            ((PinLockSetupBinding) binding).emptyLayout.setIcon(R.drawable.pic_placeholder_padlock_locked);
        }

        // The activate button appears only when the lock is off; in every other state it is
        // hidden.
        if (PinLockState.OFF.equals(selectedPinLockState)) {
            ((PinLockSetupBinding) binding).bottomButton.setVisibility(View.VISIBLE);

            ((PinLockSetupBinding) binding).bottomButton.setType(0);
            ((PinLockSetupBinding) binding).bottomButton.setText(R.string.activate_pin_lock);

            ((PinLockSetupBinding) binding).bottomButton.setOnClickListener(new OptionClickListener(24, this));
        } else {
            ((PinLockSetupBinding) binding).bottomButton.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the mode through the lock manager and then records an analytics event: one event for
     * disabling, and one with a type parameter for enabling.
     */
    public final void savePinLockState(PinLockState activationWay) {
        ((PinLockStateManager) pinLockManager).setPinLockState(activationWay);

        // Tracking
        if (PinLockState.OFF.equals(activationWay)) {
            Analytics.trackEvent("pin_lock_disabled");
        } else {
            Bundle bundle = new Bundle();
            // The type is the enum name lowercased with Locale.ROOT, so for example ONLY_PIN_LOCK
            // becomes "only_pin_lock" whatever the device locale.
            bundle.putString("type", activationWay.name().toLowerCase(Locale.ROOT));
            Analytics.trackEventWithParams(bundle, "pin_lock_enabled");
        }
    }

    public final void showPinDialog(PinLockState activationWay) {
        // Sanity check
        PinLockState currentPinLockState = ((PinLockStateManager) pinLockManager).getPinLockState();
        // The dialog is built only while the stored state is OFF. Otherwise nothing happens and
        // pinDialog keeps its previous value.
        if (PinLockState.OFF.equals(currentPinLockState)) {
            // A new controller starts with empty first and second PINs, on the first step and not
            // completed.
            PinDialogController controller = new PinDialogController();
            controller.firstPin = "";
            controller.secondPin = "";
            controller.isFirstStep = true;
            controller.isCompleted = false;
            controller.handler = new Handler(Looper.getMainLooper());
            // Kept on the activity so onStop can dismiss this dialog.
            pinDialog = controller;
            PinDialogHolder dialogHolder = new PinDialogHolder(15);
            controller.dialogHolder = dialogHolder;
            DialogBuilder builder = DialogFactory.createBuilder(this);
            builder.customView(R.layout.create_pin_dialog, true);
            builder.dismissListener = new DialogDismissListener(0, controller);
            // The dialog has to be built before its contentView is searched for the dots box,
            // keyboard and step labels.
            dialogHolder.dialog = builder.build();
            controller.dotsView = new PinDotsView((ViewGroup) ((PinDialog) ((PinDialogHolder) controller.dialogHolder).dialog).contentView.findViewById(R.id.dots_box));

            // Map each keyboard button to its digit
            ViewGroup keyboard = (ViewGroup) ((PinDialog) ((PinDialogHolder) controller.dialogHolder).dialog).contentView.findViewById(R.id.pin_keyboard);
            PinKeyboardController keyboardController = new PinKeyboardController(17);
            keyboardController.keyboardView = keyboard;
            // Maps each keyboard button id to the digit it enters, for example R.id.no_7 to 7.
            HashMap digitIds = new HashMap<>();
            keyboardController.digitIds = digitIds;
            digitIds.put(R.id.no_0, 0);
            ((HashMap) keyboardController.digitIds).put(R.id.no_1, 1);
            ((HashMap) keyboardController.digitIds).put(R.id.no_2, 2);
            ((HashMap) keyboardController.digitIds).put(R.id.no_3, 3);
            ((HashMap) keyboardController.digitIds).put(R.id.no_4, 4);
            ((HashMap) keyboardController.digitIds).put(R.id.no_5, 5);
            ((HashMap) keyboardController.digitIds).put(R.id.no_6, 6);
            ((HashMap) keyboardController.digitIds).put(R.id.no_7, 7);
            ((HashMap) keyboardController.digitIds).put(R.id.no_8, 8);
            ((HashMap) keyboardController.digitIds).put(R.id.no_9, 9);
            // Every id in the map gets a digit listener; the delete button gets the other listener
            // variant.
            for (Integer id : (Set<Integer>) ((HashMap) keyboardController.digitIds).keySet()) {
                ((ViewGroup) keyboardController.keyboardView).findViewById(id).setOnClickListener(new PinDigitListener(keyboardController, 0));
            }
            ((ViewGroup) keyboardController.keyboardView).findViewById(R.id.delete).setOnClickListener(new PinDigitListener(keyboardController, 1));
            // Key presses from the keyboard are reported to the dialog controller.
            keyboardController.listener = controller;

            // The step 1 label is shown and the step 2 label hidden, matching isFirstStep == true.
            PinDialogHolder holder = (PinDialogHolder) controller.dialogHolder;
            ((PinDialog) holder.dialog).contentView.findViewById(R.id.label_step_1).setVisibility(View.VISIBLE);
            ((PinDialog) holder.dialog).contentView.findViewById(R.id.label_step_2).setVisibility(View.GONE);
            controller.start();
            // The result listener carries the chosen activation mode, so the completed PIN flow
            // knows which mode to apply.
            pinDialog.resultListener = new PinResultListener(5, this, activationWay, false);
        }
    }
}
