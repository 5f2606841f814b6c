/*
 * Adds a PDF export button to the weekly report. When the button is clicked and export is allowed,
 * it opens a dialog with a checkbox for each shown week and one for counts. On confirm, the
 * checked weeks become a custom date range spanning from the earliest start to the latest end.
 * That range goes to startExport together with the export manager's sort order and colour scheme.
 * setWeeks must be called before the dialog opens, because both the checkbox setup and the range
 * building read the stored weeks. setLoading swaps the button for a progress wheel while an export
 * runs.
 */
package net.syravo.q.weekly;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.pnikosis.materialishprogress.ProgressWheel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import net.syravo.R;
import net.syravo.model2.Pair2;
import net.syravo.g.options.DateRange;
import net.syravo.g.options.FilterState;
import net.syravo.theme.ColorPalette;
import net.syravo.export.pdf.PdfExportPresenter;
import net.syravo.util.ColorHelper;
import net.syravo.util.DateUtils2;
import net.syravo.util.DialogFactory;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class WeeklyExportPdfPresenter extends PdfExportPresenter {

	private View exportButton;
	private ProgressWheel progressWheel;
	private MaterialDialog exportDialog;
	private WeekInterval leftWeek;
	private WeekInterval rightWeek;

	public WeeklyExportPdfPresenter(View root) {
		super(root);
	}

	@Override
	protected String getScreenName() {
		return "weekly_report";
	}

	/**
	 * Hidden boxes count as unchecked, so a checked but hidden left box adds nothing to the range.
	 */
	private boolean isBoxChecked(CheckBox checkBox) {
		return checkBox.getVisibility() == View.VISIBLE && checkBox.isChecked();
	}

	private void onExportClicked() {
		// When the feature is off, permission is requested instead. The dialog opens only when
		// canExport() returns true.
		if (isFeatureEnabled()) {
			if (canExport()) {
				// The first dialog is used only to get its builder; a second dialog is built so
				// that the positive callback is included, and only that one is shown.
				MaterialDialog.Builder builder = createExportDialog().getBuilder();
				builder.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction dialogAction) {
						startExport(buildExportParams(dialog.getCustomView()));
					}
				});
				exportDialog = builder.build();
				// Runs on the built dialog because its custom view exists only after build.
				setupCheckboxes(exportDialog.getCustomView());
				exportDialog.show();
			}
		} else {
			requestPermission();
		}
	}

	@Override
	protected String getSettingsKey() {
		return "weekly_report_export_pdf";
	}

	private FilterState buildExportParams(View root) {
		// Starting at the extremes lets min and max form the span of the checked weeks: left
		// 100..199 and right 200..299 give 100..299. With no visible box checked, the range stays
		// Long.MAX_VALUE..Long.MIN_VALUE.
		long startDate = Long.MAX_VALUE, endDate = Long.MIN_VALUE;
		boolean withCounts;
		if (root != null) {
			CheckBox leftBox = root.findViewById(R.id.left_week_checkbox);
			CheckBox rightBox = root.findViewById(R.id.right_week_checkbox);
			CheckBox countsBox = root.findViewById(R.id.show_counts_checkbox);
			withCounts = countsBox.isChecked();
			if (isBoxChecked(leftBox)) {
				startDate = Math.min(startDate, leftWeek.getStartMillis());
				endDate = Math.max(endDate, leftWeek.getEndMillis());
			}
			if (isBoxChecked(rightBox)) {
				startDate = Math.min(startDate, rightWeek.getStartMillis());
				endDate = Math.max(endDate, rightWeek.getEndMillis());
			}
		} else {
			// Without a custom view, counts are included and the range keeps its extreme starting
			// values.
			withCounts = true;
		}
		return new FilterState(DateRange.CUSTOM_INTERVAL, new Pair2<>(startDate, endDate),
				getExportManager().getSortOrder(),
				getExportManager().getColorScheme(),
				withCounts);
	}

	private MaterialDialog createExportDialog() {
		MaterialDialog.Builder builder = DialogFactory.createBaseDialogBuilder(getContext())
				.title(R.string.export_period)
				.customView(R.layout.weekly_report_export_pdf_dialog, false);
		builder.negativeText(R.string.cancel);
		builder.positiveText(R.string.export);

		return builder.build();
	}

	private String getWeekLabel(WeekInterval week) {
		// Weeks with the unset label show their date range; labelled weeks show their label
		// string.
		return WeekInterval.unsetLabel == week.getLabelRes() ?
				getDateRangeLabel(week) :
				getStringLabel(week);
	}

	@Override
	protected void initViews(View root) {
		// The export area is made visible whenever these views are set up.
		root.setVisibility(View.VISIBLE);
		progressWheel = root.findViewById(R.id.export_pdf_progress);
		progressWheel.setBarColor(ContextCompat.getColor(getContext(), ColorPalette.getCurrent().getPrimaryColor()));
		exportButton = root.findViewById(R.id.export_pdf_button);
		ColorHelper.tintViewForTheme(exportButton);
		exportButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onExportClicked();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only a showing dialog is dismissed and released; a dialog that was closed earlier keeps
		// its reference.
		if (exportDialog != null && exportDialog.isShowing()) {
			exportDialog.dismiss();
			exportDialog = null;
		}
	}

	private String getDateRangeLabel(WeekInterval week) {
		return DateUtils2.formatDateRangeMillis(week.getStartMillis(), week.getEndMillis());
	}

	private String getStringLabel(WeekInterval week) {
		return getContext().getString(week.getLabelRes());
	}

	private void setupCheckboxes(View root) {
		if (root != null) {
			final CheckBox leftCheckBox = root.findViewById(R.id.left_week_checkbox);
			final CheckBox rightCheckBox = root.findViewById(R.id.right_week_checkbox);
			// Mirrors the navigation header: when this week is on the right and checked, only the
			// right box is shown.
			if (rightWeek.isThisWeek() && rightWeek.isChecked()) {
				rightCheckBox.setText(getWeekLabel(rightWeek));
				leftCheckBox.setVisibility(View.GONE);
				rightCheckBox.setVisibility(View.VISIBLE);
			} else {
				// With the week before last on the right, both boxes show date ranges, matching
				// the header, which hides both labels in that case.
				if (WeekInterval.getPreviousWeek().equals(rightWeek)) {
					leftCheckBox.setText(getDateRangeLabel(leftWeek));
					rightCheckBox.setText(getDateRangeLabel(rightWeek));
				} else {
					leftCheckBox.setText(getWeekLabel(leftWeek));
					rightCheckBox.setText(getWeekLabel(rightWeek));
				}
				leftCheckBox.setVisibility(View.VISIBLE);
				rightCheckBox.setVisibility(View.VISIBLE);
			}

			leftCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Unchecking one box while the other is not visibly checked checks it again,
					// so at least one shown week stays selected. In single-week mode the left box
					// is hidden, so the right box cannot be unchecked.
					if (!isChecked && !isBoxChecked(rightCheckBox)) {
						leftCheckBox.setChecked(true);
					}
				}
			});
			rightCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (!isChecked && !isBoxChecked(leftCheckBox)) {
						rightCheckBox.setChecked(true);
					}
				}
			});
		}
	}

	/**
	 * Stores references only; later checked-flag changes on these objects show up in the next
	 * dialog.
	 */
	public void setWeeks(WeekInterval left, WeekInterval right) {
		leftWeek = left;
		rightWeek = right;
	}

	@Override
	protected void setLoading(boolean isLoading) {
		// The wheel and the button are never visible together.
		progressWheel.setVisibility(isLoading ? View.VISIBLE : View.GONE);
		exportButton.setVisibility(isLoading ? View.GONE : View.VISIBLE);
	}
}
