/*
 * Builds the onboarding page where the user sets reminder times, one row per reminder, and logs
 * how many reminders are stored when the page finishes. RemindersFragment loads the stored
 * ReminderSlot list from the time module into rows, and each row keeps its ReminderSlot as its
 * view tag. Adding a row or changing a row's time opens a time picker, whose result appends a row
 * or replaces a tag and then calls saveReminders. saveReminders rebuilds the whole stored list
 * from the row tags in container order. The container is the working copy, and the module receives
 * a full replacement after each edit.
 */
package net.syravo.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.entries.BasePictureFragment;
import net.syravo.presenter.Modules;
import net.syravo.presenter.OnboardingContract;
import net.syravo.reminder.ReminderManager;
import net.syravo.reminder.ReminderSlot;
import net.syravo.theme.ColorPalette;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.util.AppLogger;
import net.syravo.util.CircleIcons;
import net.syravo.util.ColorHelper;
import net.syravo.util.ViewUtils;
import net.syravo.views.common.ShadowCardRelativeLayout;

public class ReminderStep implements OnboardingStep {

	@Override
	public Fragment getContentFragment() {
		return new RemindersFragment();
	}

	@Override
	public void onFinished() {
		AppLogger.logEvent("onboarding_page_reminders_finished");

		ExtrasBuilder extrasBuilder = new ExtrasBuilder();
		extrasBuilder.putInt("count", Modules.getInstance().getTimeModule().getReminders().size());
		AppLogger.logEventWithParams("onboarding_step_reminders", extrasBuilder.getBundle());
	}

	@Override
	public Fragment getNavigationFragment() {
		// The navigation fragment comes from the shared helper rather than from a class of this
		// step.
		return OnboardingStepUtils.createFragment(this);
	}

	@Override
	public boolean isSkippable() {
		return OnboardingStepUtils.isSkippable(this);
	}

	public static class RemindersFragment extends BasePictureFragment {

		public RemindersFragment() {
			super(R.layout.fragment_onboarding_reminders);
		}

		@Override
		protected String getPageTitle() {
			return "onboarding_page_reminders_started";
		}

		/**
		 * Each row is colored with the palette that is current when it is inflated. Inflating with
		 * attachToRoot false and then calling addView appends it after the existing rows.
		 */
		final void addReminderView(final ViewGroup group, ReminderSlot reminder) {
			View view = LayoutInflater.from(group.getContext()).inflate(R.layout.view_onboarding_reminder_item, group, false);
			bindReminderView(view, reminder, ColorPalette.getCurrent().getPrimaryColor());
			group.addView(view);
		}

