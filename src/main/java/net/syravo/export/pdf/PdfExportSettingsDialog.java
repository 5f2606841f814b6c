/*
 * Settings panel for PDF export, bound to an existing view: the user picks a period, an optional
 * custom start and end day, a sort order, a colour scheme and whether counts are shown. Each
 * choice is written straight to the export module, which stays the single source of these
 * settings. The export button builds a FilterState from the module's values when pressed. A
 * non-cancelable progress dialog reflects the loading state, and pressing back on it cancels the
 * export through the listener passed in.
 */
package net.syravo.export.pdf;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Calendar;

import net.syravo.R;
import net.syravo.g.options.ColorScheme;
import net.syravo.g.options.DateRange;
import net.syravo.g.options.FilterState;
import net.syravo.g.options.SortOrder;
import net.syravo.model2.Pair2;
import net.syravo.util.ArrayUtils;
import net.syravo.util.DateUtils2;
import net.syravo.util.DialogFactory;
import net.syravo.util.ViewUtils;

/**
 * The view references and dialogs are assigned in initViews, which the super constructor calls.
 * They have no field initializers, so the values set there are not overwritten when this
 * constructor body runs.
 */
public class PdfExportSettingsDialog extends PdfExportPresenter {

    private MaterialDialog orderDialog;
    private MaterialDialog periodDialog;
    private MaterialDialog colorDialog;
    private MaterialDialog exportProgressDialog;

    private DatePickerDialog datePickerDialog;
    /**
     * Custom-interval bounds in epoch milliseconds: the start is the first millisecond of the
     * chosen day and the end is the last. They are only used when the period is CUSTOM_INTERVAL.
     */
    private long startDateMillis;
    private long endDateMillis;

    /**
     * Invoked when the user backs out of the progress dialog; it is assigned after initViews, but
     * that code only reads it later from a key event.
     */
    private ExportCancelListener cancelListener;

    private TextView orderText;
    private TextView periodText;
    private TextView colorText;
    private View startDateView;
    private View endDateView;

    /**
     * Used only to reach the support fragment manager that hosts the date picker.
     */
    private FragmentActivity fragmentManager;

    public PdfExportSettingsDialog(FragmentActivity fragmentManager, View container, ExportCancelListener cancelListener) {
        super(container);
        this.fragmentManager = fragmentManager;
        this.cancelListener = cancelListener;
    }

    /**
     * initDateItems must run before the update calls below, because updatePeriodText shows or
     * hides the date views. createProgressDialog must also come before the super constructor's
     * setLoading call, which shows or dismisses that dialog.
     */
    @Override
    protected void initViews(View container) {
        initPeriodItem(container);
        initOrderItem(container);
        initColorVersion(container);
        initShowCountsSwitch(container);
        initExportButton(container);
        createProgressDialog();
        initDateItems(container);

        updatePeriodText(getExportManager().getDateRange());
        updateOrderText(getExportManager().getSortOrder());
        updateColorVersionText(getExportManager().getColorScheme());
    }

