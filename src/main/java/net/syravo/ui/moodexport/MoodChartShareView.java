/*
 * Renders a mood chart card off screen for sharing and shows a delayed progress dialog while an
 * export runs. Setters store the chart data, moods, counts, filter and width; reset2 drops any
 * built view and fires the registered click listener, and getView then inflates and lays out a
 * fresh card from the stored values. Line and combo chart data exclude each other, so the card
 * holds one chart type. setClickable toggles the progress dialog, and releasing the back key on it
 * dismisses it and reports cancellation through the callback.
 */
package net.syravo.ui.moodexport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;
import java.util.Map;

import net.syravo.R;
import net.syravo.charts.LineChartContinuousView;
import net.syravo.charts.SwingChartContinuousView;
import net.syravo.charts.data.ChartConfig;
import net.syravo.charts.data.ComboChartData;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.g.wrappers.Displayable;
import net.syravo.util.AppLogger;
import net.syravo.util.DialogFactory;
import net.syravo.util.MoodSorter;
import net.syravo.views.stats.common.CollapsibleView;
import net.syravo.views.stats.common.MoodCountsController;

public class MoodChartShareView implements CollapsibleView {

    private View contentView;
    private ChartConfig lineChartData;
    private ComboChartData swingChartData;
    private Displayable filter;
    private Map<MoodGroup, Integer> moodCounts;
    private ViewGroup parentView;
    private MoodChartExportPanel.ExportCallback callback;
    private int targetWidth;
    private MaterialDialog progressDialog;
    private List<Mood> moods;
    /**
     * Created in the constructor, so it posts to the looper of the thread that built this object;
     * it carries only the delayed dialog show.
     */
    private Handler handler;
    private View.OnClickListener clickListener;

    public MoodChartShareView(ViewGroup parentView, MoodChartExportPanel.ExportCallback callback) {
        this.parentView = parentView;
        this.callback = callback;
        this.handler = new Handler();

        createProgressDialog();
    }

    /**
     * Total of all group counts for the header, e.g. counts 3, 5 and 2 give 10; an empty map gives
     * 0.
     */
    private int sumMoodCounts(Map<MoodGroup, Integer> moodCounts) {
        int result = 0;
        for (Integer count : moodCounts.values()) {
            result += count;
        }

        return result;
    }

