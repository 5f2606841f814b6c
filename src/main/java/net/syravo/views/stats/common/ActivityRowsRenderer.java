/*
 * Lays out labelled items with integer values as a grid of five-slot rows split over two vertical
 * columns, which init creates inside a caller's container. init must run before update. update
 * renders at once when a width is known; otherwise it posts the render to the container and drops
 * it if a newer update arrived meanwhile. In each column the first TagGroup entry closes the
 * current row and adds a delimiter. The first column tells the second whether a delimiter was
 * already added, so only one appears in total. The animate flag picks a count badge over a
 * percentage pill for every slot.
 */
package net.syravo.views.stats.common;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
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
import net.syravo.callback.ItemListener;
import net.syravo.g.wrappers.Displayable;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.theme.ColorPalette;
import net.syravo.util.AppLogger;
import net.syravo.util.ColorHelper;
import net.syravo.util.ViewUtils;

public class ActivityRowsRenderer extends CollapseAnimator {

    /**
     * Parallel id tables for the five slots of one inflated row. The slot index is the position
     * modulo 5, so all five tables must keep the same order and length.
     */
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
    private ItemListener activityListener;

    private int width;
    private int dataVersion; // counts update calls, so a render posted for older data is dropped

    public ActivityRowsRenderer(ItemCallback tagListener, ItemListener activityListener) {
        super();

        this.tagListener = tagListener;
        this.activityListener = activityListener;
    }

    /**
     * Returns the right margin that centres a count badge in one fifth of the width. Example:
     * width 1080 gives a 216 px slot; if the badge dimension resolves to 48 px, 48 × 2.6 = 124.8,
     * so the margin is (216 − 124.8) / 2 = 45 after truncation. A slot no wider than 2.6 badges
     * yields 0, and so does width 0.
     */
    private int calculateMargin(int width) {
        int maxNumberOfRows = width / 5;
        int minBadgeWidth = (int) context.getResources().getDimension(R.dimen.badge_with_number_violet_min_size);
        return (maxNumberOfRows > minBadgeWidth * 2.6f) ? (int) ((maxNumberOfRows - minBadgeWidth * 2.6f) / 2) : 0;
    }

    /**
     * Used by the deferred render: it reads the width once the container is laid out and stores
     * it, so later updates render synchronously.
     */
    private void renderWithWidth(Map<Displayable, Integer> firstCountsByActivity, Map<Displayable, Integer> secondCountsByActivity, boolean animate) {
        width = container.getWidth();
        renderRows(firstCountsByActivity, secondCountsByActivity, width, animate);
    }

    private void renderRows(Map<Displayable, Integer> firstCountsByActivity,
                            Map<Displayable, Integer> secondCountsByActivity, int width, boolean animate) {
        // Both columns are cleared first so that a repeated update replaces the rows instead of
        // appending to them.
        firstColumn.removeAllViews();
        secondColumn.removeAllViews();

        // The first column's result feeds the second, so a delimiter already shown above is not
        // repeated below.
        boolean isDelimiterShown = renderRow(firstCountsByActivity, firstColumn, width, animate, false);
        renderRow(secondCountsByActivity, secondColumn, width, animate, isDelimiterShown);
    }

