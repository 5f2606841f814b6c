/*
 * Builds a stat tile by inflating its layout into itself, then exposes setters for the value text,
 * two captions and one status icon. The trend arrow and the consistency icon are mutually
 * exclusive: showing one hides the other. Text colors read right after inflation serve as defaults
 * for later calls.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.syravo.R;

import unnamed.DrawableUtils;
import unnamed.ViewUtils;

public class ScaleStatTileView extends LinearLayout {

    public final TextView captionTopView;
    public final TextView captionBottomView;
    public final TextView valueView;
    public final int captionColor;
    public final int titleColor;
    public final ImageView trendIcon;
    public final ConsistencyIconView consistencyIcon;

    public ScaleStatTileView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.bg_scale_stat_tile);

        int m = ViewUtils.getDimensionPx(R.dimen.small_margin, getContext());
        setPadding(m, m, m, m);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_scale_stat_tile, this, true);

        valueView = findViewById(R.id.value);
        trendIcon = findViewById(R.id.icon_trend);
        consistencyIcon = findViewById(R.id.icon_consistency);
        captionTopView = findViewById(R.id.caption_top);
        captionBottomView = findViewById(R.id.caption_bottom);

        // Read before any setter runs, so these are the colors from the inflated layout.
        titleColor = valueView.getTextColors().getDefaultColor();
        captionColor = captionTopView.getTextColors().getDefaultColor();
    }

    public final void setValue(int color, String value) {
        valueView.setText(value);
        valueView.setTextColor(color);
    }

    public final void setCaptions(int color, String captionTop, String captionBottom) {
        captionTopView.setText(captionTop);
        captionTopView.setTextColor(color);
        // Captions must be non-null since isEmpty is called on them. An empty caption is GONE and
        // takes no space. Only the top caption's color changes.
        captionTopView.setVisibility(captionTop.isEmpty() ? GONE : VISIBLE);
        captionBottomView.setText(captionBottom);
        captionBottomView.setVisibility(captionBottom.isEmpty() ? GONE : VISIBLE);
    }

    public final void setCaptionsInDefaultColor(String captionTop, String captionBottom) {
        setCaptions(captionColor, captionTop, captionBottom);
    }

    public int getTitleColor() {
        return titleColor;
    }

    public final void hideIcons() {
        trendIcon.setVisibility(GONE);
        consistencyIcon.setVisibility(GONE);
    }

    public final void setTrendIcon(int color, boolean improved) {
        int icon = improved ? R.drawable.ic_stats_arrow_up : R.drawable.ic_stats_arrow_down;
        trendIcon.setImageResource(icon);
        // The tint is applied to the drawable just set, after the resource change.
        DrawableUtils.setTint(trendIcon.getDrawable(), color);
        trendIcon.setVisibility(VISIBLE);
        consistencyIcon.setVisibility(GONE);
    }

    public void setIconConsistency(int level) {
        consistencyIcon.setLevel(level);
        consistencyIcon.setVisibility(VISIBLE);
        trendIcon.setVisibility(GONE);
    }
}
