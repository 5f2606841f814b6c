/*
 * Lays out tags with integer values as a grid of five-slot rows split over two vertical columns,
 * which init creates inside a container. init must run before update. Each update clears both
 * columns and re-renders synchronously using the container's current width. The animate flag picks
 * a count badge over a percentage pill for every slot. When a listener is given, each slot passes
 * its tag to that listener on click.
 */
package net.syravo.views.stats.common;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Map;

import net.syravo.R;
import net.syravo.callback.ItemCallback;
import net.syravo.model.tag.Tag;
import net.syravo.theme.ColorPalette;
import net.syravo.util.ColorHelper;
import net.syravo.util.ViewUtils;

public class TagRowsRenderer extends CollapseAnimator {

    private static final int[] ICON_IDS = {R.id.icon_no_1, R.id.icon_no_2, R.id.icon_no_3, R.id.icon_no_4, R.id.icon_no_5};
    private static final int[] COUNT_IDS = {R.id.count_no_1, R.id.count_no_2, R.id.count_no_3, R.id.count_no_4, R.id.count_no_5};
    private static final int[] NAME_IDS = {R.id.name_no_1, R.id.name_no_2, R.id.name_no_3, R.id.name_no_4, R.id.name_no_5};
    private static final int[] WRAPPER_IDS = {R.id.wrapper_no_1, R.id.wrapper_no_2, R.id.wrapper_no_3, R.id.wrapper_no_4, R.id.wrapper_no_5};
    private static final int[] PROBABILITY_IDS = {R.id.probability_no_1, R.id.probability_no_2, R.id.probability_no_3, R.id.probability_no_4, R.id.probability_no_5};

    private Context context;
    private ViewGroup container;

    private LayoutInflater inflater;

    private LinearLayout firstColumn;
    private LinearLayout secondColumn;
    private ItemCallback tagListener;

    public TagRowsRenderer(ItemCallback tagListener) {
        super();

        this.tagListener = tagListener;
    }

    /**
     * Returns the right margin that centres a count badge in one fifth of the width, using 2.35
     * badge widths as the threshold. Example: width 1080 gives a 216 px slot; with a 48 px badge
     * dimension, 48 × 2.35 = 112.8, so the margin is (216 − 112.8) / 2 = 51 after truncation.
     * Width 0 gives 0.
     */
    private int calculateMargin(int width) {
        int maxNumberOfRows = width / 5;
        int minBadgeWidth = (int) context.getResources().getDimension(R.dimen.badge_with_number_violet_min_size);
        return (maxNumberOfRows > minBadgeWidth * 2.35f) ? (int)((maxNumberOfRows - minBadgeWidth * 2.35f) / 2) : 0;
    }

    /**
     * Clearing both columns first keeps repeated updates from stacking rows.
     */
    private void renderRows(Map<Tag, Integer> firstCountsByTag, Map<Tag, Integer> secondCountsByTag, int width, boolean animate) {
        firstColumn.removeAllViews();
        secondColumn.removeAllViews();

        renderRow(firstCountsByTag, firstColumn, width, animate);
        renderRow(secondCountsByTag, secondColumn, width, animate);
    }