    /**
     * Fills the column with rows of five slots in map iteration order and returns whether a
     * delimiter has been shown, either passed in or added here. i counts every slot consumed,
     * including padding and blank slots. i % 5 picks the slot, and a new row is inflated every
     * fifth slot.
     */
    private boolean renderRow(Map<Displayable, Integer> tags, ViewGroup column, int width, boolean animate, boolean showDelimiter) {
        int spaceOnTheSides = calculateMargin(width);

        int i = 0;

        ViewGroup row = null;
        for (Map.Entry<Displayable, Integer> tagCount : tags.entrySet()) {
            final Displayable item = tagCount.getKey();

            // Runs at most once per column, for the first TagGroup seen while no delimiter is
            // shown yet. It hides the remaining wrappers of the current row and then adds the
            // delimiter, so the group starts a fresh row. For example, after 7 entries slots 2 to
            // 4 are hidden and i becomes 10. When i is already a multiple of 5, nothing is hidden
            // and row is not touched.
            if (!showDelimiter && item instanceof TagGroup) {
                // Get to the end of the row
                while (i % 5 != 0) {
                    row.findViewById(WRAPPER_IDS[i % 5]).setVisibility(View.INVISIBLE);
                    i++;
                }

                column.addView(inflater.inflate(R.layout.view_delimiter_activity_count,
                        column, false));
                showDelimiter = true;
            }

            int currentItem = i % 5;
            if (currentItem == 0) {
                row = (ViewGroup) inflater.inflate(R.layout.view_tag_stats_row, column, false);
                column.addView(row);
            }

            View wrapper = row.findViewById(WRAPPER_IDS[currentItem]);
            // Clicks are wired only when both listeners exist. The handler dispatches on the
            // item's runtime type and logs any other Displayable.
            if (tagListener != null && activityListener != null) {
                wrapper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item instanceof Tag) {
                            tagListener.onItem((Tag) item);
                        } else if (item instanceof TagGroup) {
                            activityListener.onItemChanged((TagGroup) item);
                        } else {
                            AppLogger.logRuntimeError(new RuntimeException("Non-existing type detected!"));
                        }
                    }
                });
            }

            // An entry with an empty label still consumes its slot. The slot is made invisible so
            // that later entries keep their positions.
            String label = item.getLabel(context);
            if (!TextUtils.isEmpty(label)) {
                ImageView icon = (ImageView) row.findViewById(ICON_IDS[currentItem]);
                TextView name = (TextView) row.findViewById(NAME_IDS[currentItem]);

                icon.setImageDrawable(item.getIcon(context, ColorPalette.getCurrent().getPrimaryColor()));

                name.setText(label);

                TextView countView = (TextView) row.findViewById(COUNT_IDS[currentItem]);
                TextView probabilityView = (TextView) row.findViewById(PROBABILITY_IDS[currentItem]);

                Integer value = tagCount.getValue();
                // With animate true the value is shown as a themed count badge with the computed
                // side margin; with false it is shown as a percentage in an outlined pill instead.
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
                    // The drawable is mutated before the stroke is set, so the 1 dp primary-color
                    // outline does not alter other views that share the same resource.
                    probabilityView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rounded_corners_tag_probability).mutate());

                    GradientDrawable drawable = (GradientDrawable) probabilityView.getBackground();
                    int strokeWidth = ViewUtils.dpToPx(1, context);
                    int strokeColor = ContextCompat.getColor(context, ColorPalette.getCurrent().getPrimaryColor());
                    drawable.setStroke(strokeWidth, strokeColor);
                }
            } else {
                wrapper.setVisibility(View.INVISIBLE);
            }

            i++;
        }

        // Hides the icon, count and name of the unused slots after the last entry; for example, 7
        // entries hide slots 2, 3 and 4 of the second row. An empty map leaves i at 0, so the loop
        // does not run and the null row is never touched.
        int currentItem = i % 5;
        while (currentItem != 0) {
            row.findViewById(ICON_IDS[currentItem]).setVisibility(View.INVISIBLE);
            row.findViewById(COUNT_IDS[currentItem]).setVisibility(View.INVISIBLE);
            row.findViewById(NAME_IDS[currentItem]).setVisibility(View.INVISIBLE);

            i++;
            currentItem = i % 5;
        }

        return showDelimiter;
    }

    /**
     * The second column is handed to the inherited collapse logic as the content view, and the
     * container as the header.
     */
    @Override
    protected View getContentView() {
        return secondColumn;
    }

    @Override
    protected View getHeaderView() {
        return container;
    }

    /**
     * Must be called before update, because it sets up the context, the inflater and both columns.
     * Passing width 0 makes update defer rendering until the container is laid out.
     */
    public void init(ViewGroup container, int width) {
        this.context = container.getContext();
        this.container = container;
        this.width = width;

        this.firstColumn = new LinearLayout(context);
        this.firstColumn.setOrientation(LinearLayout.VERTICAL);

        this.secondColumn = new LinearLayout(context);
        this.secondColumn.setOrientation(LinearLayout.VERTICAL);

        container.addView(this.firstColumn);
        container.addView(this.secondColumn);

        this.inflater = LayoutInflater.from(context);
    }

    public void update(Map<Displayable, Integer> firstCountsByActivity,
                       Map<Displayable, Integer> secondCountsByActivity, boolean animate) {
        // Each call takes a new version, and the posted render compares it with the latest one. If
        // two updates arrive before layout, only the newer data is drawn. Once renderWithWidth
        // stores a non-zero width, later calls skip posting.
        int version = ++dataVersion;
        if (width != 0) {
            renderRows(firstCountsByActivity, secondCountsByActivity, width, animate);
        } else {
            // Width not known yet, render after the container is laid out, unless newer data came
            container.post(() -> {
                if (version == dataVersion) {
                    renderWithWidth(firstCountsByActivity, secondCountsByActivity, animate);
                }
            });
        }
    }

}
