/*
 * Builds the app's dialogs. Most methods configure and return a MaterialDialog.Builder that the
 * caller can still adjust, build and show. The photo picker, month picker and name editors build
 * the dialog here so they can wire views inside its custom layout before returning it. Styled
 * dialogs start from SyravoDialogBuilder, which sets a header colour and icon, while plain ones
 * start from createBaseDialogBuilder. Private helpers compose confirmation bodies and add a
 * paragraph when related goals exist. buildDatePicker holds the bounds shared by both date
 * pickers, and user actions reach callers through callbacks attached to specific buttons.
 */
package net.syravo.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.time.YearMonth;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.syravo.R;
import net.syravo.binding.GalleryPhotoOptionsBinding;
import net.syravo.binding.NumberPickerViewBinding;
import net.syravo.callback.SimpleCallback;
import net.syravo.callback.ValueCallback;
import net.syravo.model.ExternalLink;
import net.syravo.model.Weekday;
import net.syravo.g.goals.Goal;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.calendar.MonthRangePicker;
import net.syravo.ui.colors.ReminderSettingsSection;
import net.syravo.ui.moodexport.ExportIntervalPicker;
import net.syravo.views.common.SyravoDialogBuilder;

public class DialogFactory {
	/**
	 * The title is the export placeholder string filled with the mood chart label. The picker's
	 * bindView is registered as the custom view listener for the export layout. The caller's
	 * onPositive runs on Export and has to read the chosen interval from that same picker
	 * instance.
	 */
	public static MaterialDialog.Builder createMoodChartExportDialog(
			ExportIntervalPicker intervalPicker,
			Context context,
			MaterialDialog.SingleButtonCallback onPositive) {
		SyravoDialogBuilder builder = new SyravoDialogBuilder(context);

		builder.setTitle(context.getString(R.string.export_hyphen_placeholder,
				context.getString(R.string.mood_chart)));
		builder.setCustomLayout(R.layout.dialog_mood_chart_export, true);
		builder.setCustomViewListener(intervalPicker::bindView);
		builder.setHeaderStyle(SyravoDialogBuilder.HeaderStyle.BLUE);
		builder.setIcon(R.drawable.dialog_icon_calendar);
		builder.negativeText(R.string.cancel);
		builder.positiveText(R.string.export);
		builder.onPositive(onPositive);

		return builder;
	}

	/**
	 * Returns a built dialog rather than a builder, because the option rows need click listeners
	 * that refer to the built dialog in order to dismiss it.
	 */
	public static MaterialDialog createPhotoPickerDialog(
			Context context,
			Runnable onAddPhotoFromGallery,
			Runnable onAddPhotoFromCamera) {

		MaterialDialog.Builder builder = new MaterialDialog.Builder(context);

		// The false flag leaves the picker layout unwrapped by a scroll view.
		builder.customView(R.layout.dialog_photo_picker, false);

		MaterialDialog dialog = builder.build();

		View dialogView = dialog.getCustomView();
		// If there is no custom view, the dialog is still returned but neither option has a
		// listener.
		if (dialogView != null) {
			GalleryPhotoOptionsBinding bind = GalleryPhotoOptionsBinding.bind(dialogView);

			// Open gallery option
			bind.openGallery.setOnClickListener(v -> {
				// The dialog is dismissed before the callback runs, so whatever the callback opens
				// starts with the picker already closed.
				dialog.dismiss();
				onAddPhotoFromGallery.run();
			});

			// Take photo option
			bind.takePhoto.setOnClickListener(v -> {
				dialog.dismiss();
				onAddPhotoFromCamera.run();
			});

		}
		return dialog;
	}

	/**
	 * Neutral "learn more" opens the FAQ link for unsupported photo formats, and positive only
	 * closes.
	 */
	public static MaterialDialog.Builder createUnsupportedPhotoFormatDialog(Context context) {
		SyravoDialogBuilder builder = new SyravoDialogBuilder(context);

		builder.setHeaderStyle(SyravoDialogBuilder.HeaderStyle.PINK);
		builder.setIcon(R.drawable.dialog_icon_error);
		builder.setTitleRes(R.string.file_format_is_not_supported);
		builder.neutralText(R.string.learn_more);
		builder.positiveText(R.string.close);
		builder.onNeutral((dialog, which) -> LinkOpener.open(context, ExternalLink.FAQ_UNSUPPORTED_PHOTO_FORMAT));

		return builder;
	}


