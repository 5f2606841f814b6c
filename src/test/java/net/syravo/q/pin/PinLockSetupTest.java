/*
 * Drives the PIN lock setup screen under Robolectric, starting from a finished onboarding. The
 * test activates a PIN through the keyboard dialog and checks the stored PIN and lock state. It
 * then leaves the app long enough to be sent to PinActivity, and afterwards switches modes on the
 * setup screen. The lock state is read from the manager fetched through ServiceLocator, and the
 * PIN from the settings module, both shared with the app's screens. Each More tab check uses a
 * freshly built overview from moreTab.
 */
package net.syravo.q.pin;

import static net.syravo.Settle.settle;
import static net.syravo.q.pin.PinLockTest.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import net.syravo.R;
import net.syravo.activities.OverviewActivity;
import net.syravo.activities.PinActivity;
import net.syravo.activities.PinLockSetupActivity;
import net.syravo.data.PinLockState;
import net.syravo.presenter.Modules;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import unnamed.PinLockManagerHolder;
import unnamed.PinLockStateManager;
import unnamed.ServiceLocator;

/** A PIN set on the PIN lock setup screen, which Android starts, locks the app and shows in More; Off clears both. (Own class: the lock counts the screens that earlier tests leave open.) */
@RunWith(RobolectricTestRunner.class)
public class PinLockSetupTest {

    @Test
    public void pinLockSetupSetsEachMode() throws Exception {
        Modules.getInstance().getTimeModule().runOnboarding(RuntimeEnvironment.getApplication(), null); // as its screens end
        // Waits until the mood list has entries, so the screens built below see the state
        // onboarding leaves.
        settle(() -> !Modules.getInstance().getSyncStateModule().getEntries().isEmpty(), 300);
        ActivityController<PinLockSetupActivity> setup = Robolectric.buildActivity(PinLockSetupActivity.class).setup();
        Activity screen = setup.get();
        // One manager instance is read before and after each click, so every assertion sees the
        // state the screen's clicks wrote.
        PinLockStateManager locks = (PinLockStateManager) ServiceLocator.get(PinLockManagerHolder.class);
        assertEquals(PinLockState.OFF, locks.getPinLockState());
        screen.findViewById(R.id.bottom_button).findViewById(R.id.card).performClick(); // Activate PIN lock
        View keys = ShadowDialog.getLatestDialog().findViewById(R.id.pin_keyboard);
        type(keys, 1, 2, 3, 4);
        type(keys, 4, 3, 2, 1); // a mismatch: asked again
        type(keys, 1, 2, 3, 4);
        // The repeat of 1234 confirms the retried entry, after which the PIN is stored.
        type(keys, 1, 2, 3, 4);
        assertEquals("1234", Modules.getInstance().getSettingsModule().getPin());
        // Activation lands on BIOMETRIC, not ONLY_PIN_LOCK; the PIN-only mode is reached later
        // through its own item.
        assertEquals(PinLockState.BIOMETRIC, locks.getPinLockState());
        assertEquals(View.GONE, screen.findViewById(R.id.bottom_button).getVisibility());

        setup.pause().stop(); // the person leaves the setup for the main screen's More tab
        ActivityController<OverviewActivity> overview = moreTab();
        assertTrue("More shows the PIN on", ((CompoundButton) overview.get().findViewById(R.id.switch_pin_screen)).isChecked());
        overview.pause().stop(); // the app goes to the background, and comes back after the relock delay
        Thread.sleep(3500);
        // Restarting the overview makes it start the lock screen; the intent it fired is taken
        // from its shadow to build that screen next.
        Intent lock = shadowOf(overview.start().resume().get()).getNextStartedActivity();
        assertEquals(PinActivity.class.getName(), lock.getComponent().getClassName());
        // Entering 1234 on the lock screen unlocks the app before the setup screen is resumed;
        // nothing about the unlock is asserted here.
        type(Robolectric.buildActivity(PinActivity.class, lock).setup().get().findViewById(R.id.pin_keyboard), 1, 2, 3, 4);

        // The setup activity built at the start is resumed, so the view held in screen is still
        // its content.
        setup.start().resume();
        screen.findViewById(R.id.item_pin_lock).performClick();
        assertEquals(PinLockState.ONLY_PIN_LOCK, locks.getPinLockState());
        // Turning the lock off also clears the stored PIN, which a fresh More tab then shows as
        // unchecked.
        screen.findViewById(R.id.item_off).performClick();
        assertEquals(PinLockState.OFF, locks.getPinLockState());
        assertEquals(null, Modules.getInstance().getSettingsModule().getPin());
        assertFalse("More shows the PIN off", ((CompoundButton) moreTab().get().findViewById(R.id.switch_pin_screen)).isChecked());
    }

    /**
     * Builds a new overview and taps its More tab, calling settle before and after the tap so the
     * app's posted work can run.
     */
    private static ActivityController<OverviewActivity> moreTab() throws InterruptedException {
        ActivityController<OverviewActivity> overview = Robolectric.buildActivity(OverviewActivity.class).setup();
        settle(() -> false, 1);
        overview.get().findViewById(R.id.tab_more).performClick();
        settle(() -> false, 1);
        return overview;
    }
}
