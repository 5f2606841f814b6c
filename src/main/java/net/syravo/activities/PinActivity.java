/*
 * Unlock screen that checks a four-digit PIN typed on a keypad, or a fingerprint result, against
 * the PIN stored in the settings module. Keypad digits fill enteredPin and the dots view; at four
 * digits the list is compared with correctPin. On a match the PIN is marked unlocked, and the
 * saved navigation intent opens, or OverviewActivity when none was passed, before this screen
 * finishes. A wrong PIN shakes the dots, and the input is cleared only when the shake ends.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.activities.base.BaseActivity;
import net.syravo.presenter.Modules;
import net.syravo.presenter.StatsPresenter;
import net.syravo.q.pin.FingerprintController;
import net.syravo.q.pin.PinDotsController;
import net.syravo.q.pin.PinKeyListener;
import net.syravo.q.pin.PinKeyboardBinder;

public class PinActivity extends BaseActivity implements PinKeyListener,
        FingerprintController.FingerprintCallback
{

    /**
     * Screen to open after unlocking. It is read from saved state or the launching intent under
     * "INTENT_TO_NAVIGATE", and saved back under the same key.
     */
    private Intent navigationIntent;

    private StatsPresenter dataManager;

    /**
     * The stored PIN as a list of digits, so "1234" becomes [1, 2, 3, 4]. Only a four-character
     * stored PIN can ever equal the keypad input.
     */
    private List<Integer> correctPin = new ArrayList<>();
    private List<Integer> enteredPin = new ArrayList<>();

    PinDotsController dotsView;
    FingerprintController fingerprintView;

    @Override
    public void onDigitEntered(int digit) {
        // Input is capped at four digits. While a wrong entry waits for its shake to end, the list
        // stays full, so any further digits are ignored.
        if (enteredPin.size() < 4) {
            enteredPin.add(digit);
            updateDots();
            checkPinComplete();
        }
    }

    @Override
    public void onBackspace() {
        if (enteredPin.size() > 0) {
            enteredPin.remove(enteredPin.size() - 1);
            updateDots();
        }
    }

    private void checkPinComplete() {
        if (enteredPin.size() == 4) {
            if (correctPin.equals(enteredPin)) {
                proceedAfterUnlock();
            } else {
                onPinWrong();
            }
        }
    }

    private void loadCorrectPin(String value) {
        char[] chars = value.toCharArray();
        for (char c : chars) {
            correctPin.add(Character.getNumericValue(c));
        }
    }

    private void proceedAfterUnlock() {
        dataManager.markPinUnlocked();
        if (navigationIntent != null) {
            startActivity(navigationIntent);
        } else {
            startActivity(new Intent(PinActivity.this, OverviewActivity.class));
        }
        finish();
    }

    private void onPinWrong() {
        dotsView.shakeAndReset(new PinDotsController.ShakeListener() {
            @Override
            public void onFinished() {
                enteredPin.clear();
            }
        });
    }

    private void restoreIntent(Bundle state) {
        navigationIntent = state.getParcelable("INTENT_TO_NAVIGATE");
    }

    // UI
    private void updateDots() {
        dotsView.setFilled(enteredPin.size());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes precedence over the launching intent's extras.
        if (savedInstanceState != null) {
            restoreIntent(savedInstanceState);
        } else if (getIntent().getExtras() != null) {
            restoreIntent(getIntent().getExtras());
        }

        setContentView(R.layout.activity_pin);

        dataManager = Modules.getInstance().getSettingsModule();
        loadCorrectPin(dataManager.getPin());

        // Initialize views
        dotsView = new PinDotsController(findViewById(R.id.dots_box));
        new PinKeyboardBinder(findViewById(R.id.pin_keyboard), this);
        fingerprintView = new FingerprintController(findViewById(R.id.box_fingerprint), this);
    }

    @Override
    public void onPause() {
        super.onPause();
        fingerprintView.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        fingerprintView.start();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putParcelable("INTENT_TO_NAVIGATE", navigationIntent);
    }

    @Override
    public void onSuccess() {
        dotsView.setFilled(4);
        proceedAfterUnlock();
    }

    @Override
    public void onError() {
        // A fingerprint error pads the input to four entries of -1 and fills the dots before
        // running the wrong-PIN shake. This also blocks keypad digits until the shake clears the
        // list.
        while (enteredPin.size() < 4) {
            enteredPin.add(-1);
        }
        dotsView.setFilled(4);
        onPinWrong();
    }
}