	/**
	 * The caller's listener binds the restore layout, and the two callbacks go on Replace and
	 * Cancel.
	 */
	public static MaterialDialog.Builder createRestoreBackupDialog(
			Context context,
			SyravoDialogBuilder.CustomViewListener listener,
			MaterialDialog.SingleButtonCallback onPositive,
			MaterialDialog.SingleButtonCallback onNegative) {
		SyravoDialogBuilder builder = new SyravoDialogBuilder(context);

		builder.setTitleRes(R.string.restore_backup_dialog_header);
		builder.setCustomLayout(R.layout.dialog_restore_backup_file, true);
		builder.setCustomViewListener(listener);
		builder.setHeaderStyle(SyravoDialogBuilder.HeaderStyle.YELLOW);
		builder.setIcon(R.drawable.dialog_icon_archive);
		builder.negativeText(R.string.cancel);
		builder.positiveText(R.string.replace);
		builder.onNegative(onNegative);
		builder.onPositive(onPositive);
		// Turning off both back-press cancel and outside-touch cancel leaves the buttons as the
		// only way out, so the user's choice always goes through onPositive or onNegative.
		builder.cancelable(false);
		builder.canceledOnTouchOutside(false);

		return builder;
	}

	public static MaterialDialog.Builder createPhotoAccessPermissionDialog(
			Context context,
			SimpleCallback onPositive) {

		// The body is two separate strings joined by a single space.
		String customMessage = context.getString(R.string.this_lets_you_save_images)
				+ " " + context.getString(R.string.enable_functionality_open_settings);

		MaterialDialog.Builder builder = DialogFactory.createBaseDialogBuilder(context)
				.title(R.string.permission_access_photos_dialog_title)
				.content(customMessage);
		builder.positiveText(R.string.open_settings);
		builder.negativeText(R.string.cancel);

		// Adapts the button callback to SimpleCallback, dropping the dialog and button arguments.
		// Cancel has no handler attached.
		builder.onPositive((dialog, which) -> onPositive.run());

		return builder;
	}

	/**
	 * Same buttons and callback as createPhotoAccessPermissionDialog, but the body is a single
	 * content string resource.
	 */
	public static MaterialDialog.Builder createPhotoAccessPermissionContentDialog(
			Context context,
			SimpleCallback onPositive) {

		MaterialDialog.Builder builder = DialogFactory.createBaseDialogBuilder(context)
				.title(R.string.permission_access_photos_dialog_title)
				.content(R.string.permission_access_photos_dialog_content);
		builder.positiveText(R.string.open_settings);
		builder.negativeText(R.string.cancel);

		builder.onPositive((dialog, which) -> onPositive.run());

		return builder;
	}

	/**
	 * The callback receives the tapped index and text. The index maps back into groups only if
	 * getTagGroupNames returns names in the same order as the list.
	 */
	public static MaterialDialog.Builder createSelectGroupDialog(
			Context context,
			List<TagGroup> groups,
			MaterialDialog.ListCallback onSelectGroup) {
		MaterialDialog.Builder builder = DialogFactory.createBaseDialogBuilder(context)
				.title(R.string.select_group)
				.items(TagUtils.getTagGroupNames(groups));
		builder.itemsCallback(onSelectGroup);

		return builder;
	}

	/**
	 * Index 0 is Show and 1 is Hide, and selectedIndex marks which one is preselected.
	 */
	public static MaterialDialog.Builder createDaysInRowPopUpDialog(
			Context context,
			int selectedIndex,
			MaterialDialog.ListCallbackSingleChoice onClick) {

		SyravoDialogBuilder builder = new SyravoDialogBuilder(context);

		builder.setTitleRes(R.string.days_in_row_disable_pop_up_header);
		builder.setHeaderStyle(SyravoDialogBuilder.HeaderStyle.BLUE);
		builder.setIcon(R.drawable.dialog_icon_checkmark);
		builder.items(
				context.getString(R.string.show),
				context.getString(R.string.hide));

		builder.itemsCallbackSingleChoice(selectedIndex, onClick);

		return builder;

	}

	/**
	 * Only inflates dialog_tag_group inside a scroll view with a Close button. None of its views
	 * are bound here.
	 */
	public static MaterialDialog.Builder createTagGroupDialog(Context context) {
		MaterialDialog.Builder builder = DialogFactory.createBaseDialogBuilder(context)
				.customView(R.layout.dialog_tag_group, true);
		builder.positiveText(R.string.close);
		return builder;
	}

