/*
 * Hosts a goal editing screen built from a layout the subclass supplies, with rows for repeat,
 * reminder switch, reminder time, note and start date. onCreate sets the layout, lets subclasses
 * run onPreCreate, and restores the shared goal field from saved state or else from intent extras.
 * It then binds every row to that goal. Rows edit the goal in place: the time and date rows
 * through picker dialogs, the repeat and note rows by launching editor activities whose results
 * return through onActivityResult. The goal is written to the saved-state bundle under the same
 * key restoreGoal reads, so recreating the activity reloads the edited copy.
 */
package net.syravo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.g.goals.Goal;
import net.syravo.g.goals.RepeatType;
import net.syravo.theme.ColorPalette;
import net.syravo.util.CircleIcons;
import net.syravo.util.DateUtils2;
import net.syravo.util.DialogFactory;
import net.syravo.util.GoalHelper;
import net.syravo.util.ViewUtils;

public abstract class BaseGoalActivity extends PinProtectedActivity {

	/**
	 * Request codes let onActivityResult tell the repeat editor's result (1) from the note
	 * editor's (2), so the two must stay distinct.
	 */
	private static final int REQUEST_CODE_GOAL_REPEAT = 1;
	private static final int REQUEST_CODE_GOAL_NOTE = 2;

	/**
	 * The goal being edited; every row reads and writes this one instance. It must be non-null
	 * before initItems runs, set either by restoreGoal or by an earlier getGoal call.
	 */
	private Goal goal;

	private TextView repeatText;
	private TextView noteText;
	private TextView timeText;
	private TextView startDateText;

	abstract protected int getLayoutId();

	private void handleRepeatResult(Intent data) {
		Bundle bundle = data.getExtras();
		if (bundle != null) {
			// Save values
			RepeatType repeatType = RepeatType.fromCode(bundle.getInt("GOAL_REPEAT_TYPE", RepeatType.DAILY.getCode()));
			// A missing value defaults to 1, so together with the DAILY default for the type, a
			// result bundle lacking both keys yields a daily repeat with value 1.
			int repeatTypeValue = bundle.getInt("GOAL_REPEAT_VALUE", 1);
			goal.setRepeatType(repeatType);
			goal.setRepeatValue(repeatTypeValue);

			// Notify UI
			showRepeat(repeatType, repeatTypeValue);
			// Called only after the goal and the label are updated, so subclass overrides see the
			// new repeat values.
			onRepeatChanged();
		}
	}

	/**
	 * Lazily creates a default goal from GoalHelper when none has been restored; later calls
	 * return that same instance.
	 */
	protected Goal getGoal() {
		if (goal == null) {
			goal = GoalHelper.createDoneGoal(this);
		}
		return goal;
	}

	private void handleNoteResult(Intent data) {
		Bundle bundle = data.getExtras();
		if (bundle != null) {
			String note = bundle.getString("NOTE");
			// A null or whitespace-only note, such as "   ", is replaced by the default goal text,
			// the same string the note editor is given as its hint.
			if (note == null || note.trim().isEmpty()) {
				note = getString(R.string.goals_get_goal_done);
			}
			goal.setNote(note);

			showNote(note);
		}
	}

	protected void showNote(String note) {
		noteText.setText(note);
	}

	protected void onRepeatChanged() {
		// Override to extend
	}

	protected void onDateChanged() {
		// Override to extend
	}

	protected void onPreCreate() {
		// Override to extend.
	}

	/**
	 * Replaces the goal only when the bundle has a GOAL entry; otherwise whatever goal is already
	 * set is kept.
	 */
	protected void restoreGoal(Bundle savedInstance) {
		if (savedInstance.containsKey("GOAL")) {
			goal = savedInstance.getParcelable("GOAL");
		}
	}

	/**
	 * Binds all rows with the current palette; each bind method reads the goal field directly, so
	 * the goal must be set first.
	 */
	protected void initItems() {
		ColorPalette currentColorPalette = ColorPalette.getCurrent();

		bindRepeatItem(currentColorPalette);
		bindReminderItem(currentColorPalette);
		bindTimeItem(currentColorPalette);
		bindNoteItem(currentColorPalette);
		bindStartDateItem(currentColorPalette);
	}

