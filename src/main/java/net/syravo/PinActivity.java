/*
 * Gates navigation behind a four-digit PIN. The stored PIN string from the pin manager is split
 * into a list of digit values. Each key press appends to the entered list and updates the filled
 * dots. Once four digits are in, the two lists are compared. A match marks the PIN unlocked and
 * starts the intent passed in extras or saved state; a mismatch plays the shake-and-reset
 * animation with a callback.
 */
package net.syravo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.syravo.data.analytics.ScreenName;
import net.syravo.events.Analytics;
import net.syravo.managers.DataManager;
import net.syravo.presenter.StatsPresenter;
import net.syravo.q.pin.PinDotsController;
import net.syravo.q.pin.PinKeyListener;
import net.syravo.q.pin.PinKeyboardBinder;

public class PinActivity extends Activity implements PinKeyListener {

    private Intent navigateIntent;

    private void restoreState(Bundle savedInstanceState) {
        // Uses the same key that onSaveInstanceState writes, so the target intent survives
        // recreation. It is null if the bundle lacks the key.
        this.navigateIntent = savedInstanceState.getParcelable("INTENT_TO_NAVIGATE");
    }

    private StatsPresenter pinStorage;

    PinDotsController dotsView;
    PinKeyboardBinder keypad;

    private List storedPin = new ArrayList();
    List enteredPin = new ArrayList();

    /**
     * Each character becomes its numeric value, so "1234" gives [1, 2, 3, 4]. List equality then
     * compares element by element, in order, against the entered digits.
     */
    private void parsePin(String pin) {
        for (char c : pin.toCharArray()) {
            storedPin.add(Character.getNumericValue(c));
        }
    }

    private void updateDots() {
        dotsView.setFilled(enteredPin.size());
    }

    private void checkPin() {
        // The comparison runs only at exactly four digits. onDigitEntered ignores presses beyond
        // four, so the list never grows past that.
        if (enteredPin.size() == 4) {
            if (storedPin.equals(enteredPin)) {
                unlock();
            } else {
                showWrongPin();
            }
        }
    }

    private void unlock() {
        pinStorage.markPinUnlocked();
        startActivity(navigateIntent);
    }

    private void showWrongPin() {
        dotsView.shakeAndReset(new WrongPinAnimationCallback(this));
    }

    @Override
    public void onDigitEntered(int number) {
        if (enteredPin.size() < 4) {
            enteredPin.add(number);
            updateDots();
            checkPin();
        }
    }

    @Override
    public void onBackspace() {
        // Backspace on an empty entry does nothing; otherwise it drops the last digit and redraws
        // the dots.
        if (enteredPin.size() > 0) {
            enteredPin.remove(enteredPin.size() - 1);
            updateDots();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over the launching intent, so a recreated screen keeps the
        // intent it was first given.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            if (getIntent().getExtras() != null) {
                restoreState(getIntent().getExtras());
            }
        }

        setContentView(R.layout.activity_pin);

        pinStorage = DataManager.getInstance().getPinManager();
        String pin = pinStorage.getPin();
        parsePin(pin);

        this.dotsView = new PinDotsController((ViewGroup) findViewById(R.id.dots_box));
        this.keypad = new PinKeyboardBinder((ViewGroup) findViewById(R.id.pin_keyboard), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen(ScreenName.PIN_LOCK);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("INTENT_TO_NAVIGATE", navigateIntent);
    }

}