    private void initPeriodItem(View container) {
        periodText = (TextView) container.findViewById(R.id.text_period);

        View periodItem = container.findViewById(R.id.period_item);
        periodItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPeriodDialog();
            }
        });
    }

    private void initOrderItem(View container) {
        orderText = (TextView) container.findViewById(R.id.text_order);

        View orderItem = container.findViewById(R.id.order_item);
        orderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOrderDialog();
            }
        });
    }

    /**
     * The dialog cannot be dismissed by an outside touch, and its key listener consumes every key
     * by returning true. The back key is handled on ACTION_UP only, so a single press dismisses
     * the dialog and cancels the export once rather than on both key events.
     */
    private void createProgressDialog() {
        MaterialDialog.Builder builder = DialogFactory.createBaseDialogBuilder(getContext());
        builder.content(R.string.preparing_export);
        builder.progress(true, 0);
        builder.canceledOnTouchOutside(false);
        builder.keyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    dialog.dismiss();
                    cancelListener.cancelExport();
                }
                return true;
            }
        });
        exportProgressDialog = builder.build();
    }

    /**
     * When the colour option is disabled the row is hidden and colorText stays null;
     * updateColorVersionText checks for that.
     */
    private void initColorVersion(View container) {
        View item = container.findViewById(R.id.color_version_item);

        if (getExportManager().isColorVersionEnabled()) {
            colorText = (TextView) container.findViewById(R.id.text_color_version);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showColorVersionDialog();
                }
            });
        } else {
            item.setVisibility(View.GONE);
        }
    }

    /**
     * The initial state is set before the listener is attached, so loading the stored value does
     * not write it back to the module.
     */
    private void initShowCountsSwitch(View container) {
        SwitchCompat showCountsSwitch = (SwitchCompat) container.findViewById(R.id.switch_show_counts);
        showCountsSwitch.setChecked(getExportManager().isShowCounts());

        showCountsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton switchCompat, boolean enabled) {
                getExportManager().setShowCounts(enabled);
            }
        });
    }

    private void initExportButton(View container) {
        View button = container.findViewById(R.id.button_primary);
        button.setOnClickListener(view -> onExportClicked(view));
    }

    private void initDateItems(View container) {
        startDateView = container.findViewById(R.id.start_date_item);
        endDateView = container.findViewById(R.id.end_date_item);

        // Each date row opens the picker at its current bound, and the chosen day is routed to the
        // matching handler.
        startDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(startDateMillis, new DateSelectionCallback() {
                    @Override
                    public void onDateSelected(Calendar calendar) {
                        onStartDateSelected(calendar);
                    }
                });
            }
        });

        endDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(endDateMillis, new DateSelectionCallback() {
                    @Override
                    public void onDateSelected(Calendar calendar) {
                        onEndDateSelected(calendar);
                    }
                });
            }
        });
    }

    private void onExportClicked(View view) {
        tryExport();
    }

    /**
     * Maps a list position to a ColorScheme by its index in values(), passing COLOR as the
     * fallback argument.
     */
    private void onColorVersionSelected(int position) {
        ColorScheme colorScheme = ArrayUtils.getItemAtIndex(position, ColorScheme.values(), ColorScheme.COLOR);

        getExportManager().setColorScheme(colorScheme);
        updateColorVersionText(colorScheme);
    }

    /**
     * Without the pro preference the subscription screen opens instead; with it, a click during a
     * running export does nothing.
     */
    private void tryExport() {
        if (isFeatureEnabled()) {
            if (canExport()) {
                startExport(buildExportSettings());
            }
        } else {
            requestPermission();
        }
    }

    /**
     * A custom interval uses the user's picked bounds; every other range supplies its own time
     * range.
     */
    private FilterState buildExportSettings() {
        DateRange range = getExportManager().getDateRange();

        return new FilterState(
                range,
                DateRange.CUSTOM_INTERVAL.equals(range) ?
                        new Pair2<>(startDateMillis, endDateMillis) : range.getTimeRange(),
                getExportManager().getSortOrder(),
                getExportManager().getColorScheme(),
                getExportManager().isShowCounts());
    }

    private void onOrderSelected(int position) {
        SortOrder order = ArrayUtils.getItemAtIndex(position, SortOrder.values(), SortOrder.NEWEST_FIRST);

        getExportManager().setSortOrder(order);
        updateOrderText(order);
    }

    /**
     * The label and date rows are refreshed from the module rather than from the local value. For
     * CUSTOM_INTERVAL this also reloads the start and end millis from that range's stored time
     * range.
     */
    private void onPeriodSelected(int position) {
        DateRange range = ArrayUtils.getItemAtIndex(position, DateRange.values(), DateRange.LAST_THIRTY_DAYS);

        getExportManager().setDateRange(range);

        updatePeriodText(getExportManager().getDateRange());
    }

    /**
     * Normalises the picked day to its start, so for day D the start becomes D at 00:00:00.000.
     */
    private void onStartDateSelected(Calendar calendar) {
        DateUtils2.clearTimeOfDay(calendar);
        startDateMillis = calendar.getTimeInMillis();
        updateStartDateText();
    }

    /**
     * Worked example: picking day D clears the time to D 00:00, adding a day gives D+1 00:00, and
     * subtracting 1 ms gives D 23:59:59.999. If that end falls before the current start, the start
     * is moved to the beginning of day D so the interval stays ordered.
     */
    private void onEndDateSelected(Calendar calendar) {
        // Move to the last millisecond of the selected day
        DateUtils2.clearTimeOfDay(calendar);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MILLISECOND, -1);

        endDateMillis = calendar.getTimeInMillis();
        updateEndDateText();

        if (endDateMillis < startDateMillis) {
            Calendar newStart = Calendar.getInstance();
            newStart.setTimeInMillis(endDateMillis);

            onStartDateSelected(newStart);
        }
    }

    /**
     * The progress dialog is built in initViews and therefore always exists; the list dialogs
     * exist only after they were first opened, hence the null checks.
     */
    private void dismissDialogs() {
        dismissProgress();

        if (periodDialog != null && periodDialog.isShowing()) {
            periodDialog.dismiss();
        }

        if (orderDialog != null && orderDialog.isShowing()) {
            orderDialog.dismiss();
        }

        if (colorDialog != null && colorDialog.isShowing()) {
            colorDialog.dismiss();
        }
    }

    /**
     * Closes this class's dialogs first, then lets the parent close its error dialogs and
     * unregister from the export module.
     */
    @Override
    public void onDestroy() {
        dismissDialogs();
        super.onDestroy();
    }

    /**
     * Receives loading state both from the super constructor and from the export callbacks.
     */
    @Override
    protected void setLoading(boolean isLoading) {
        if (isLoading) {
            exportProgressDialog.show();
        } else {
            dismissProgress();
        }
    }

    private void dismissProgress() {
        if (exportProgressDialog.isShowing()) {
            exportProgressDialog.dismiss();
        }
    }

    /**
     * Sent as the "screen" value in the export-click analytics event.
     */
    @Override
    protected String getScreenName() {
        return "export_pdf";
    }

    private void updateColorVersionText(ColorScheme colorScheme) {
        if (colorText != null) {
            colorText.setText(colorScheme.getLabel(getContext()));
        }
    }

    private void updateStartDateText() {
        TextView startDate = (TextView) startDateView.findViewById(R.id.text_start_date);
        startDate.setText(DateUtils2.formatDayLabel(getContext(), startDateMillis));
    }

    private void updateEndDateText() {
        TextView endDate = (TextView) endDateView.findViewById(R.id.text_end_date);
        endDate.setText(DateUtils2.formatDayLabel(getContext(), endDateMillis));
    }

    private void showColorVersionDialog() {
        MaterialDialog.Builder builder = DialogFactory.createBaseDialogBuilder(getContext());
        builder.title(net.syravo.R.string.color_version);
        builder.items(ArrayUtils.getItemNames(getContext(), ColorScheme.values()));
        builder.itemsCallbackSingleChoice(ArrayUtils.indexOfKey(getExportManager().getColorScheme().getKey(), ColorScheme.values()), new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                onColorVersionSelected(which);
                return false;
            }
        });

        colorDialog = builder.build();
        colorDialog.show();
    }

    /**
     * The picker opens on the year, month and day of the given millis; the month comes from
     * Calendar, so it is zero-based. The same Calendar is then updated in place with the picked
     * date, which keeps its original time of day. The handlers normalise that time afterwards.
     */
    private void showDatePicker(long milliseconds, final DateSelectionCallback callback) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);

        datePickerDialog = DialogFactory.createDatePickerUpToToday(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                ViewUtils.isDarkMode(getContext()),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                        calendar.set(Calendar.DAY_OF_MONTH, day);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.YEAR, year);

                        callback.onDateSelected(calendar);
                    }
                });

        // Shown through the activity's support fragment manager under the tag "date_picker".
        datePickerDialog.show(fragmentManager.getSupportFragmentManager(), "date_picker");
    }

    /**
     * Opens a single-choice list of sort orders, pre-selecting the index whose key matches the
     * module's current order.
     */
    private void showOrderDialog() {
        MaterialDialog.Builder builder = DialogFactory.createBaseDialogBuilder(getContext());
        builder.title(R.string.order);
        builder.items(ArrayUtils.getItemNames(getContext(), SortOrder.values()));
        builder.itemsCallbackSingleChoice(ArrayUtils.indexOfKey(getExportManager().getSortOrder().getKey(), SortOrder.values()), new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                onOrderSelected(which);
                return false;
            }
        });

        orderDialog = builder.build();
        orderDialog.show();
    }

    /**
     * Opens a single-choice list of periods, pre-selecting the index that matches the module's
     * current range.
     */
    private void showPeriodDialog() {
        MaterialDialog.Builder builder = DialogFactory.createBaseDialogBuilder(getContext());
        builder.title(R.string.export_period);
        builder.items(ArrayUtils.getItemNames(getContext(), DateRange.values()));
        builder.itemsCallbackSingleChoice(ArrayUtils.indexOfKey(getExportManager().getDateRange().getKey(), DateRange.values()), new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                onPeriodSelected(which);
                return false;
            }
        });

        periodDialog = builder.build();
        periodDialog.show();
    }

    private void updateOrderText(SortOrder order) {
        orderText.setText(order.getLabel(getContext()));
    }

    /**
     * Only CUSTOM_INTERVAL shows the date rows. It reloads both bounds from that range's stored
     * time range, so any bounds picked locally are replaced each time this runs with that range.
     */
    private void updatePeriodText(DateRange dateRange) {
        periodText.setText(dateRange.getLabel(getContext()));

        if (DateRange.CUSTOM_INTERVAL.equals(dateRange)) {
            Pair2<Long, Long> timestamps = (DateRange.CUSTOM_INTERVAL.getTimeRange());
            startDateMillis = timestamps.first;
            endDateMillis = timestamps.second;

            startDateView.setVisibility(View.VISIBLE);
            endDateView.setVisibility(View.VISIBLE);

            updateStartDateText();
            updateEndDateText();
        } else {
            startDateView.setVisibility(View.GONE);
            endDateView.setVisibility(View.GONE);
        }
    }

    /**
     * Passed to the subscription screen when export is locked.
     */
    @Override
    protected String getSettingsKey() {
        return "export_pdf_settings";
    }

    /**
     * Lets the two date rows share showDatePicker while sending the result to different handlers.
     */
    private interface DateSelectionCallback {

        void onDateSelected(Calendar calendar);

    }

    /**
     * Implemented by the host so that backing out of the progress dialog stops the export.
     */
    public interface ExportCancelListener {

        void cancelExport();

    }
}