	/**
	 * Builds the dialog here so the number pickers in the custom view can be bound to
	 * monthRangePicker before it is shown.
	 */
	public static MaterialDialog createMonthPickerDialog(
			Context context,
			YearMonth selectedMonth,
			YearMonth minMonth,
			YearMonth maxMonth,
			ValueCallback<YearMonth> monthSelectedCallback) {

		// Created before the dialog so that the OK lambda below can capture the same instance the
		// pickers are bound to.
		MonthRangePicker monthRangePicker = new MonthRangePicker(
				selectedMonth,
				minMonth,
				maxMonth);


		MaterialDialog.Builder builder = DialogFactory.createBaseDialogBuilder(context)
				.title(context.getString(R.string.choose_a_month_title))
				.customView(R.layout.dialog_month_picker, false);
		builder.negativeText(R.string.cancel);
		builder.positiveText(R.string.ok);

		// The month is read when OK is pressed, so it reflects the user's last scroll rather than
		// selectedMonth.
		builder.onPositive((dialog, which) ->
				monthSelectedCallback.onValue(monthRangePicker.getSelectedMonth()));

		MaterialDialog dialog = builder.build();
		View dialogView = dialog.getCustomView();
		// With no custom view, a runtime error is logged and the dialog is still returned with the
		// picker unbound.
		if (dialogView != null) {
			NumberPickerViewBinding bind = NumberPickerViewBinding.bind(dialogView);
			monthRangePicker.bindPicker(bind);
		} else {
			AppLogger.logRuntimeError(new RuntimeException("Custom view is null!"));
		}

		return dialog;
	}

	/**
	 * Adds the goal paragraph, separated by a blank line, only when the tag has goals. Only the
	 * first goal's capitalized tag name is used, so for goals [g1, g2] the text names g1.
	 */
	private static String buildArchiveTagConfirmationBody(
			Context context,
			List<Goal> tagGoals) {

		String original = context.getString(R.string.archive_tag_confirmation_body);

		if (!tagGoals.isEmpty()) {
			String tagName = tagGoals.get(0).getCapitalizedTagName();
			return original + "\n\n" + context.getString(
					R.string.archive_tag_confirmation_body_goal,
					tagName);

		} else {
			return original;
		}
	}

	/**
	 * The goal paragraph here takes no argument; it only depends on whether the group has any
	 * goals.
	 */
	private static String buildArchiveTagGroupConfirmationBody(
			Context context,
			List<Goal> tagGroupGoals) {

		String original = context.getString(R.string.archive_tag_group_confirmation_body);

		if (!tagGroupGoals.isEmpty()) {
			return original + "\n\n" + context.getString(R.string.tag_group_confirmation_body_goal);

		} else {
			return original;
		}
	}

	/**
	 * tagName fills two placeholders of the base string. The optional goal paragraph uses the
	 * first goal's capitalized tag name rather than tagName.
	 */
	private static String buildDeleteTagConfirmationBody(
			Context context,
			String tagName,
			List<Goal> tagGoals) {

		String original = context.getString(
				R.string.delete_tag_confirmation_body,
				tagName, tagName);

		if (!tagGoals.isEmpty()) {
			return original + "\n\n" + context.getString(
					R.string.delete_tag_confirmation_body_goal,
					tagGoals.get(0).getCapitalizedTagName());

		} else {
			return original;
		}
	}

	/**
	 * Returns a CharSequence instead of a String so the bold span survives into the dialog
	 * content. For usedBySize 3 and no goals, the result is the bold paragraph containing "3", a
	 * blank line, then the second paragraph.
	 */
	private static CharSequence buildDeleteTagGroupConfirmationBody(
			Context context,
			int usedBySize,
			List<Goal> goals) {

		SpannableStringBuilder contentBuilder = new SpannableStringBuilder();

		// Append first paragraph
		Spannable firstParagraph = new SpannableString(context.getString(
				R.string.delete_tag_group_confirmation_body_2,
				String.valueOf(usedBySize)));

		// The span covers the whole first paragraph, and appending the Spannable to the builder
		// carries the span along with it.
		firstParagraph.setSpan(
				new StyleSpan(Typeface.BOLD),
				0,
				firstParagraph.length(),
				0);

		contentBuilder.append(firstParagraph);

		// Append 2nd paragraph
		String secondParagraph = context.getString(R.string.delete_tag_group_confirmation_body_3);
		contentBuilder.append("\n\n");
		contentBuilder.append(secondParagraph);

		// Append 3rd paragraph
		if (!goals.isEmpty()) {
			contentBuilder.append("\n\n");
			contentBuilder.append(context.getString(R.string.tag_group_delete_confirmation_body_goal));
		}

		return contentBuilder;
	}

