/*
 * Builds a grid of mood badges, five per row, in two vertical blocks that attach appends to a
 * container: positive moods above, negative below. setData renders at once when a width is known;
 * otherwise it posts a render that reads the container's width after layout, and dataVersion
 * discards superseded posts. Each render clears both blocks and refills them in map iteration
 * order. The negative block is returned as the content view and the container as the header to the
 * CollapseAnimator base.
 */
package net.syravo.views.stats.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.util.Map;

import net.syravo.R;
import net.syravo.callback.ItemsCallback;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.util.ViewUtils;

public class MoodRowsRenderer extends CollapseAnimator {

    private ItemsCallback clickListener;

    /**
     * Per-slot view ids within one inflated row; index i is the i-th of five positions, so all
     * four arrays must keep five entries in the same order.
     */
    private static final int[] moodIds = new int[]{R.id.mood_no_1, R.id.mood_no_2, R.id.mood_no_3, R.id.mood_no_4, R.id.mood_no_5};
    private static final int[] numberIds = new int[]{R.id.number_no_1, R.id.number_no_2, R.id.number_no_3, R.id.number_no_4, R.id.number_no_5};
    private static final int[] nameIds = new int[]{R.id.name_no_1, R.id.name_no_2, R.id.name_no_3, R.id.name_no_4, R.id.name_no_5};
    private static final int[] wrapperIds = new int[]{R.id.wrapper_no_1, R.id.wrapper_no_2, R.id.wrapper_no_3, R.id.wrapper_no_4, R.id.wrapper_no_5};

    private LayoutInflater inflater;
    private Context context;
    private ViewGroup container;
    private int width;
    private LinearLayout positiveRows;
    private LinearLayout negativeRows;
    private int dataVersion; // counts setData calls, so a render posted for older data is dropped


    public MoodRowsRenderer(ItemsCallback clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Centres a badge within a fifth of the width: width 1000 with a 60 px badge gives 200 > 141,
     * so (200 - 141) / 2 = 29 px. If a fifth is not larger than 2.35 badge sizes, or the width is
     * 0, the margin is 0.
     */
    private int calculateRightMargin(int width) {
        int oneFifthOfWidth = width / 5;

        int moodsSize = (int) context.getResources().getDimension(R.dimen.badge_with_number_violet_min_size);

        return oneFifthOfWidth > (moodsSize * 2.35f) ? (int) ((oneFifthOfWidth - (moodsSize * 2.35f)) / 2f) : 0;
    }

    private Drawable createCircleDrawable(Context context, MoodGroup moodGroup) {
        // mutate gives this drawable its own state, so colouring one badge does not recolour every
        // drawable loaded from the same resource.
        GradientDrawable background = (GradientDrawable) ResourcesCompat.getDrawable(context.getResources(), R.drawable.circle_tag_and_mood_count, null).mutate();
        background.setColor(moodGroup.getColor(context));
        background.setStroke(ViewUtils.dpToPx(2, context), ContextCompat.getColor(context, R.color.foreground_element));
        return background;
    }

    private void renderWithContainerWidth(Map<Mood, Integer> positiveMoods, Map<Mood, Integer> negativeMoods) {
        width = container.getWidth();
        render(positiveMoods, negativeMoods, width);
    }

    private void render(Map<Mood, Integer> positiveMoods, Map<Mood, Integer> negativeMoods, int width) {
        // Clearing first makes repeated renders replace rows instead of appending to them.
        positiveRows.removeAllViews();
        negativeRows.removeAllViews();
        fillRow(positiveMoods, positiveRows, width);
        fillRow(negativeMoods, negativeRows, width);
    }

    private void fillRow(Map<Mood, Integer> moodsMap, ViewGroup moodsContainer, int width) {
        int rightMargin = calculateRightMargin(width);

        int counter = 0;
        ViewGroup rowContainer = null;

        for (Map.Entry<Mood, Integer> entry : moodsMap.entrySet()) {
            Mood mood = entry.getKey();

            Integer count = entry.getValue();
            // A null count is shown as 0.
            int moodCount = (count == null) ? 0 : count;

            // Entry 0 opens the first row and entry 5 the second; the slot within a row is counter
            // % 5.
            if (counter % 5 == 0) {
                rowContainer = (ViewGroup) inflater.inflate(R.layout.view_mood_stats_row, moodsContainer, false);
                moodsContainer.addView(rowContainer);
            }

            if (clickListener != null) {
                rowContainer.findViewById(wrapperIds[counter % 5]).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onItems(mood);
                    }
                });
            }

            ImageView moodImage = (ImageView) rowContainer.findViewById(moodIds[counter % 5]);
            TextView moodCountText = (TextView) rowContainer.findViewById(numberIds[counter % 5]);
            TextView moodNameText = (TextView) rowContainer.findViewById(nameIds[counter % 5]);

            moodImage.setImageDrawable(mood.getDrawable(moodImage.getContext()));
            ViewUtils.setBackgroundCompat(moodCountText, createCircleDrawable(container.getContext(), mood.getMoodGroup()));
            moodCountText.setText(String.valueOf(moodCount));
            moodNameText.setText(mood.getLabel(context));

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) moodCountText.getLayoutParams();
            layoutParams.rightMargin = rightMargin;

            ++counter;
        }

        // Pads the last row: 7 moods leave counter at 7, so slots 2, 3 and 4 of the second row are
        // hidden. With 0, 5 or 10 moods this is 5 and nothing runs, which keeps an empty map from
        // touching a null row.
        int toFillItemsInRow = 5 - (counter % 5);
        if (toFillItemsInRow < 5) {
            while (toFillItemsInRow-- > 0) {
                rowContainer.findViewById(moodIds[(counter % 5)]).setVisibility(View.INVISIBLE);
                rowContainer.findViewById(numberIds[(counter % 5)]).setVisibility(View.INVISIBLE);
                rowContainer.findViewById(nameIds[(counter % 5)]).setVisibility(View.INVISIBLE);

                ++counter;
            }
        }
    }

    @Override
    protected View getContentView() {
        return negativeRows;
    }

    @Override
    protected View getHeaderView() {
        return container;
    }

    public void attach(ViewGroup mContainer, int mWidth) {
        context = mContainer.getContext();
        container = mContainer;
        // Must be called before setData, which uses the container, row blocks and inflater set
        // here.
        width = mWidth;

        positiveRows = new LinearLayout(context);
        positiveRows.setOrientation(LinearLayout.VERTICAL);

        negativeRows = new LinearLayout(context);
        negativeRows.setOrientation(LinearLayout.VERTICAL);

        container.addView(positiveRows);
        container.addView(negativeRows);

        inflater = LayoutInflater.from(context);
    }

    public void setData(Map<Mood, Integer> positiveData, Map<Mood, Integer> negativeData) {
        // With no known width, rendering waits until the container has been laid out. The width
        // read then is stored, so later calls render immediately. A later setData drops the wait.
        int version = ++dataVersion;
        if (width != 0) {
            render(positiveData, negativeData, width);
        } else {
            container.post(() -> {
                // If setData runs twice before the post executes, the first runnable sees a newer
                // version and does nothing, so only the latest data is drawn.
                if (version == dataVersion) {
                    renderWithContainerWidth(positiveData, negativeData);
                }
            });
        }
    }
}
