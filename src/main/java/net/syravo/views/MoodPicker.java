package net.syravo.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.syravo.data.MoodLevel;

/**
 * A row of the five mood icons in the given container. A tap selects the mood and tells the
 * listener; the selected mood is shown at full opacity, the others faded.
 */
public class MoodPicker {

    private final ViewGroup container;

    public MoodPicker(ViewGroup container, final MoodPickerListener listener) {
        this.container = container;
        for (final MoodLevel moodLevel : MoodLevel.values()) {
            ImageView icon = new ImageView(container.getContext());
            icon.setImageResource(moodLevel.getIconResource());
            icon.setTag(moodLevel);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedMood(moodLevel);
                    listener.onMoodSelected(moodLevel);
                }
            });
            container.addView(icon, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setSelectedMood(MoodLevel moodLevel) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            child.setAlpha(moodLevel == null || moodLevel == child.getTag() ? 1f : 0.4f);
        }
    }

    public void setMood(MoodLevel moodLevel) {
        setSelectedMood(moodLevel);
    }

    public void clearSelection() {
        setSelectedMood(null);
    }
}