	/**
	 * Archive sits on the negative button and Close on the positive one, so the archive action
	 * must be passed as negativeCallback.
	 */
	public static MaterialDialog.Builder createArchiveTagDialog(
			Context context,
			Tag tag,
			List<Goal> tagGoals,
			MaterialDialog.SingleButtonCallback negativeCallback) {

		SyravoDialogBuilder builder = new SyravoDialogBuilder(context);

		builder.setTitle(context.getString(R.string.archive_tag_confirmation_header, tag.getName()));
		builder.setHeaderStyle(SyravoDialogBuilder.HeaderStyle.YELLOW);
		builder.setContent(buildArchiveTagConfirmationBody(context, tagGoals));
		builder.setIcon(R.drawable.dialog_icon_archive);
		builder.negativeText(R.string.archive);
		builder.positiveText(R.string.close);
		builder.onNegative(negativeCallback);

		return builder;
	}

	/**
	 * Uses the same button layout as createArchiveTagDialog: archive is negative, close is
	 * positive.
	 */
	public static MaterialDialog.Builder createArchiveTagGroupDialog(
			Context context,
			TagGroup tagGroup,
			List<Goal> tagGroupGoals,
			MaterialDialog.SingleButtonCallback negativeCallback) {

		SyravoDialogBuilder builder = new SyravoDialogBuilder(context);

		builder.setTitle(context.getString(
				R.string.archive_tag_group_confirmation_header,
				tagGroup.getName()));

		builder.setHeaderStyle(SyravoDialogBuilder.HeaderStyle.YELLOW);
		builder.setContent(buildArchiveTagGroupConfirmationBody(context, tagGroupGoals));
		builder.setIcon(R.drawable.dialog_icon_archive);
		builder.negativeText(R.string.archive);
		builder.positiveText(R.string.close);
		builder.onNegative(negativeCallback);

		return builder;
	}

	/**
	 * The title comes from a resource id and the body is an arbitrary string. OK uses the
	 * framework's own string and has no handler.
	 */
	public static MaterialDialog.Builder createErrorMessageDialog(Context context, int errorStringRes, String errorMessage) {
		SyravoDialogBuilder builder = new SyravoDialogBuilder(context);

		builder.setHeaderStyle(SyravoDialogBuilder.HeaderStyle.PINK);
		builder.setIcon(R.drawable.dialog_icon_error);
		builder.setTitleRes(errorStringRes);
		builder.setContent(errorMessage);
		builder.positiveText(android.R.string.ok);

		return builder;
	}

	/**
	 * Log out is the neutral button and carries onLogOut. Cancel is the positive button and has no
	 * handler.
	 */
	public static MaterialDialog.Builder createLogOutConfirmationDialog(
			Context context,
			MaterialDialog.SingleButtonCallback onLogOut) {

		SyravoDialogBuilder builder = new SyravoDialogBuilder(context);

		builder.setTitleRes(R.string.log_out_confirmation_header);
		builder.setContentRes(R.string.log_out_confirmation_body);
		builder.setHeaderStyle(SyravoDialogBuilder.HeaderStyle.GRAY);
		builder.setIcon(R.drawable.dialog_icon_log_out);
		builder.neutralText(R.string.log_out);
		builder.positiveText(R.string.cancel);
		builder.onNeutral(onLogOut);

		return builder;
	}


	/**
	 * Informational only: a single Close button and no callback.
	 */
	public static MaterialDialog.Builder createCannotTakePhotoDialog(Context context) {
		SyravoDialogBuilder builder = new SyravoDialogBuilder(context);

		builder.setTitle(context.getString(R.string.cannot_take_photo));
		builder.setContentRes(R.string.cannot_take_photo_dialog_body);
		builder.setHeaderStyle(SyravoDialogBuilder.HeaderStyle.BLUE);
		builder.setIcon(R.drawable.dialog_icon_info);
		builder.positiveText(R.string.close);

		return builder;
	}

	/**
	 * Creates dialog builder with custom layout. Uses the section's 'init' method as
	 * callback to initialize all views inside layout.
	 *
	 * @return the dialog builder
	 */
	public static MaterialDialog.Builder createColorModeDialog(
			ReminderSettingsSection section,
			Context context,
			MaterialDialog.SingleButtonCallback onPositive) {

		SyravoDialogBuilder builder = new SyravoDialogBuilder(context);

		builder.setTitleRes(R.string.select_color_mode);
		builder.setCustomLayout(R.layout.dialog_color_mode_content, true);
		builder.setCustomViewListener(section::init);
		builder.setHeaderStyle(SyravoDialogBuilder.HeaderStyle.BLUE);
		builder.setIcon(R.drawable.dialog_dark_mode);
		builder.negativeText(R.string.cancel);
		builder.positiveText(R.string.save);
		// onPositive is the only hook the caller gets for the Save press.
		builder.onPositive(onPositive);

		return builder;

	}