		private void initAddButton(final View view, final ViewGroup group) {
			ShadowCardRelativeLayout layout = view.findViewById(R.id.button_add_next);
			layout.onStyleApplied(view.getContext(), ColorPalette.getCurrent().getPrimaryColor(), 0, 0);
			layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppLogger.logEvent("onboarding_ui_reminder_add_clicked");

					// The picker is not shown when getFragmentManager() returns null, and the tap is ignored.
					FragmentManager fragmentManager = getFragmentManager();
					if (fragmentManager == null) {
						return;
					}

					// New reminders open the picker at 13:00. The picked time becomes milliseconds
					// since midnight, e.g. 7:30 gives 7 * 3600000 + 30 * 60000 = 27,000,000; the
					// picker's seconds value is ignored.
					TimePickerDialog picker = ViewUtils.createTimePicker(view.getContext(), 13, 0, new TimePickerDialog.OnTimeSetListener() {
						@Override
						public void onTimeSet(TimePickerDialog dialog, int hourOfDay, int minute, int second) {
							// Time of day in milliseconds
							ReminderSlot reminder = new ReminderSlot(hourOfDay * 3600000L + minute * 60000L, true);
							addReminderView(group, reminder);
							// Both visibility rules read the child count after the new row is
							// added. Adding the second row therefore hides the add button and
							// shows the add-later text.
							updateAddLaterVisibility(view.findViewById(R.id.text_add_later), group.getChildCount());
							updateAddButtonVisibility(view.findViewById(R.id.button_add_next), group.getChildCount());
							// Saved last, so the stored list includes the new row.
							saveReminders();
						}
					});
					picker.show(fragmentManager, "time_picker");
				}
			});
		}

		private void bindReminderView(View view, final ReminderSlot reminder, int color) {
			final Context context = view.getContext();
			// The tag is the row's source of truth: saveReminders collects it, and the change
			// listener reads it at click time.
			view.setTag(reminder);

			ImageView icon = view.findViewById(R.id.icon);
			icon.setImageDrawable(CircleIcons.getLayeredCircleDrawable(context, color, R.drawable.ic_small_reminders_30));
			final TextView reminderTimeView = view.findViewById(R.id.text);
			reminderTimeView.setText(ReminderManager.formatReminderTime(context, reminder));
			View changeButton = view.findViewById(R.id.change);
			ColorHelper.tintView(changeButton, color);

			// One listener serves both the change button and the whole row. It reads the time from
			// the row's current tag when clicked, so a second change starts from the last picked
			// time, not the one bound here.
			final View.OnClickListener timeClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppLogger.logEvent("onboarding_ui_reminder_change_clicked");

					FragmentManager fragmentManager = getFragmentManager();
					if (fragmentManager == null) {
						return;
					}

					TimePickerDialog picker = ViewUtils.createTimePicker(
							context,
							ReminderManager.toHours(((ReminderSlot) view.getTag()).getTimeMillis()),
							ReminderManager.toMinutes(((ReminderSlot) view.getTag()).getTimeMillis()),
							new TimePickerDialog.OnTimeSetListener() {
								@Override
								public void onTimeSet(TimePickerDialog dialog, int hourOfDay, int minute, int second) {
									// Builds a new ReminderSlot with the same
									// milliseconds-since-midnight formula and the same true
									// argument as for new rows. It replaces the tag rather than
									// changing the old slot.
									ReminderSlot reminder = new ReminderSlot(hourOfDay * 3600000L + minute * 60000L, true);
									TextView textView = view.findViewById(R.id.text);
									textView.setText(ReminderManager.formatReminderTime(context, reminder));
									view.setTag(reminder);
									saveReminders();
								}
							});
					picker.show(fragmentManager, "time_picker");
				}
			};

			changeButton.setOnClickListener(timeClickListener);
			view.setOnClickListener(timeClickListener);
		}

		private void loadReminders(ViewGroup group) {
			OnboardingContract dataRepository = Modules.getInstance().getTimeModule();

			for (ReminderSlot reminder : dataRepository.getReminders()) {
				addReminderView(group, reminder);
			}
		}

		/**
		 * Shown only for two or more reminders: count 2 shows it, 0 or 1 hides it.
		 * updateAddButtonVisibility applies the opposite rule, so of the two views exactly one is
		 * visible after both run.
		 */
		final void updateAddLaterVisibility(View view, int count) {
			view.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
		}

		final void updateAddButtonVisibility(View view, int count) {
			view.setVisibility(count > 1 ? View.GONE : View.VISIBLE);
		}

		/**
		 * Container children without a ReminderSlot tag are logged and left out. If getView() returns
		 * null, setReminders still receives an empty list.
		 */
		final void saveReminders() {
			List<ReminderSlot> reminders = new ArrayList<>();

			View view = getView();
			if (view != null) {
				ViewGroup group = view.findViewById(R.id.container);
				for (int i = 0; i < group.getChildCount(); i++) {
					View child = group.getChildAt(i);
					Object tag = child.getTag();
					if (tag instanceof ReminderSlot) {
						reminders.add((ReminderSlot) tag);
					} else {
						AppLogger.logError("View tag is not a Reminder type!");
					}
				}
			}

			// Replaces the module's reminder list with what was collected, even when that is
			// empty.
			Modules.getInstance().getTimeModule().setReminders(reminders);
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			ViewGroup group = view.findViewById(R.id.container);

			// Rows are loaded before the visibility rules run, since both read the container's
			// child count. With two or more stored reminders, the add button therefore starts
			// hidden.
			loadReminders(group);
			initAddButton(view, group);
			updateAddButtonVisibility(view.findViewById(R.id.button_add_next), group.getChildCount());
			updateAddLaterVisibility(view.findViewById(R.id.text_add_later), group.getChildCount());
		}

	}

}
