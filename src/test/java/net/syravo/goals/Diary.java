package net.syravo.goals;

import static net.syravo.Settle.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.syravo.MyApplication;
import net.syravo.R;
import net.syravo.activities.CreateGoalActivity;
import net.syravo.callback.ResultCallback;
import net.syravo.database.EntriesDatabase;
import net.syravo.emoji.Mood;
import net.syravo.model.DayEntry;
import net.syravo.model.tag.Tag;
import net.syravo.modules.DataModule;
import net.syravo.presenter.Modules;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.PhotoDataModule;
import unnamed.ServiceLocator;

/** A diary that went through onboarding (default moods and activities), with entries as a person wrote them. */
public final class Diary {
    public static final String NOTE = "Long walk by the sea";

    private Diary() {
    }

    public static DataModule data() {
        return (DataModule) ServiceLocator.get(PhotoDataModule.class);
    }

    public static List<Mood> moods() throws InterruptedException {
        List<Mood> moods = new ArrayList<>();
        data().getOrderedMoods(result -> moods.addAll((List<Mood>) result));
        settle(() -> !moods.isEmpty(), 100);
        return moods;
    }

    /** Onboarding done; then, for each day, an entry with the best mood, the first activity and a note. */
    public static void withEntries(LocalDate... days) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MyApplication.initializeIfNeeded(app);
        Modules.getInstance().getTimeModule().runOnboarding(app, new ResultCallback<Void, Void>() {
            @Override public void onSuccess(Void result) { }
            @Override public void onError(Void error) { }
        });
        settle(() -> DatabaseUtils.queryNumEntries(EntriesDatabase.getInstance(app).getReadableDatabase(), "table_moods") > 0, 300);
        List<Mood> moods = moods();
        List<Tag> tags = new ArrayList<>();
        data().getTags(result -> tags.addAll((List<Tag>) result));
        settle(() -> !tags.isEmpty(), 100);
        List<DayEntry> entries = new ArrayList<>();
        for (LocalDate day : days) {
            DayEntry entry = new DayEntry(moods.get(0), new ArrayList<>(Collections.singletonList(tags.get(0))), day.atTime(10, 0));
            entry.setNote(NOTE);
            entries.add(entry);
        }
        boolean[] saved = {days.length == 0};
        data().saveEntries(entries, () -> saved[0] = true);
        settle(() -> saved[0], 100);
    }

    /** A daily goal with a 9:00 reminder for the first activity, saved on the create-goal screen; gives the goals list it opens. */
    public static Activity withGoal() throws InterruptedException {
        withEntries();
        List<Tag> tags = new ArrayList<>();
        data().getTags(result -> tags.addAll((List<Tag>) result));
        settle(() -> !tags.isEmpty(), 100);
        // As the goal selector opens the last step for a stored activity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateGoalActivity.class).putExtra("TAG_ENTRY", tags.get(0))
                .putExtra("GOAL_ORDER_NUMBER", 0).putExtra("TAG_ENTRY_TYPE", "Existing");
        Activity create = Robolectric.buildActivity(CreateGoalActivity.class, intent).setup().get();
        settle(() -> true, 10);
        tapPrimary(create);
        Activity goals = next(create);
        // The goals' action queue holds back alarm work for two seconds after start.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        settle(() -> true, 10);
        return goals;
    }

    /** Opens the screen the given one started last, as Android would. */
    public static Activity next(Activity from) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            settle(() -> true, 10);
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the share intent the app starts (ACTION_SEND), or null when none comes. */
    public static Intent shared(Application app) throws InterruptedException {
        Intent[] shared = {null};
        settle(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && Intent.ACTION_SEND.equals(started.getAction())) {
                shared[0] = started;
            }
            return shared[0] != null;
        }, 100);
        return shared[0];
    }

    public static void tapPrimary(Activity screen) throws InterruptedException {
        screen.findViewById(R.id.button_primary).findViewById(R.id.card).performClick();
        settle(() -> true, 10);
    }

    /** Taps the nearest clickable view around the shown text. */
    public static void tap(Activity screen, String text) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(() -> true, 10);
    }

    /** The screen laid out in the 1080x1920 px window, for a finger's tap. */
    public static Activity laidOut(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return screen;
    }

    /** A finger's tap: a touch sent to the laid-out window at the view's centre, so whatever lies on top there takes it. */
    public static void finger(Activity screen, View view) throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        screen.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        screen.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        settle(() -> true, 10);
    }

    /** A finger's slow drag (no fling) up the window by the given dp, then the header's back control a person sees: the arrow over the picture or the pinned bar, never both. */
    public static View dragToBack(Activity screen, int dp) throws InterruptedException {
        View window = screen.getWindow().getDecorView();
        float x = window.getWidth() / 2f, y = window.getHeight() * 0.75f;
        float from = y - android.view.ViewConfiguration.get(screen).getScaledTouchSlop() - 1, distance = dp * screen.getResources().getDisplayMetrics().density;
        long now = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i <= 20; i++) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100 * (i + 1), android.view.MotionEvent.ACTION_MOVE, x, from - distance * i / 20, 0));
        }
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 2700, android.view.MotionEvent.ACTION_UP, x, from - distance, 0));
        settle(() -> true, 10);
        View arrow = screen.findViewById(R.id.icon_arrow_stable), bar = screen.findViewById(R.id.header_disappearing);
        org.junit.Assert.assertNotEquals("one back control after " + dp + " dp", arrow.isShown(), bar.isShown());
        return arrow.isShown() ? arrow : bar;
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    public static List<String> texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }
}
