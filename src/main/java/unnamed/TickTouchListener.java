package unnamed;

import android.annotation.SuppressLint;
import android.graphics.RectF;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import net.syravo.views.custom.DaysInRowView;

/**
 * Finds which day's area of a days-in-row view a tap ends in and tells the view's listener. The
 * variant argument that the caller passes carries nothing more.
 */
public class TickTouchListener implements View.OnTouchListener {

    private final DaysInRowView view;
    private final List<Pair<RectF, Integer>> targets;

    public TickTouchListener(int variant, DaysInRowView view, List<Pair<RectF, Integer>> targets) {
        this.view = view;
        this.targets = targets;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (Pair<RectF, Integer> target : targets) {
                if (target.first.contains(event.getX(), event.getY())) {
                    if (view.listener != null) {
                        view.listener.onDayClicked(target.second);
                    }
                    return true;
                }
            }
        }
        return false;
    }
}
