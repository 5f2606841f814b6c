package net.syravo.q.pin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import net.syravo.R;
import net.syravo.activities.OnboardingActivity;
import net.syravo.activities.OverviewActivity;
import net.syravo.activities.PinActivity;
import net.syravo.presenter.Modules;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PinLockTest {

    /** A PIN set in the settings tab locks the main screen once the app has been left; only that PIN opens it. */
    @Test
    public void pinSetInSettingsGuardsTheMainScreen() throws Exception {
        // Onboarding first, as the main screen asks on a new install.
        Activity onboarding = Robolectric.buildActivity(OnboardingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnboardingActivity.class)).setup().get();
        for (int tap = 0; tap < 12 && !onboarding.isFinishing(); tap++) {
            View next = onboarding.findViewById(R.id.btn_next);
            (next != null ? next : onboarding.findViewById(R.id.btn_agree)).performClick();
            settle();
        }
        ActivityController<OverviewActivity> overview = Robolectric.buildActivity(OverviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OverviewActivity.class)).setup();
        settle();
        overview.get().findViewById(R.id.tab_more).performClick(); // the settings tab
        settle();
        overview.get().findViewById(R.id.switch_pin_screen).performClick();
        View dialogKeys = ShadowDialog.getLatestDialog().findViewById(R.id.pin_keyboard);
        type(dialogKeys, 1, 2, 3, 4);
        type(dialogKeys, 1, 2, 3, 4); // entered twice to confirm
        assertEquals("1234", Modules.getInstance().getSettingsModule().getPin());

        // The person leaves the app, and comes back after the relock delay.
        overview.pause().stop();
        Thread.sleep(3500);
        overview.start().resume();
        Intent lock = shadowOf(overview.get()).getNextStartedActivity();
        assertEquals(PinActivity.class.getName(), lock.getComponent().getClassName());
        assertTrue(overview.get().isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity pin = Robolectric.buildActivity(PinActivity.class, lock).setup().get();
        type(pin.findViewById(R.id.pin_keyboard), 9, 9, 9, 9);
        assertNull("a wrong PIN opens nothing", shadowOf(pin).getNextStartedActivity());
        type(pin.findViewById(R.id.pin_keyboard), 1, 2, 3, 4);
        Intent next = shadowOf(pin).getNextStartedActivity();
        assertEquals(OverviewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(pin.isFinishing());
    }

    @After // The modules outlive a test; later tests start without a PIN.
    public void clearPin() {
        Modules.getInstance().getSettingsModule().clearPin();
    }

    static void type(View keyboard, int... digits) {
        int[] keys = {R.id.no_0, R.id.no_1, R.id.no_2, R.id.no_3, R.id.no_4, R.id.no_5, R.id.no_6, R.id.no_7, R.id.no_8, R.id.no_9};
        for (int digit : digits) keyboard.findViewById(keys[digit]).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // step delays, shake after a wrong PIN
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++, ShadowLooper.idleMainLooper()) Thread.sleep(50);
    }
}