    private void setHeaderText(TextView headerText, Displayable filter) {
        Context context = parentView.getContext();
        SpannableString currentSpan = new SpannableString(context.getString(R.string.mood_chart));
        // With no filter the header is just the title; otherwise it reads title - filter label
        // (Nx), with the count part in light gray.
        SpannableString dateRangeSpan = new SpannableString(filter == null ? "" : " - " + filter.getLabel(context));

        SpannableString moodCountSpan = new SpannableString(filter != null ? " (" + sumMoodCounts(moodCounts) + "x)" : "");
        moodCountSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray_light)),
                0, moodCountSpan.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        headerText.setText(TextUtils.concat(currentSpan, dateRangeSpan, moodCountSpan));
    }

    private void setupStats(ViewGroup statsContainer) {
        new MoodCountsController(statsContainer).updateCounts(moodCounts);
    }

    private void setupMoodIcons(Context context, View root) {
        Drawable[] result = MoodSorter.toDrawables(moods, context);
        // Exactly five drawables are expected, in the order of the five mood image views; any
        // other count leaves the icons unset and only logs.
        if (result.length == 5) {
            ((ImageView) root.findViewById(R.id.mood_rad)).setImageDrawable(result[0]);
            ((ImageView) root.findViewById(R.id.mood_good)).setImageDrawable(result[1]);
            ((ImageView) root.findViewById(R.id.mood_meh)).setImageDrawable(result[2]);
            ((ImageView) root.findViewById(R.id.mood_fugly)).setImageDrawable(result[3]);
            ((ImageView) root.findViewById(R.id.mood_awful)).setImageDrawable(result[4]);
        } else {
            AppLogger.logErrorMessage("Incorrect number of mood icons!");
        }
    }

    private void createProgressDialog() {
        MaterialDialog.Builder builder = DialogFactory.createBaseDialogBuilder(parentView.getContext())
                .content(R.string.preparing_export);
        // Indeterminate progress, and taps outside are ignored so only the back key can close it.
        builder.progress(true, 0);
        builder.canceledOnTouchOutside(false);
        builder.keyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acts only on release of the back key; returning true for every key also swallows
                // the press-down and all other keys.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    dialog.dismiss();
                    callback.onCancelled();
                }
                return true;
            }
        });

        progressDialog = builder.build();
    }

    private void measureAndLayout() {
        // Width is forced to targetWidth; a height spec of 0 means UNSPECIFIED, so the card takes
        // whatever height its content needs, and the explicit layout gives the inflated view a
        // size without a parent.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(targetWidth, View.MeasureSpec.EXACTLY);
        contentView.measure(widthSpec, 0);
        contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView() {
        // Built once and cached until reset2 clears it; with neither kind of chart data set
        // nothing is inflated and null is returned.
        if (contentView == null) {
            Context context = parentView.getContext();
            if (lineChartData != null) {
                contentView = LayoutInflater.from(context).inflate(R.layout.view_mood_chart_detail_share, null);
                LineChartContinuousView chartView = (LineChartContinuousView) contentView.findViewById(R.id.line_chart_view);
                chartView.setChartData(lineChartData);
                // The layout holds both chart views, and the one not in use is hidden.
                contentView.findViewById(R.id.swing_chart_view).setVisibility(View.GONE);
            } else if (swingChartData != null) {
                contentView = LayoutInflater.from(context).inflate(R.layout.view_mood_chart_detail_share, null);
                SwingChartContinuousView swingChartView = (SwingChartContinuousView) contentView.findViewById(R.id.swing_chart_view);
                swingChartView.setChartData(swingChartData);
                contentView.findViewById(R.id.line_chart_view).setVisibility(View.GONE);
            }

            if (contentView != null) {
                TextView headerText = (TextView) contentView.findViewById(R.id.card_header);
                setHeaderText(headerText, filter);

                setupMoodIcons(context, contentView);
                setupStats((ViewGroup) contentView.findViewById(R.id.mood_group_stats_view));

                // Setup layout
                measureAndLayout();
            }
        }

        return contentView;
    }

    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void reset() {
        // Do nothing
    }

    @Override
    public void setClickable(boolean clickable) {
        // Clickable true means an export is running: the dialog appears after 500 ms, so an export
        // that calls setClickable(false) sooner never flashes it.
        if (clickable) {
            // Show progress dialog with a small delay
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressDialog.show();
                }
            }, 500);
        } else {
            // Clears every pending message on the handler, including a show not yet run, before
            // hiding a dialog already on screen.
            handler.removeCallbacksAndMessages(null);
            hideDialog();
        }
    }

    public void hideDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void reset2() {
        // Dropping the cached view makes the next getView rebuild from the current data; the
        // listener is then called with a null view.
        contentView = null;
        clickListener.onClick(null);
    }

    /**
     * Setting one kind of chart data clears the other, so getView uses the kind set last.
     */
    public void setLineChartData(ChartConfig lineChartData) {
        this.lineChartData = lineChartData;
        this.swingChartData = null;
    }

    public void setSwingChartData(ComboChartData swingChartData) {
        this.lineChartData = null;
        this.swingChartData = swingChartData;
    }

    public void setFilter(Displayable filter) {
        this.filter = filter;
    }

    public void setMoodCounts(Map<MoodGroup, Integer> moodGroupCounts) {
        this.moodCounts = moodGroupCounts;
    }

    public void setMoods(List<Mood> allMoods) {
        this.moods = allMoods;
    }

    public void setTargetWidth(int targetWidth) {
        this.targetWidth = targetWidth;
    }
}
