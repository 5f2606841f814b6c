/*
 * Lets the user pick the time span for a mood chart export from three radio options: a span
 * supplied by the caller, a custom span set with two date pickers, or all time. Callers set the
 * interval option and the specific bounds before bindView, which wires the three options and
 * restores the option saved in preferences; the fragment manager is needed only when a date picker
 * is tapped. The class listens to all three radios itself, keeps them mutually exclusive by hand,
 * and saves each new choice to preferences so the next bindView starts from it. getStartMillis and
 * getEndMillis then read the span for whichever radio is checked.
 */
package net.syravo.ui.moodexport;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.stats2.DateRange;
import net.syravo.theme.ColorPalette;
import net.syravo.util.AppLogger;
import net.syravo.util.DateUtils2;
import net.syravo.util.DialogFactory;
import net.syravo.util.ViewUtils;

public class ExportIntervalPicker implements CompoundButton.OnCheckedChangeListener {

    /**
     * Bounds of the custom span in epoch milliseconds; setupCustomOption gives them defaults and
     * the date pickers keep customStart no later than customEnd.
     */
    private long customStart;
    private long customEnd;

    private TextView startDateText;
    private TextView endDateText;
    private Context context;
    private FragmentManager fragmentManager;
    private RadioButton customRadio;
    private RadioButton specificRadio;
    private RadioButton allTimeRadio;

    /**
     * Tappable view whose click selects the custom option; onCheckedChanged shows it unless the
     * custom option is the one selected.
     */
    private View customOverlay;
    /**
     * Bounds of the caller-supplied span, shown next to the intervalOption label and returned
     * unchanged while that option is checked.
     */
    private long specificEnd;
    private DateRange intervalOption;
    private long specificStart;

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setIntervalOption(DateRange rangeOfDate) {
        this.intervalOption = rangeOfDate;
    }

    public void setSpecificStart(long dateStart) {
        this.specificStart = dateStart;
    }

    public void setSpecificEnd(long dateEnd) {
        this.specificEnd = dateEnd;
    }

    /**
     * intervalOption and context must already be set, since the label and the formatted span are
     * written here once and never refreshed.
     */
    private void setupSpecificOption(View view) {
        specificRadio = (RadioButton) view.findViewById(R.id.radio_specific_interval);
        ViewUtils.tintCompoundButton(specificRadio, ColorPalette.getCurrent().getPrimaryColor(), R.color.checkable_element);

        TextView dateText = (TextView) view.findViewById(R.id.date_specific_interval);
        specificRadio.setText(intervalOption.getLabelResId());
        dateText.setText(intervalOption.formatRange(context, specificStart, specificEnd));
        specificRadio.setOnCheckedChangeListener(this);
    }

