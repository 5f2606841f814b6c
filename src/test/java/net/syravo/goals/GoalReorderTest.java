/*
 * Reorders two goals by a simulated drag and checks the order stored in the database. A second
 * goal is made for the second stored tag with order number 1. Touch events are then sent to the
 * DragListView: down on the first real row's handle, ten moves toward the second goal's row, and
 * up. The main looper runs between the steps. order() reads the tag names sorted by order_number,
 * so the stored order is checked rather than the screen.
 */
package net.syravo.goals;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.woxthebox.draglistview.DragListView;

import net.syravo.R;
import net.syravo.activities.CreateGoalActivity;
import net.syravo.database.EntriesDatabase;
import net.syravo.model.tag.Tag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** With two goals on the list, dragging the first by its handle below the second stores the new order. */
@RunWith(RobolectricTestRunner.class)
public class GoalReorderTest {
    @Test
    public void draggedGoalKeepsItsNewPlace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Diary.withGoal();
        List<Tag> tags = new ArrayList<>();
        Diary.data().getTags(result -> tags.addAll((List<Tag>) result));
        settle(() -> !tags.isEmpty(), 100);
        // tags.get(1) is the second stored tag; order number 1 places this new goal after the goal
        // Diary.withGoal made.
        Intent intent = new Intent(app, CreateGoalActivity.class).putExtra("TAG_ENTRY", tags.get(1))
                .putExtra("GOAL_ORDER_NUMBER", 1).putExtra("TAG_ENTRY_TYPE", "Existing");
        Activity create = Robolectric.buildActivity(CreateGoalActivity.class, intent).setup().get();
        settle(() -> true, 10);
        Diary.tapPrimary(create);
        Activity goals = Diary.next(create);
        // The database order before the drag.
        assertEquals("first goal first", "Family,Friends", order());

        DragListView list = goals.findViewById(R.id.goals_list);
        RecyclerView rows = list.getRecyclerView();
        View handle = rows.getChildAt(1).findViewById(R.id.reorder_handle); // row 0 is the list's placeholder
        assertTrue("the goals can be reordered", handle.isShown());
        // Positions are taken in window coordinates and then turned into coordinates relative to
        // the list, which is what dispatchTouchEvent on the list expects.
        int[] listAt = new int[2];
        int[] handleAt = new int[2];
        list.getLocationInWindow(listAt);
        handle.getLocationInWindow(handleAt);
        // For example, a handle at window (300, 500) with size 40 by 40 and the list at (0, 200)
        // gives x = 320 and from = 320.
        float x = handleAt[0] - listAt[0] + handle.getWidth() / 2f;
        float from = handleAt[1] - listAt[1] + handle.getHeight() / 2f;
        // Five pixels above the bottom of the second goal's row, so the dragged row ends past it.
        float to = rows.getChildAt(2).getBottom() - 5;
        touch(list, MotionEvent.ACTION_DOWN, x, from);
        // Ten moves, each a tenth of the way, with 20 ms of looper time between them, so the drag
        // library's posted work can follow.
        for (int step = 1; step <= 10; step++) {
            touch(list, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        touch(list, MotionEvent.ACTION_UP, x, to);
        // Lets the drop finish before the order is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        settle(() -> "Friends,Family".equals(order()), 100);
        assertEquals("Friends,Family", order());
    }

    /**
     * Builds one touch event with down and event time set to now and no meta state, sends it to
     * the view, and recycles it after dispatch.
     */
    private static void touch(View target, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        target.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Joins the goals' tag names with commas in order_number order, for example "Family,Friends".
     */
    private static String order() {
        return DatabaseUtils.stringForQuery(EntriesDatabase.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase(),
                "SELECT group_concat(name) FROM (SELECT t.name FROM table_goals g JOIN table_tags t ON t.id = g.id_tag ORDER BY g.order_number)", null);
    }
}
