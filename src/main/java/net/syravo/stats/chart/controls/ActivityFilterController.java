/*
 * Keeps a combo box in step with an activity or activity-group filter whose title is stored under
 * a preference key. setComboBox binds the view and its context, and setData merges the day-entry
 * lists and recomputes per-activity and per-group counts. A click opens a dialog listing a "None"
 * row, the activities and the groups. Picking a row stores its title (or null), updates the combo
 * text and icon, tells the listener and closes the dialog. The selection is never cached: the
 * getters look the stored title up again in the last computed lists.
 */
package net.syravo.stats.chart.controls;

import com.afollestad.materialdialogs.MaterialDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.adapters.EntityDialogAdapter;
import net.syravo.analysis.EntryStats;
import net.syravo.callback.ItemFilter;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.model.tag.TagItem;
import net.syravo.g.wrappers.CategoryWrapper;
import net.syravo.g.wrappers.Displayable;
import net.syravo.theme.ColorPalette;
import net.syravo.util.CollectionUtils;
import net.syravo.util.ColorHelper;
import net.syravo.util.DialogFactory;
import net.syravo.util.ItemListBuilder;
import net.syravo.views.common.ComboBox;

public class ActivityFilterController {
	private ComboBox comboBox;
	private ActivityFilterListener listener;

	private EntityDialogAdapter activityDialogHelper;

	private Context context;
	private MaterialDialog dialog;

	private List<TagGroup> activityTypeEntries;
	private List<Tag> activityTypes;
	private List<DayEntryGroup> dayEntries;

	/**
	 * Start as empty lists so the selection getters and the dialog work on empty data, not null,
	 * before setData has run.
	 */
	private List<TagItem> activityItems = Collections.emptyList();
	private List<CategoryWrapper> activityTypeItems = Collections.emptyList();

	private AppPreferences.PreferenceKey<String> preferenceKey;

	public ActivityFilterController(AppPreferences.PreferenceKey<String> preferenceKey, ActivityFilterListener listener) {
		this.listener = listener;
		this.preferenceKey = preferenceKey;
	}