	private void bindRepeatItem(ColorPalette colorPalette) {
		View repeatItem = findViewById(R.id.repeat_item);
		repeatItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BaseGoalActivity.this, SelectGoalRepeatTypeActivity.class);
				intent.putExtra("GOAL_REPEAT_TYPE", goal.getRepeatType().getCode());
				intent.putExtra("GOAL_REPEAT_VALUE", goal.getRepeatValue());
				startActivityForResult(intent, REQUEST_CODE_GOAL_REPEAT);
			}
		});

		ImageView repeatIcon = (ImageView) repeatItem.findViewById(R.id.repeat_icon);
		// Each row takes a fixed palette slot (note 0, repeat 1, start date 2, time 3, reminder
		// 4), so the palette must hold at least five colors.
		repeatIcon.setImageDrawable(CircleIcons.getLayeredCircleDrawable(this, colorPalette.getColors()[1], R.drawable.ic_small_repeat_30));

		repeatText = (TextView) repeatItem.findViewById(R.id.repeat_text);
		showRepeat(goal.getRepeatType(), goal.getRepeatValue());
	}

	private void bindReminderItem(ColorPalette colorPalette) {
		View reminderItem = findViewById(R.id.reminders_item);
		ImageView reminderIcon = (ImageView) reminderItem.findViewById(R.id.reminders_icon);
		reminderIcon.setImageDrawable(CircleIcons.getLayeredCircleDrawable(this, colorPalette.getColors()[4], R.drawable.ic_small_reminders_30));

		final View reminderHiddenFields = findViewById(R.id.reminder_hidden_fields);

		CompoundButton reminderSwitch = (CompoundButton) reminderItem.findViewById(R.id.switch_reminder);
		// The switch is checked before its listener is attached, so restoring the saved state does
		// not fire the listener; the hidden fields' visibility is then set once explicitly below.
		reminderSwitch.setChecked(goal.isReminderEnabled());
		reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// GONE removes the reminder fields from the layout, and the flag is stored on the
				// goal immediately rather than at save time.
				reminderHiddenFields.setVisibility(isChecked ? View.VISIBLE : View.GONE);
				goal.setReminderEnabled(isChecked);
			}
		});

		reminderHiddenFields.setVisibility(reminderSwitch.isChecked() ? View.VISIBLE : View.GONE);
	}

	private void bindTimeItem(ColorPalette colorPalette) {
		View timeItem = findViewById(R.id.time_item);
		ImageView timeIcon = (ImageView) timeItem.findViewById(R.id.time_icon);
		timeIcon.setImageDrawable(CircleIcons.getLayeredCircleDrawable(this, colorPalette.getColors()[3], R.drawable.ic_small_time_30));

		timeText = (TextView) timeItem.findViewById(R.id.time_text);
		timeText.setText(GoalHelper.getReminderText(this, goal));

		timeItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Read on each click, so the picker follows the system 12/24-hour setting as it is
				// when the dialog opens.
				final boolean is24HourFormat = DateFormat.is24HourFormat(BaseGoalActivity.this);
				TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
						// The seconds value from the picker is ignored; only hour and minute are
						// stored.
						goal.setReminderHour(hourOfDay);
						goal.setReminderMinute(minute);
						timeText.setText(GoalHelper.getReminderText(BaseGoalActivity.this, goal));
					}
				}, goal.getReminderHour(), goal.getReminderMinute(), is24HourFormat);
				timePickerDialog.setThemeDark(ViewUtils.isDarkMode(BaseGoalActivity.this));
				// The dialog is dismissed when the activity pauses, so it does not stay open
				// across a pause.
				timePickerDialog.dismissOnPause(true);
				timePickerDialog.show(getSupportFragmentManager(), "time_picker");
			}
		});
	}

	private void bindNoteItem(ColorPalette colorPalette) {
		View noteItem = findViewById(R.id.note_item);
		ImageView noteIcon = (ImageView) noteItem.findViewById(R.id.note_icon);
		noteIcon.setImageDrawable(CircleIcons.getLayeredCircleDrawable(this, colorPalette.getColors()[0], R.drawable.ic_small_edit_30));

		noteText = (TextView) noteItem.findViewById(R.id.note_text);

		showNote(goal.getNote());

		noteItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BaseGoalActivity.this, EditNoteActivity.class);
				intent.putExtra("NOTE", goal.getNote());
				// The default goal text is sent as the hint, matching the fallback
				// handleNoteResult applies to a blank note.
				intent.putExtra("NOTE_HINT", getString(R.string.goals_get_goal_done));
				startActivityForResult(intent, REQUEST_CODE_GOAL_NOTE);
			}
		});
	}

	private void bindStartDateItem(ColorPalette colorPalette) {
		View startDateItem = findViewById(R.id.start_date_item);
		ImageView startDateIcon = (ImageView) startDateItem.findViewById(R.id.start_date_icon);
		startDateIcon.setImageDrawable(CircleIcons.getLayeredCircleDrawable(this, colorPalette.getColors()[2], R.drawable.ic_small_calendar_30));

		startDateText = (TextView) startDateItem.findViewById(R.id.start_date_text);
		showStartDate(goal.getCreatedAt());

		startDateItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The calendar is seeded from the goal's start time and captured by the listener,
				// which overwrites its day, month and year.
				final Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(goal.getCreatedAt());

				// Calendar months are zero-based and are passed to and received from the picker
				// unchanged.
				DatePickerDialog datePickerDialog = DialogFactory.createDatePickerUpToNextYear(
						calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH),
						ViewUtils.isDarkMode(BaseGoalActivity.this),
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePickerDialog view, int year, int month, int dayOfMonth) {
								calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
								calendar.set(Calendar.MONTH, month);
								calendar.set(Calendar.YEAR, year);
								DateUtils2.clearTimeOfDay(calendar);

								// Update UI
								long startDate = calendar.getTimeInMillis();
								// onDateChanged runs only after both the goal and the label hold
								// the new date.
								goal.setCreatedAt(startDate);
								showStartDate(startDate);
								onDateChanged();
							}
						});
				datePickerDialog.show(getSupportFragmentManager(), "date_picker");
			}
		});
	}

	private void showStartDate(long startDate) {
		startDateText.setText(DateUtils2.formatDayLabel(this, startDate));
	}

	private void showRepeat(RepeatType repeatType, int repeatValue) {
		repeatText.setText(GoalHelper.getRepeatText(this, repeatType, repeatValue));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Canceled results are ignored and leave the goal unchanged; both handlers also skip a
		// result whose intent has no extras.
		if (Activity.RESULT_OK == resultCode) {
			if (REQUEST_CODE_GOAL_REPEAT == requestCode) {
				handleRepeatResult(data);

			} else if (REQUEST_CODE_GOAL_NOTE == requestCode) {
				handleNoteResult(data);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before onPreCreate and initItems, because the binding code looks up
		// views with findViewById.
		setContentView(getLayoutId());

		onPreCreate();

		// Saved state takes priority over the launching intent, so an edited goal is not replaced
		// by the original extras after recreation.
		if (savedInstanceState != null) {
			restoreGoal(savedInstanceState);
		} else if (getIntent().getExtras() != null) {
			restoreGoal(getIntent().getExtras());
		}

		// init items
		initItems();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("GOAL", goal);
	}

}