    /**
     * i counts filled slots. i % 5 picks the slot, and a new row is inflated at every multiple of
     * 5. Every entry is drawn, with no blank slots and no delimiters.
     */
    private void renderRow(Map<Tag, Integer> tags, ViewGroup column, int width, boolean animate) {
        int spaceOnTheSides = calculateMargin(width);

        int i = 0;

        ViewGroup row = null;
        for (Map.Entry<Tag, Integer> tagCount : tags.entrySet()) {
            int currentItem = i % 5;
            if (currentItem == 0) {
                row = (ViewGroup) inflater.inflate(R.layout.view_tag_stats_row, column, false);
                column.addView(row);
            }

            final Tag tag = tagCount.getKey();

            // Without a listener, the slots are not clickable.
            if (tagListener != null) {
                row.findViewById(WRAPPER_IDS[currentItem]).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tagListener.onItem(tag);
                    }
                });
            }

            ImageView icon = (ImageView) row.findViewById(ICON_IDS[currentItem]);
            TextView name = (TextView) row.findViewById(NAME_IDS[currentItem]);

            // The icon drawable is used as the tag provides it, with no palette color passed in.
            icon.setImageDrawable(tag.getIcon().getDrawable(context));

            name.setText(tag.getName());

            TextView countView = (TextView) row.findViewById(COUNT_IDS[currentItem]);
            TextView probabilityView = (TextView) row.findViewById(PROBABILITY_IDS[currentItem]);

            Integer value = tagCount.getValue();
            // With animate true a themed count badge with the side margin is shown; with false the
            // value is shown followed by a percent sign in an outlined pill.
            if (animate) {
                countView.setVisibility(View.VISIBLE);
                countView.setText(String.valueOf(value));

                ColorHelper.setGradientThemeColor(context, (GradientDrawable) countView.getBackground());

                // Set right margin of the badge
                RelativeLayout.LayoutParams countLayout = (RelativeLayout.LayoutParams) countView.getLayoutParams();
                countLayout.rightMargin = spaceOnTheSides;

                // Set top spacing of the icon
                RelativeLayout.LayoutParams iconLayout = (RelativeLayout.LayoutParams) icon.getLayoutParams();
                iconLayout.topMargin = context.getResources().getDimensionPixelSize(R.dimen.tag_stats_row_icon_top_margin);

                probabilityView.setVisibility(View.GONE);
            } else {
                countView.setVisibility(View.GONE);
                probabilityView.setVisibility(View.VISIBLE);
                probabilityView.setText(value + "%");
                ColorHelper.tintViewForTheme(probabilityView);
                // mutate gives this view its own drawable, so setting the 1 dp primary-color
                // stroke does not change other views that use the same resource.
                probabilityView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rounded_corners_tag_probability).mutate());

                GradientDrawable drawable = (GradientDrawable) probabilityView.getBackground();
                int strokeWidth = ViewUtils.dpToPx(1, context);
                int strokeColor = ContextCompat.getColor(context, ColorPalette.getCurrent().getPrimaryColor());
                drawable.setStroke(strokeWidth, strokeColor);
            }

            i++;
        }

        // Hides the icon, count and name of each slot left after the last tag. An empty map skips
        // the loop and never touches the null row.
        int currentItem = i % 5;
        while (currentItem != 0) {
            row.findViewById(ICON_IDS[currentItem]).setVisibility(View.INVISIBLE);
            row.findViewById(COUNT_IDS[currentItem]).setVisibility(View.INVISIBLE);
            row.findViewById(NAME_IDS[currentItem]).setVisibility(View.INVISIBLE);

            i++;
            currentItem = i % 5;
        }
    }

    /**
     * The second column is the content view for the inherited collapse logic, and the container is
     * the header.
     */
    @Override
    protected View getContentView() {
        return secondColumn;
    }

    @Override
    protected View getHeaderView() {
        return container;
    }

    public void init(ViewGroup container) {
        this.context = container.getContext();
        this.container = container;

        this.firstColumn = new LinearLayout(context);
        this.firstColumn.setOrientation(LinearLayout.VERTICAL);

        this.secondColumn = new LinearLayout(context);
        this.secondColumn.setOrientation(LinearLayout.VERTICAL);

        container.addView(this.firstColumn);
        container.addView(this.secondColumn);

        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Reads the width now. Before layout the width is 0, which makes every badge margin 0.
     */
    public void update(Map<Tag, Integer> firstCountsByTag, Map<Tag, Integer> secondCountsByTag, boolean animate) {
        renderRows(firstCountsByTag, secondCountsByTag, container.getWidth(), animate);
    }

}
