package net.syravo.events;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Shows the screen's tips that were not shown before, one at a time, over the screen's root
 * layout; a tap on a tip marks it shown and brings the next one.
 */
public class TipsOverlay {

    private final RelativeLayout root;
    private final Deque<Tip> pending = new ArrayDeque<>();

    public TipsOverlay(RelativeLayout root, Tip[] tips) {
        this.root = root;
        for (Tip tip : tips) {
            if (!tip.wasShown()) {
                pending.add(tip);
            }
        }
    }

    public void show() {
        final Tip tip = pending.poll();
        if (tip == null) {
            return;
        }
        final TextView view = new TextView(root.getContext());
        view.setText(tip.textRes);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xCC000000);
        view.setPadding(48, 48, 48, 48);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tip.markShown();
                root.removeView(view);
                show();
            }
        });
        root.addView(view, params);
    }
}