	/**
	 * The title uses the tag's plain name, whereas the goal delete dialog uses the capitalized tag
	 * name.
	 */
	public static MaterialDialog.Builder createGoalArchiveDialog(
			Context context,
			Goal goal,
			MaterialDialog.SingleButtonCallback onNegative) {

		SyravoDialogBuilder builder = new SyravoDialogBuilder(context);

		builder.setTitle(context.getString(
				R.string.goals_archive_dialog_confirmation_header,
				goal.getTag().getName()));

		builder.setContentRes(R.string.goals_archive_dialog_confirmation_body);
		builder.setIcon(R.drawable.dialog_icon_archive);
		builder.setHeaderStyle(SyravoDialogBuilder.HeaderStyle.YELLOW);
		builder.negativeText(R.string.archive);
		builder.positiveText(R.string.close);
		builder.onNegative(onNegative);

		return builder;
	}

	/**
	 * Delete is neutral and carries the callback, and Keep is the positive button that simply
	 * closes.
	 */
	public static MaterialDialog.Builder createDeleteDayEntryDialog(
			Context context,
			MaterialDialog.SingleButtonCallback onNeutral) {

		SyravoDialogBuilder builder = new SyravoDialogBuilder(context);

		builder.setTitle(context.getString(R.string.delete_day_entry_confirmation_header));
		builder.setContentRes(R.string.delete_day_entry_confirmation_body);
		builder.setIcon(R.drawable.dialog_icon_delete);
		builder.setHeaderStyle(SyravoDialogBuilder.HeaderStyle.YELLOW);
		builder.neutralText(R.string.delete);
		builder.positiveText(R.string.keep);
		builder.onNeutral(onNeutral);

		return builder;
	}

	public static MaterialDialog.Builder createGoalDeleteDialog(
			Context context,
			Goal goal,
			MaterialDialog.SingleButtonCallback onNeutral) {

		SyravoDialogBuilder builder = new SyravoDialogBuilder(context);

		builder.setTitle(context.getString(
				R.string.goals_delete_dialog_confirmation_header,
				goal.getCapitalizedTagName()));

		builder.setContentRes(R.string.goals_delete_dialog_confirmation_body);
		builder.setIcon(R.drawable.dialog_icon_delete);
		builder.setHeaderStyle(SyravoDialogBuilder.HeaderStyle.YELLOW);
		builder.neutralText(R.string.delete);
		builder.positiveText(R.string.keep);
		builder.onNeutral(onNeutral);

		return builder;
	}

	/**
	 * Not cancelable, like createRestoreBackupDialog, so leaving the dialog always goes through
	 * Replace or Cancel.
	 */
	public static MaterialDialog.Builder createRestoreBackupWithFewerEntriesDialog(
			Context context,
			MaterialDialog.SingleButtonCallback onPositive,
			MaterialDialog.SingleButtonCallback onNegative) {

		SyravoDialogBuilder builder = new SyravoDialogBuilder(context);

		builder.setHeaderStyle(SyravoDialogBuilder.HeaderStyle.BLUE);
		builder.setIcon(R.drawable.dialog_icon_question_mark);
		builder.setTitleRes(R.string.restore_backup_with_fewer_entries_dialog_header);
		builder.setContentRes(R.string.restore_backup_with_fewer_entries_dialog_body);
		builder.negativeText(R.string.cancel);
		builder.positiveText(R.string.replace);
		builder.onPositive(onPositive);
		builder.onNegative(onNegative);
		builder.cancelable(false);
		builder.canceledOnTouchOutside(false);

		return builder;
	}

	/**
	 * month follows Calendar's zero-based numbering. The year list spans the min and max years,
	 * and minCal and maxCal limit which days can be picked. autoDismiss closes the picker as soon
	 * as a date is set.
	 */
	private static DatePickerDialog buildDatePicker(
			int year,
			int month,
			int dayOfMonth,
			Calendar minCal,
			Calendar maxCal,
			boolean vibrateEnabled,
			DatePickerDialog.OnDateSetListener onDateSetListener) {

		DatePickerDialog dialog = DatePickerDialog.newInstance(
				onDateSetListener,
				year,
				month,
				dayOfMonth);

		dialog.setYearRange(minCal.get(Calendar.YEAR), maxCal.get(Calendar.YEAR));
		// The first weekday comes from DateUtils2 rather than the picker's default.
		dialog.setFirstDayOfWeek(DateUtils2.firstDayOfWeek());
		dialog.setMinDate(minCal);
		dialog.setMaxDate(maxCal);
		dialog.vibrate(vibrateEnabled);
		dialog.autoDismiss(true);

		return dialog;
	}

