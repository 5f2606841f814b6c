package net.syravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.syravo.activities.OverviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the program as Android would: the manifest's launcher, then each screen it opens. Also the
 * README's start command: it writes a PNG of each window to target/start/ and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherOpensTheFirstScreens() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("the manifest names a launcher", intent);

        Class<?> lastShown = null;
        for (int screen = 0; intent != null && screen < 5; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
            Activity activity = controller.get();
            // As on a device, a screen that finishes in onCreate goes no further than onCreate.
            if (!activity.isFinishing()) {
                controller.start().postCreate(null).resume().visible();
                settle();
                show(activity, screen);
                lastShown = type;
                goThroughOnboarding(activity);
                showTabs(activity, screen);
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("onboarding leads to the main screen", OverviewActivity.class, lastShown);
    }

    /**
     * On the onboarding screen, taps "next" as a person would, and on the last page "agree" to the
     * analytics question, until onboarding opens the next screen.
     */
    private static void goThroughOnboarding(Activity activity) throws InterruptedException {
        for (int tap = 0; tap < 12 && !activity.isFinishing(); tap++) {
            View next = activity.findViewById(R.id.btn_next);
            if (next == null) {
                next = activity.findViewById(R.id.btn_agree);
            }
            if (next == null) {
                return;
            }
            next.performClick();
            ShadowLooper.idleMainLooper();
            // After the last page onboarding saves the choices in the background, then finishes.
            for (int wait = 0; wait < 100 && next.getId() == R.id.btn_agree && !activity.isFinishing(); wait++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
        }
    }

    /** On the main screen, taps each tab as a person would and shows it. */
    private static void showTabs(Activity activity, int screen) throws Exception {
        if (!(activity instanceof OverviewActivity)) {
            return;
        }
        int[] tabs = {R.id.tab_calendar, R.id.tab_stats, R.id.tab_more, R.id.tab_entries};
        for (int tab = 0; tab < tabs.length; tab++) {
            activity.findViewById(tabs[tab]).performClick();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            settle();
            show(activity, screen * 10 + tab + 1);
        }
    }

    /** Lets the screens' background loads finish and deliver their results. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("screen " + screen + ": " + activity.getClass().getName() + " " + texts);

        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
