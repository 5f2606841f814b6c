/*
 * Lets the user choose which mood groups feed memories, whether a note is shown, and the reminder
 * state. createBinding verifies every required view, and onCreate styles the header, reminder,
 * show-note and five mood rows. Each mood switch is checked from the repository's current groups
 * before its MoodGroupCheckListener is attached with indexes 0 to 4, in best-to-worst order.
 * reminderHelper is created in onCreate, given the current reminder state in each onResume and
 * released in onDestroy. setMoodGroupEnabled updates the group set, stores it as semicolon-joined
 * ids under Prefs.MEMORIES_MOOD_GROUPS, passes a data update task to AsyncRunner and logs the
 * change.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import net.syravo.R;
import net.syravo.data.moods.MoodGroup;
import net.syravo.views.custom.HeaderView;

import unnamed.MemoriesSettingsSource;
import unnamed.MemoriesSettingsRepository;
import unnamed.Analytics;
import unnamed.TextFormatter;
import unnamed.BackClickListener;
import unnamed.ViewUtils;
import unnamed.LocaleHelper;
import androidx.viewbinding.ViewBinding;
import unnamed.SelectorViewHolder;
import unnamed.DataObservable;
import unnamed.DataSource;
import unnamed.DataUpdateTask;
import unnamed.DependencyProvider;
import unnamed.MoodGroupCheckListener;
import unnamed.BaseActivity;
import unnamed.DataCallback;
import unnamed.Cancelable;
import unnamed.MemoriesSettingsBinding;
import unnamed.ViewErrorLogger;
import unnamed.ResultMapper;
import unnamed.IconDrawableFactory;
import unnamed.Prefs;
import unnamed.SettingsState;
import unnamed.ViewFinder;
import unnamed.ObservableDataSource;
import unnamed.ExecutorHolder;
import unnamed.AsyncRunner;

public class MemoriesSettingsActivity extends BaseActivity {
	public static final int DEFAULT_VALUE = 0;

	/**
	 * Holds the reminders switch once onCreate assigns switchView and receives a new SettingsState
	 * on every resume, so it must exist before onResume and be released in onDestroy.
	 */
	public Cancelable reminderHelper;
	/**
	 * Read as a MemoriesSettingsRepository both for the initial switch states and for every group
	 * change, so it must be set in onCreate before any listener can fire.
	 */
	public MemoriesSettingsSource memoriesSettings;

	public MemoriesSettingsActivity() {
		super(0);
	}

	@Override
	public final String getScreenName() {
		return "MemoriesSettingsActivity";
	}

	@Override
	public final ViewBinding createBinding() {
		View rootView = getLayoutInflater().inflate(R.layout.activity_memories_settings, null, false);
		// Uses the same pattern as the memories screen: missingId always holds the view currently
		// being looked up, so the report below names the first missing view. The item rows,
		// reminder_item, scroll_view and show_note_item are only checked for presence, and the
		// binding keeps just the icons, switches, texts and header.
		int missingId = R.id.header;
		HeaderView header = (HeaderView) ViewFinder.findChildViewById(rootView, R.id.header);
		if (header != null) {
			missingId = R.id.icon_bad;
			ImageView iconBad = (ImageView) ViewFinder.findChildViewById(rootView, R.id.icon_bad);
			if (iconBad != null) {
				missingId = R.id.icon_best;
				ImageView iconBest = (ImageView) ViewFinder.findChildViewById(rootView, R.id.icon_best);
				if (iconBest != null) {
					missingId = R.id.icon_good;
					ImageView iconGood = (ImageView) ViewFinder.findChildViewById(rootView, R.id.icon_good);
					if (iconGood != null) {
						missingId = R.id.icon_neutral;
						ImageView iconNeutral = (ImageView) ViewFinder.findChildViewById(rootView, R.id.icon_neutral);
						if (iconNeutral != null) {
							missingId = R.id.icon_worst;
							ImageView iconWorst = (ImageView) ViewFinder.findChildViewById(rootView, R.id.icon_worst);
							if (iconWorst != null) {
								missingId = R.id.item_bad;
								// A missing row layout stops binding creation even though the row
								// itself is not stored, so all five item_* rows are required by
								// the layout.
								if ((RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.item_bad) != null) {
									missingId = R.id.item_best;
									if ((RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.item_best) != null) {
										missingId = R.id.item_good;
										if ((RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.item_good) != null) {
											missingId = R.id.item_neutral;
											if ((RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.item_neutral) != null) {
												missingId = R.id.item_worst;
												if ((RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.item_worst) != null) {
													missingId = R.id.reminder_icon;
													ImageView reminderIcon = (ImageView) ViewFinder.findChildViewById(rootView,
															R.id.reminder_icon);
													if (reminderIcon != null) {
														missingId = R.id.reminder_item;
														if ((RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.reminder_item)
																!= null) {
															missingId = R.id.reminders_switch;
															SwitchCompat remindersSwitch = (SwitchCompat) ViewFinder.findChildViewById(rootView,
																	R.id.reminders_switch);
															if (remindersSwitch != null) {
																missingId = R.id.scroll_view;
																if ((ScrollView) ViewFinder.findChildViewById(rootView,
																		R.id.scroll_view) != null) {
																	missingId = R.id.show_note_icon;
																	ImageView showNoteIcon = (ImageView) ViewFinder.findChildViewById(rootView,
																			R.id.show_note_icon);
																	if (showNoteIcon != null) {
																		missingId = R.id.show_note_item;
																		if ((RelativeLayout) ViewFinder.findChildViewById(rootView,
																				R.id.show_note_item) != null) {
																			missingId = R.id.show_note_switch;
																			SwitchCompat showNoteSwitch = (SwitchCompat) ViewFinder.findChildViewById(rootView,
																					R.id.show_note_switch);
																			if (showNoteSwitch != null) {
																				missingId = R.id.switch_bad;
																				SwitchCompat switchBad = (SwitchCompat) ViewFinder.findChildViewById(rootView,
																						R.id.switch_bad);
																				if (switchBad != null) {
																					missingId = R.id.switch_best;
																					SwitchCompat switchBest = (SwitchCompat) ViewFinder.findChildViewById(rootView,
																							R.id.switch_best);
																					if (switchBest != null) {
																						missingId = R.id.switch_good;
																						SwitchCompat switchGood = (SwitchCompat) ViewFinder.findChildViewById(rootView,
																								R.id.switch_good);
																						if (switchGood != null) {
																							missingId = R.id.switch_neutral;
																							SwitchCompat switchNeutral = (SwitchCompat) ViewFinder.findChildViewById(rootView,
																									R.id.switch_neutral);
																							if (switchNeutral != null) {
																								missingId = R.id.switch_worst;
																								SwitchCompat switchWorst = (SwitchCompat) ViewFinder.findChildViewById(rootView,
																										R.id.switch_worst);
																								if (switchWorst != null) {
																									missingId = R.id.text_bad;
																									TextView textBad = (TextView) ViewFinder.findChildViewById(rootView,
																											R.id.text_bad);
																									if (textBad != null) {
																										missingId = R.id.text_best;
																										TextView textBest = (TextView) ViewFinder.findChildViewById(rootView,
																												R.id.text_best);
																										if (textBest != null) {
																											missingId = R.id.text_good;
																											TextView textGood = (TextView) ViewFinder.findChildViewById(rootView,
																													R.id.text_good);
																											if (textGood != null) {
																												missingId = R.id.text_neutral;
																												TextView textNeutral = (TextView) ViewFinder.findChildViewById(rootView,
																														R.id.text_neutral);
																												if (textNeutral != null) {
																													missingId = R.id.text_worst;
																													TextView textWorst = (TextView) ViewFinder.findChildViewById(rootView,
																															R.id.text_worst);
																													if (textWorst != null) {
																														// The root view is cast to LinearLayout, so the
																														// layout's top element must be one.
																														return new MemoriesSettingsBinding((LinearLayout) rootView, header,
																																iconBad, iconBest, iconGood, iconNeutral, iconWorst,
																																reminderIcon, remindersSwitch, showNoteIcon, showNoteSwitch,
																																switchBad, switchBest, switchGood, switchNeutral,
																																switchWorst, textBad, textBest, textGood, textNeutral,
																																textWorst);
																													}
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Runs only when some lookup returned null; the caller then receives a null binding.
		ViewErrorLogger.reportError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
		return null;
	}

	//region Lifecycle
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets up the content view before the binding casts that follow, each of which
		// dereferences binding.
		setupContentView();

		// Header
		((MemoriesSettingsBinding) binding).header.setBackClickListener(new BackClickListener(12, this));

		// Data
		memoriesSettings = (MemoriesSettingsSource) DependencyProvider.get(MemoriesSettingsSource.class);

		// Reminders
		((MemoriesSettingsBinding) binding).reminderIcon.setImageDrawable(IconDrawableFactory.getTintedIcon(
				(Integer) ViewUtils.getColors().get(4),
				R.drawable.ic_small_reminders_30, this));

		// The SelectorViewHolder is created with index 5 and this activity, and switchView is
		// assigned right after construction, so the reminders switch is in place before the first
		// onResume update.
		reminderHelper = new Cancelable(this, new SelectorViewHolder(5, this));
		reminderHelper.switchView = ((MemoriesSettingsBinding) binding).remindersSwitch;


		//region Show note

		((MemoriesSettingsBinding) binding).showNoteIcon.setImageDrawable(IconDrawableFactory.getTintedIcon(
				(Integer) ViewUtils.getColors().get(2),
				R.drawable.ic_small_popup_30, this));
		((MemoriesSettingsBinding) binding).showNoteSwitch.setChecked((Boolean) Prefs.get(Prefs.MEMORIES_SHOW_NOTE));
		((MemoriesSettingsBinding) binding).showNoteSwitch.setOnCheckedChangeListener(new MoodGroupCheckListener(this, 5));

		//endregion

		//region Mood groups
		Locale locale = LocaleHelper.getLocale();
		((MemoriesSettingsBinding) binding).textBest.setText(TextFormatter.capitalize(getString(R.string.best), locale));
		((MemoriesSettingsBinding) binding).textGood.setText(TextFormatter.capitalize(getString(R.string.mood_good), locale));
		((MemoriesSettingsBinding) binding).textNeutral.setText(TextFormatter.capitalize(getString(R.string.neutral_mood), locale));
		((MemoriesSettingsBinding) binding).textBad.setText(TextFormatter.capitalize(getString(R.string.mood_fugly), locale));
		((MemoriesSettingsBinding) binding).textWorst.setText(TextFormatter.capitalize(getString(R.string.worst), locale));

		((MemoriesSettingsBinding) binding).iconBest.setImageDrawable(IconDrawableFactory.getMoodIcon((Integer) ViewUtils.getColors().get(0), this));
		((MemoriesSettingsBinding) binding).iconGood.setImageDrawable(IconDrawableFactory.getMoodIcon((Integer) ViewUtils.getColors().get(1), this));
		((MemoriesSettingsBinding) binding).iconNeutral.setImageDrawable(IconDrawableFactory.getMoodIcon((Integer) ViewUtils.getColors().get(2), this));
		((MemoriesSettingsBinding) binding).iconBad.setImageDrawable(IconDrawableFactory.getMoodIcon((Integer) ViewUtils.getColors().get(3), this));
		((MemoriesSettingsBinding) binding).iconWorst.setImageDrawable(IconDrawableFactory.getMoodIcon((Integer) ViewUtils.getColors().get(4), this));

		// Each switch is checked from this set before any listener is attached, so setting the
		// initial states does not trigger a settings change. The mapping is best to GREAT, good to
		// GOOD, neutral to MEH, bad to FUGLY and worst to AWFUL, and listener indexes 0 to 4
		// follow the same order.
		HashSet moodGroups = ((MemoriesSettingsRepository) memoriesSettings).getMoodGroups();
		((MemoriesSettingsBinding) binding).switchBest.setChecked(moodGroups.contains(MoodGroup.GREAT));
		((MemoriesSettingsBinding) binding).switchGood.setChecked(moodGroups.contains(MoodGroup.GOOD));
		((MemoriesSettingsBinding) binding).switchNeutral.setChecked(moodGroups.contains(MoodGroup.MEH));
		((MemoriesSettingsBinding) binding).switchBad.setChecked(moodGroups.contains(MoodGroup.FUGLY));
		((MemoriesSettingsBinding) binding).switchWorst.setChecked(moodGroups.contains(MoodGroup.AWFUL));

		((MemoriesSettingsBinding) binding).switchBest.setOnCheckedChangeListener(new MoodGroupCheckListener(this, 0));
		((MemoriesSettingsBinding) binding).switchGood.setOnCheckedChangeListener(new MoodGroupCheckListener(this, 1));
		((MemoriesSettingsBinding) binding).switchNeutral.setOnCheckedChangeListener(new MoodGroupCheckListener(this, 2));
		((MemoriesSettingsBinding) binding).switchBad.setOnCheckedChangeListener(new MoodGroupCheckListener(this, 3));
		((MemoriesSettingsBinding) binding).switchWorst.setOnCheckedChangeListener(new MoodGroupCheckListener(this, 4));
		//endregion
	}

	@Override
	public final void onDestroy() {
		// Released before super.onDestroy, while the activity is still intact.
		reminderHelper.release();

		super.onDestroy();
	}

	@Override
	public final void onResume() {
		super.onResume();

		// The reminder state is read again on every resume, so the switch reflects the
		// repository's current value each time the screen comes back to the front.
		reminderHelper.update(new SettingsState(((MemoriesSettingsRepository) memoriesSettings).getReminderState()));
	}
	//endregion

	//region Change settings
	public final void setMoodGroupEnabled(MoodGroup moodGroup, boolean isEnabled) {
		// The set from getMoodGroups is changed in place. Adding a group it already has, or
		// removing one it lacks, leaves it unchanged, so repeating the same toggle stores the same
		// result.
		HashSet moodGroups = ((MemoriesSettingsRepository) memoriesSettings).getMoodGroups();
		if (isEnabled) {
			moodGroups.add(moodGroup);
		} else {
			moodGroups.remove(moodGroup);
		}

		// The ids are collected in HashSet iteration order, which is not fixed, so the stored
		// string may list them in any order; for example, groups with ids 1 and 3 give "1;3" or
		// "3;1".
		List<String> moodGroupIds = new ArrayList<>();
		Iterator it = moodGroups.iterator();
		while (it.hasNext()) {
			String str_id = String.valueOf(((MoodGroup) it.next()).id);
			if (str_id != null) {
				moodGroupIds.add(str_id);
			}
		}
		// The whole current set is written each time, replacing the previous value, so the stored
		// preference always matches the set after this change.
		Prefs.put(Prefs.MEMORIES_MOOD_GROUPS, TextUtils.join(";", moodGroupIds));
		// The observable and a no-op callback are wrapped in a DataUpdateTask, which is passed to
		// AsyncRunner.run together with ResultMapper(29) after the preference is written.
		DataObservable dataObservable = (DataObservable) DependencyProvider.get(ObservableDataSource.class);
		DataSource dataSource = (DataSource) DependencyProvider.get(DataSource.class);
		DataUpdateTask taskCallback = new DataUpdateTask(dataObservable, DataCallback.NO_OP);
		ExecutorService executor = ExecutorHolder.executor;
		AsyncRunner.run(new ResultMapper(29), taskCallback);

		Bundle bundle = new Bundle();
		// Lowercasing with Locale.ROOT keeps event names the same in every device locale; for
		// example, GREAT being enabled gives "great_enabled", and AWFUL being disabled gives
		// "awful_disabled".
		String eventName = moodGroup.name().toLowerCase(Locale.ROOT) + "_" + (isEnabled ? "enabled" : "disabled");
		bundle.putString("type", eventName);

		Analytics.logEvent(bundle, "memories_mood_group_changed");
	}
	//endregion

}