	public static DatePickerDialog createDatePickerUpToNextYear(
			int year, int month,
			int dayOfMonth,
			boolean vibrateEnabled,
			DatePickerDialog.OnDateSetListener onDateSetListener) {

		// The upper bound is one year from now, at the current time of day.
		Calendar maxCal = Calendar.getInstance();
		maxCal.add(Calendar.YEAR, 1);

		Calendar minCal = Calendar.getInstance();
		// Sets YEAR first and then DAY_OF_YEAR to 1, which lands on the first day of year 2000
		// while keeping the current time of day.
		minCal.set(Calendar.YEAR, 2000);
		minCal.set(Calendar.DAY_OF_YEAR, 1);

		return buildDatePicker(
				year,
				month,
				dayOfMonth,
				minCal,
				maxCal,
				vibrateEnabled,
				onDateSetListener);
	}

	/**
	 * Same lower bound as createDatePickerUpToNextYear, but the upper bound is now, so future days
	 * cannot be picked.
	 */
	public static DatePickerDialog createDatePickerUpToToday(
			int year, int month,
			int dayOfMonth,
			boolean vibrateEnabled,
			DatePickerDialog.OnDateSetListener onDateSetListener) {

		Calendar maxCal = Calendar.getInstance();

		Calendar minCal = Calendar.getInstance();
		minCal.set(Calendar.YEAR, 2000);
		minCal.set(Calendar.DAY_OF_YEAR, 1);

		return buildDatePicker(
				year,
				month,
				dayOfMonth,
				minCal,
				maxCal,
				vibrateEnabled,
				onDateSetListener);
	}

	/**
	 * Only sets the background color. Used by dialogs that do not go through SyravoDialogBuilder.
	 */
	public static MaterialDialog.Builder createBaseDialogBuilder(Context context) {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
		builder.backgroundColorRes(R.color.dialog_background);
		return builder;
	}

	/**
	 * No body text: Delete is neutral and carries the callback, Keep is positive.
	 */
	public static MaterialDialog.Builder createDeletePhotoDialog(
			Context context,
			MaterialDialog.SingleButtonCallback onNeutral) {
		SyravoDialogBuilder builder = new SyravoDialogBuilder(context);

		builder.setTitle(context.getString(R.string.delete_photo_question));
		builder.setHeaderStyle(SyravoDialogBuilder.HeaderStyle.YELLOW);
		builder.setIcon(R.drawable.dialog_icon_delete);
		builder.neutralText(R.string.delete);
		builder.positiveText(R.string.keep);
		builder.onNeutral(onNeutral);

		return builder;
	}

	/**
	 * The raw tag name goes into both the title and the body helper, which uses it twice.
	 */
	public static MaterialDialog.Builder createDeleteTagDialog(
			Context context,
			Tag tag,
			List<Goal> tagGoals,
			MaterialDialog.SingleButtonCallback onNeutral) {

		SyravoDialogBuilder builder = new SyravoDialogBuilder(context);

		builder.setTitle(context.getString(R.string.delete_tag_confirmation_header, tag.getName()));
		builder.setHeaderStyle(SyravoDialogBuilder.HeaderStyle.YELLOW);
		builder.setContent(buildDeleteTagConfirmationBody(context, tag.getName(), tagGoals));
		builder.setIcon(R.drawable.dialog_icon_delete);
		builder.neutralText(R.string.delete);
		builder.positiveText(R.string.keep);
		builder.onNeutral(onNeutral);

		return builder;
	}

	public static MaterialDialog.Builder createDeleteTagGroupDialog(
			Context context,
			TagGroup tagGroup,
			List<Tag> tags,
			List<Goal> allGoals,
			MaterialDialog.SingleButtonCallback onNeutral) {

		// The tag count decides whether a body is shown at all.
		int tagCount = tags.size();

		SyravoDialogBuilder builder = new SyravoDialogBuilder(context);
		builder.setTitle(context.getString(R.string.delete_tag_group_confirmation_header, tagGroup.getName()));
		builder.setHeaderStyle(SyravoDialogBuilder.HeaderStyle.YELLOW);
		// A group with no tags gets empty content. With 4 tags, the body's bold first paragraph
		// states 4. allGoals only affects whether the goal paragraph is added.
		builder.setContent(tagCount > 0 ? buildDeleteTagGroupConfirmationBody(context, tagCount, allGoals) : "");
		builder.setIcon(R.drawable.dialog_icon_delete);
		builder.neutralText(R.string.delete);
		builder.positiveText(R.string.keep);
		builder.onNeutral(onNeutral);

		return builder;
	}