    private void setupCustomOption(View view) {
        customRadio = (RadioButton) view.findViewById(R.id.radio_custom_interval);
        ViewUtils.tintCompoundButton(customRadio, ColorPalette.getCurrent().getPrimaryColor(), R.color.checkable_element);
        customRadio.setOnCheckedChangeListener(this);

        customOverlay = view.findViewById(R.id.custom_interval_overlay);
        customOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customRadio.setChecked(true);
            }
        });

        startDateText = (TextView) view.findViewById(R.id.date_start);
        endDateText = (TextView) view.findViewById(R.id.date_end);

        // Default values
        {
            // Start defaults to local midnight 365 days before now; DAY_IN_MILLIS is a long, so
            // the product is computed in long arithmetic.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis() - 365 * DateUtils.DAY_IN_MILLIS);
            DateUtils2.clearTimeOfDay(calendar);
            customStart = calendar.getTimeInMillis();

            // End defaults to the last millisecond of today: move to tomorrow, clear the time to
            // midnight, step back 1 ms, so any moment today gives today at 23:59:59.999.
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            DateUtils2.clearTimeOfDay(calendar);
            calendar.add(Calendar.MILLISECOND, -1);
            customEnd = calendar.getTimeInMillis();
        }

        view.findViewById(R.id.date_picker_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentManager != null) {
                    // The calendar is seeded from customStart, so the picked date keeps
                    // customStart's time of day, which is midnight by default.
                    final Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(customStart);
                    DatePickerDialog datePickerDialog = DialogFactory.createDatePickerUpToToday(
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH),
                            ViewUtils.isDarkMode(context),
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePickerDialog view, int year, int month, int day) {
                                    calendar.set(Calendar.DAY_OF_MONTH, day);
                                    calendar.set(Calendar.MONTH, month);
                                    calendar.set(Calendar.YEAR, year);

                                    customStart = calendar.getTimeInMillis();
                                    // A start later than the current end drags the end to the same
                                    // instant, keeping start <= end; both labels are refreshed
                                    // because either value may have changed.
                                    customEnd = Math.max(customStart, customEnd);

                                    updateStartDateText();
                                    updateEndDateText();
                                }
                            });

                    datePickerDialog.show(fragmentManager, "date_picker");
                } else {
                    // Without a fragment manager the dialog cannot be shown, so the tap only logs.
                    AppLogger.logErrorMessage("Fragment manager is null!");
                }
            }
        });

        view.findViewById(R.id.date_picker_end).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragmentManager != null) {
                    final Calendar calendar = Calendar.getInstance();
                    // Seeded from customEnd, so a picked end date keeps its time of day,
                    // 23:59:59.999 by default.
                    calendar.setTimeInMillis(customEnd);
                    DatePickerDialog datePickerDialog = DialogFactory.createDatePickerUpToToday(
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH),
                            ViewUtils.isDarkMode(context),
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePickerDialog view, int year, int month, int day) {
                                    calendar.set(Calendar.DAY_OF_MONTH, day);
                                    calendar.set(Calendar.MONTH, month);
                                    calendar.set(Calendar.YEAR, year);

                                    customEnd = calendar.getTimeInMillis();
                                    // An end earlier than the start pulls the start back to that
                                    // instant.
                                    customStart = Math.min(customStart, customEnd);

                                    updateStartDateText();
                                    updateEndDateText();
                                }
                            });

                    datePickerDialog.show(fragmentManager, "date_picker");
                } else {
                    AppLogger.logErrorMessage("Fragment manager is null!");
                }
            }
        });

        updateStartDateText();
        updateEndDateText();
    }

    private void updateStartDateText() {
        startDateText.setText(DateUtils2.formatDayLabel(context, customStart));
    }

    private void updateEndDateText() {
        endDateText.setText(DateUtils2.formatDayLabel(context, customEnd));
    }

    private void setupAllTimeOption(View view) {
        allTimeRadio = (RadioButton) view.findViewById(R.id.radio_all_time_interval);
        ViewUtils.tintCompoundButton(allTimeRadio, ColorPalette.getCurrent().getPrimaryColor(), R.color.checkable_element);
        allTimeRadio.setOnCheckedChangeListener(this);
    }

    /**
     * context is stored first because the setup methods format dates with it; restoreSelection
     * runs last because checking a radio fires onCheckedChanged, which touches all three radios
     * and the overlay.
     */
    public void bindView(View view) {
        context = view.getContext();

        setupSpecificOption(view);
        setupCustomOption(view);
        setupAllTimeOption(view);
        restoreSelection();
    }

    private void restoreSelection() {
        // Saved ids 0, 1 and 2 map to specific, custom and all time; any other value leaves every
        // radio unchecked, so the getters fall through to the all-time result.
        int selectedId = AppPreferences.getValue(AppPreferences.moodChartDetailLastExportOptionId);

        if (selectedId == 0) {
            specificRadio.setChecked(true);
        } else if (1 == selectedId) {
            customRadio.setChecked(true);
        } else if (2 == selectedId) {
            allTimeRadio.setChecked(true);
        } else {
            AppLogger.logErrorMessage("Non-existing export option selected - " + selectedId);
        }
    }

    /**
     * With no radio checked, as after an unknown saved id, this returns 0 just like the all-time
     * option.
     */
    public long getStartMillis() {
        if (specificRadio.isChecked()) {
            return specificStart;
        } else if (customRadio.isChecked()) {
            return customStart;
        } else {
            // If toggle is "All Time"
            return 0;
        }
    }

    /**
     * All time ends at the moment of the call, so two calls can return different values.
     */
    public long getEndMillis() {
        if (specificRadio.isChecked()) {
            return specificEnd;
        } else if (customRadio.isChecked()) {
            return customEnd;
        } else {
            // If toggle is "All Time"
            return System.currentTimeMillis();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecking a radio fires this listener again with isChecked false, which is ignored, so
        // only the newly checked radio does work: it unchecks the other two, sets the overlay and
        // saves its id.
        if (isChecked) {
            if (compoundButton.equals(specificRadio)) {
                customOverlay.setVisibility(View.VISIBLE);
                customRadio.setChecked(false);
                allTimeRadio.setChecked(false);

                AppPreferences.putValue(AppPreferences.moodChartDetailLastExportOptionId, 0);
            } else if (compoundButton.equals(customRadio)) {
                customOverlay.setVisibility(View.GONE);
                specificRadio.setChecked(false);
                allTimeRadio.setChecked(false);

                AppPreferences.putValue(AppPreferences.moodChartDetailLastExportOptionId, 1);
            } else {
                // All time radio button
                customOverlay.setVisibility(View.VISIBLE);
                specificRadio.setChecked(false);
                customRadio.setChecked(false);

                AppPreferences.putValue(AppPreferences.moodChartDetailLastExportOptionId, 2);
            }
        }
    }
}