	/**
	 * The reference is cleared only when the dialog was still showing; otherwise it stays until
	 * the next showDialog replaces it.
	 */
	private void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}

	/**
	 * Built once and reused for every dialog. Each row class goes to its own handler: TagItem rows
	 * pick an activity, CategoryWrapper rows pick a group, and the NoneActivityItem row clears the
	 * filter.
	 */
	private EntityDialogAdapter createDialogHelper() {
		if (activityDialogHelper == null) {
			activityDialogHelper = new EntityDialogAdapter(context);
			activityDialogHelper.setListener(TagItem.class, this::onActivitySelected);
			activityDialogHelper.setListener(CategoryWrapper.class, this::onActivityTypeSelected);
			activityDialogHelper.setListener(NoneActivityItem.class, this::onNoneSelected);
		}

		return activityDialogHelper;
	}

	private void onComboBoxClicked(View v) {
		showDialog();
	}

	/**
	 * Stores null under the key and reports a null activity; onActivityTypeSelected is not called
	 * in this case.
	 */
	private void onNoneSelected(NoneActivityItem noneActivityItem) {
		updateComboBoxText(null, null, context.getString(R.string.select_activity));
		AppPreferences.putValue(preferenceKey, null);
		listener.onActivitySelected(null);
		dismissDialog();
	}

	private void onActivityTypeSelected(CategoryWrapper categoryWrapper) {
		TagGroup item = categoryWrapper.getItem();
		updateComboBoxText(null, item, context.getString(R.string.select_activity));
		// Only the title is stored, under the same key that activities use, so the getters must
		// resolve it again against the counted lists.
		AppPreferences.putValue(preferenceKey, item.getTitle());
		listener.onActivityTypeSelected(item);
		dismissDialog();
	}

	private void onActivitySelected(TagItem tagItem) {
		Tag tag = tagItem.getItem();
		updateComboBoxText(tag, null, context.getString(R.string.select_activity));
		AppPreferences.putValue(preferenceKey, tag.getTitle());
		listener.onActivitySelected(tag);
		dismissDialog();
	}

	/**
	 * Skips all work until setComboBox has supplied a context and setData has supplied activities
	 * and entries; activityTypeEntries is not checked here. It recounts, then resolves the stored
	 * title against the new counts to refresh the combo box.
	 */
	private void refreshData() {
		if (context != null && activityTypes != null && dayEntries != null) {
			activityItems = EntryStats.getActivityCountsFor(dayEntries, activityTypes);
			activityTypeItems = EntryStats.getTagGroupCountsFor(dayEntries, activityTypeEntries);
			updateComboBoxText(getSelectedActivity(), getSelectedActivityType(), context.getString(R.string.select_activity));
		}
	}

	private void showDialog() {
		MaterialDialog.Builder builder = DialogFactory.createBaseDialogBuilder(context);
		// Create list adapter
		EntityDialogAdapter activitiesDialogHelper = createDialogHelper();
		// The adapter is refilled on every open, so the dialog shows the counts from the latest
		// refreshData.
		ItemListBuilder.buildActivityItemsWithFilter(context, activitiesDialogHelper, new NoneActivityItem(), activityItems, activityTypeItems);
		// Set as adapter
		builder.adapter(activitiesDialogHelper, null);
		// Show and keep the dialog
		dialog = builder.show();
	}

	/**
	 * An activity wins when both are given. With neither, the placeholder text shows and the icon
	 * is removed. Group icons are tinted with the current palette's primary color.
	 */
	private void updateComboBoxText(Tag selectedActivity, TagGroup selectedActivityType, String noneText) {
		if (selectedActivity == null && selectedActivityType == null) {
			comboBox.setText(noneText);
			comboBox.setIcon(null);
		} else if (selectedActivity != null) {
			comboBox.setText(selectedActivity.getName());
			comboBox.setIcon(selectedActivity.getIcon().getDrawable(context));
		} else {
			comboBox.setText(selectedActivityType.getName());
			comboBox.setIcon(selectedActivityType.getIcon(context, ColorPalette.getCurrent().getPrimaryColor()));
		}
	}

	public void setComboBox(ComboBox comboBox) {
		this.context = comboBox.getContext();
		this.comboBox = comboBox;
		comboBox.setOnClickListener(this::onComboBoxClicked);
	}

	/**
	 * Tries the activity lookup first and falls back to the group lookup, so the caller gets
	 * whichever kind the stored title matched.
	 */
	public ItemFilter getSelectedItem() {
		ItemFilter selectedItem = getSelectedActivity();
		return selectedItem == null ? getSelectedActivityType() : selectedItem;
	}

	public Tag getSelectedActivity() {
		return (Tag) CollectionUtils.findTypeOfItemByName(activityItems, AppPreferences.getValue(preferenceKey));
	}

	public TagGroup getSelectedActivityType() {
		return (TagGroup) CollectionUtils.findTypeOfItemByName(activityTypeItems, AppPreferences.getValue(preferenceKey));
	}

	public void dismiss() {
		dismissDialog();
	}

	/**
	 * The varargs lists are concatenated in argument order into a new list, so entries from
	 * several periods can be passed at once; the given lists themselves are not kept.
	 */
	public void setData(List<Tag> activityTypes, List<TagGroup> activityTypeEntries, List<DayEntryGroup>... dayEntries) {
		this.activityTypes = activityTypes;
		this.activityTypeEntries = activityTypeEntries;
		this.dayEntries = new ArrayList<>();
		for (List<DayEntryGroup> de : dayEntries) {
			this.dayEntries.addAll(de);
		}
		refreshData();
	}

	/**
	 * Reuses the last activity lists and replaces only the entries. Before any setData those lists
	 * are null, so refreshData skips the recount.
	 */
	public void setEntries(List<DayEntryGroup>... dayEntries) {
		setData(activityTypes, activityTypeEntries, dayEntries);
	}

	public interface ActivityFilterListener {

		void onActivitySelected(Tag tag);

		void onActivityTypeSelected(TagGroup tagGroup);

	}

	/**
	 * Item for showing 'None' in the activity dialog.
	 */
	private static class NoneActivityItem implements Displayable {

		@Override
		public String getTitle() {
			return "";
		}

		@Override
		public String getLabel(Context context) {
			return context.getString(R.string.none);
		}

		@Override
		public Drawable getIcon(Context context, int colorResId) {
			// The colorResId argument is ignored; this icon is always tinted with the control icon
			// color.
			return ColorHelper.getTintedDrawable(context, R.drawable.ic_none, ContextCompat.getColor(context, R.color.control_icon));
		}

	}
}