	/**
	 * Here the count string becomes the title and the body is a fixed resource. With no tags the
	 * title still shows "0".
	 */
	public static MaterialDialog.Builder createDeleteTagGroupSimpleDialog(
			Context context,
			List<Tag> tags,
			MaterialDialog.SingleButtonCallback onNeutral) {

		int tagCount = tags.size();

		SyravoDialogBuilder builder = new SyravoDialogBuilder(context);
		builder.setTitle(context.getString(R.string.delete_tag_group_confirmation_body_2, String.valueOf(tagCount)));
		builder.setHeaderStyle(SyravoDialogBuilder.HeaderStyle.YELLOW);
		builder.setContentRes(R.string.delete_tag_group_confirmation_body_4);
		builder.setIcon(R.drawable.dialog_icon_delete);
		builder.neutralText(R.string.delete);
		builder.positiveText(R.string.keep);
		builder.onNeutral(onNeutral);

		return builder;
	}

	/**
	 * Disable is the neutral button and carries the callback, Keep is positive.
	 */
	public static MaterialDialog.Builder createDisableGroupsDialog(Context context, MaterialDialog.SingleButtonCallback onNeutral) {
		SyravoDialogBuilder builder = new SyravoDialogBuilder(context);

		builder.setTitleRes(R.string.disable_groups_dialog_header);
		builder.setHeaderStyle(SyravoDialogBuilder.HeaderStyle.YELLOW);
		builder.setContentRes(R.string.disable_groups_dialog_body);
		builder.setIcon(R.drawable.dialog_icon_archive);
		builder.neutralText(R.string.disable);
		builder.positiveText(R.string.keep);
		builder.onNeutral(onNeutral);

		return builder;
	}

	/**
	 * The caller supplies the title. Discard is the negative button and carries onNegative, while
	 * Back only closes.
	 */
	public static MaterialDialog.Builder createUnsavedChangesDialog(
			Context context,
			String title,
			MaterialDialog.SingleButtonCallback onNegative) {
		SyravoDialogBuilder builder = new SyravoDialogBuilder(context);

		builder.setTitle(title);
		builder.setContentRes(R.string.you_can_go_back_and_save);
		builder.setIcon(R.drawable.dialog_icon_error);
		builder.setHeaderStyle(SyravoDialogBuilder.HeaderStyle.PINK);
		builder.negativeText(R.string.discard);
		builder.positiveText(R.string.back);
		builder.onNegative(onNegative);

		return builder;
	}

	/**
	 * Builds the dialog so the EditText can be configured before it is shown. Callers read the
	 * text back in onPositive through the same R.id.edit_text.
	 */
	private static MaterialDialog buildEditNameDialog(
			Context context,
			String nameToDisplay,
			boolean autoCapitalize,
			int maxLength,
			MaterialDialog.SingleButtonCallback onPositive) {

		MaterialDialog.Builder builder = DialogFactory.createBaseDialogBuilder(context)
				.customView(R.layout.dialog_edit_name, true);
		builder.onPositive(onPositive);
		builder.positiveText(R.string.save);
		builder.negativeText(R.string.cancel);

		MaterialDialog dialog = builder.build();
		View dialogView = dialog.getCustomView();
		if (dialogView != null) {
			EditText editText = dialogView.findViewById(R.id.edit_text);
			editText.setHint(context.getString(R.string.enter_name));
			// Replaces the filter array, capping input at maxLength characters, so a name of 30
			// characters is cut to 26 for a tag.
			editText.setFilters(new InputFilter[]{
					new InputFilter.LengthFilter(maxLength)
			});
			// When autoCapitalize is set, sentence capitalization is added to plain text input.
			editText.setInputType(autoCapitalize ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES : InputType.TYPE_CLASS_TEXT);
			editText.setText(nameToDisplay);
			// Deferred to the view's message queue so that cursor placement, focus and the
			// keyboard happen after the view is attached, not during construction. The cursor goes
			// after the last character of the prefilled name.
			editText.post(new Runnable() {
				@Override
				public void run() {
					editText.setSelection(editText.getText().length());
					editText.requestFocus();

					ViewUtils.showKeyboardDelayed(editText);
				}
			});
		} else {
			AppLogger.logRuntimeError(new RuntimeException("Custom view is null!"));
		}
		return dialog;
	}

	/**
	 * Tag names are limited to 26 characters and are not auto-capitalized.
	 */
	public static MaterialDialog createEditTagNameDialog(
			Context context,
			Tag tag,
			ValueCallback<String> callback) {
		return buildEditNameDialog(
				context,
				tag.getName(),
				false,
				26,
				new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						View dialogView = dialog.getCustomView();
						if (dialogView != null) {
							EditText editText = dialogView.findViewById(R.id.edit_text);

							// Empty text is ignored and the dialog stays up, but whitespace-only
							// text is not empty and is passed on. The callback runs before the
							// dismiss.
							String text = editText.getText().toString();
							if (!TextUtils.isEmpty(text)) {
								callback.onValue(text);
								dialog.dismiss();
							}
						} else {
							AppLogger.logRuntimeError(new RuntimeException("Custom view is null!"));
						}
					}
				});
	}

	/**
	 * A null tagGroup starts the field empty, which serves both for creating and for renaming a
	 * group. Group names are limited to 22 characters and get sentence capitalization.
	 */
	public static MaterialDialog createEditTagGroupNameDialog(
			Context context,
			TagGroup tagGroup,
			ValueCallback<String> callback) {
		String initialName = "";
		if (tagGroup != null) {
			initialName = tagGroup.getName();
		}

		return buildEditNameDialog(
				context,
				initialName,
				true,
				22,
				new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						View dialogView = dialog.getCustomView();
						if (dialogView != null) {
							EditText editText = dialogView.findViewById(R.id.edit_text);

							String text = editText.getText().toString();
							if (!TextUtils.isEmpty(text)) {
								callback.onValue(text);
								dialog.dismiss();
							}
						} else {
							AppLogger.logRuntimeError(new RuntimeException("Custom view is null!"));
						}
					}
				});
	}

	public static MaterialDialog.Builder createStartOfWeekDialog(
			Context context,
			int selectedItem,
			MaterialDialog.ListCallbackSingleChoice onClick) {

		SyravoDialogBuilder builder = new SyravoDialogBuilder(context);

		builder.setTitleRes(R.string.start_of_the_week);
		builder.setHeaderStyle(SyravoDialogBuilder.HeaderStyle.BLUE);
		builder.setIcon(R.drawable.dialog_icon_calendar);

		// The list order is Monday, Sunday, Saturday, so selectedItem and the callback's index
		// refer to that order: 1 means Sunday.
		List<String> listItems = Arrays.asList(context.getString(Weekday.MONDAY.getNameResId()),
				context.getString(Weekday.SUNDAY.getNameResId()),
				context.getString(Weekday.SATURDAY.getNameResId()));

		builder.items(listItems);
		builder.itemsCallbackSingleChoice(selectedItem, onClick);

		return builder;
	}

	public static MaterialDialog.Builder createUnexpectedErrorDialog(Context context) {
		SyravoDialogBuilder builder = new SyravoDialogBuilder(context);

		builder.setHeaderStyle(SyravoDialogBuilder.HeaderStyle.PINK);
		builder.setIcon(R.drawable.dialog_icon_error);
		builder.setTitleRes(R.string.unexpected_error_occurred);
		builder.positiveText(R.string.close);

		return builder;
	}

	/**
	 * The count is passed as a string into the title.
	 */
	public static MaterialDialog.Builder createMissingPhotosDialog(Context context, int missingPhotosCount) {
		SyravoDialogBuilder builder = new SyravoDialogBuilder(context);

		builder.setTitle(context.getString(R.string.missing_photos_with_param, String.valueOf(missingPhotosCount)));
		builder.setContentRes(R.string.we_were_not_able_to_restore_all_photos);
		builder.setHeaderStyle(SyravoDialogBuilder.HeaderStyle.BLUE);
		builder.setIcon(R.drawable.dialog_icon_info);
		builder.neutralText(R.string.learn_more);
		builder.positiveText(R.string.close);
		// Neutral "learn more" opens the FAQ link about missing photos.
		builder.onNeutral((dialog, which) -> LinkOpener.open(context, ExternalLink.FAQ_MISSING_PHOTOS));

		return builder;
	}

	/** A dialog with the title and the message (see createErrorMessageDialog). */
	public static MaterialDialog.Builder createMessageDialog(Context context, int titleRes, String message) {
		// The message dialog takes the error dialog's pink header and error icon along with its
		// title and text.
		return createErrorMessageDialog(context, titleRes, message);
	}

	public static MaterialDialog.Builder createDisableTagGroupsDialog(Context context, MaterialDialog.SingleButtonCallback onNeutral) {
		// Delegates unchanged, so the button roles and callback are the same as in
		// createDisableGroupsDialog.
		return createDisableGroupsDialog(context, onNeutral);
	}

	public static MaterialDialog createGroupNameDialog(Context context, TagGroup tagGroup, ValueCallback<String> callback) {
		// Delegates unchanged, including the empty starting name when tagGroup is null.
		return createEditTagGroupNameDialog(context, tagGroup, callback);
	}
}
