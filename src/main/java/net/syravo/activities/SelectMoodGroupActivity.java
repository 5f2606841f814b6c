/*
 * Lets the user pick one MoodGroup, comparing the current choice (updatedMoodGroup) with the
 * starting one (originalMoodGroup). Both are saved and restored through the instance-state bundle.
 * onCreate links each enum constant, in declaration order, to one of five fixed layout slots
 * through a view holder. refreshGroupViews, called on every resume, fills each slot's icon, name
 * and checkbox, checking only the slot equal to updatedMoodGroup. handleBack shows a discard
 * dialog when the choice differs from the original. verifyState finishes the screen when no
 * original is present and otherwise starts the choice at the original.
 */
package net.syravo.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

import net.syravo.R;
import net.syravo.data.moods.MoodGroup;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;

import unnamed.Analytics;
import net.syravo.util.AppLogger;
import unnamed.BaseActivity;
import unnamed.DialogFactory;
import unnamed.DrawableUtils;
import unnamed.ErrorReporter;
import androidx.viewbinding.ViewBinding;
import unnamed.MoodGroupCallback;
import unnamed.MoodGroupClickAction;
import unnamed.MoodGroupClickListener;
import unnamed.MoodGroupItemBinding;
import unnamed.MoodGroupViewHolder;
import android.app.Dialog;
import unnamed.SaveClickListener;
import unnamed.ScreenUtils;
import unnamed.SelectMoodGroupBinding;
import unnamed.ViewFinder;

public class SelectMoodGroupActivity extends BaseActivity
{
	// Parameters
	private static final String ORIGINAL_MOOD_GROUP_PARAM = "ORIGINAL_MOOD_GROUP";
	/**
	 * The original and current selections are stored separately, so a restored screen can still
	 * tell whether the choice has changed.
	 */
	private static final String UPDATED_MOOD_GROUP_PARAM = "UPDATED_MOOD_GROUP";

	// Constants
	public static final int[] GROUP_LAYOUT_IDS = new int[]{R.id.layout_group_1, R.id.layout_group_2, R.id.layout_group_3, R.id.layout_group_4, R.id.layout_group_5};

	// Variables
	public MoodGroup originalMoodGroup;
	/**
	 * Starts equal to originalMoodGroup through verifyState. handleBack compares it against the
	 * original.
	 */
	public MoodGroup updatedMoodGroup;
	/**
	 * Keyed by enum constant; each holder keeps the slot it was bound to in onCreate.
	 */
	public HashMap<MoodGroup, MoodGroupViewHolder> groupViews;
	/**
	 * Kept so onStop can dismiss it if it is still showing.
	 */
	public Dialog discardDialog;

	public SelectMoodGroupActivity() {
		super(0);
	}

	/**
	 * Gives code holding an instance the base back behaviour, skipping this class's check for an
	 * unsaved choice.
	 */
	public static void callSuperHandleBack(SelectMoodGroupActivity activity) {
		activity.superHandleBack();
	}

	@Override
	public final ViewBinding inflateBinding() {
		View view = getLayoutInflater().inflate(R.layout.activity_select_mood_group, null, false);
		// Holds the id currently being checked, so the failure message names the first missing
		// view among the button, the header and the five group slots.
		int id = R.id.button_primary;
		RectangleButton button = (RectangleButton) ViewFinder.findChildViewById(view, R.id.button_primary);
		if (button != null) {
			id = R.id.header;
			HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, R.id.header);
			if (header != null) {
				id = R.id.layout_group_1;
				View group1 = ViewFinder.findChildViewById(view, R.id.layout_group_1);
				if (group1 != null) {
					MoodGroupItemBinding.bind(group1);
					id = R.id.layout_group_2;
					View group2 = ViewFinder.findChildViewById(view, R.id.layout_group_2);
					if (group2 != null) {
						MoodGroupItemBinding.bind(group2);
						id = R.id.layout_group_3;
						View group3 = ViewFinder.findChildViewById(view, R.id.layout_group_3);
						if (group3 != null) {
							MoodGroupItemBinding.bind(group3);
							id = R.id.layout_group_4;
							View group4 = ViewFinder.findChildViewById(view, R.id.layout_group_4);
							if (group4 != null) {
								MoodGroupItemBinding.bind(group4);
								id = R.id.layout_group_5;
								View group5 = ViewFinder.findChildViewById(view, R.id.layout_group_5);
								if (group5 != null) {
									MoodGroupItemBinding.bind(group5);
									return new SelectMoodGroupBinding((RelativeLayout) view, button, header);
								}
							}
						}
					}
				}
			}
		}
		ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
		return null;
	}

	@Override
	public final String getScreenName() {
		return "SelectMoodGroupActivity";
	}

	@Override
	public final void restoreState(Bundle savedInstanceState)
	{
		originalMoodGroup = (MoodGroup) savedInstanceState.getSerializable(ORIGINAL_MOOD_GROUP_PARAM);
		updatedMoodGroup = (MoodGroup) savedInstanceState.getSerializable(UPDATED_MOOD_GROUP_PARAM);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		// The layout's five group slots must exist before the loop below binds them by id.
		super.onCreate(savedInstanceState);

		// Header
		((SelectMoodGroupBinding) binding).header.setBackClickListener(new MoodGroupCallback(this, 0));

		// Setup views
		groupViews = new HashMap<>();

		// values() returns the constants in declaration order, so constant i goes into slot
		// GROUP_LAYOUT_IDS[i].
		MoodGroup[] moodGroups = MoodGroup.values();

		for (int i = 0; i < moodGroups.length; i++) {
			// Constants past the fifth get no slot and are only logged; with six constants, for
			// example, the sixth is never shown or selectable.
			if (i < GROUP_LAYOUT_IDS.length) {
				MoodGroupViewHolder viewHolder = new MoodGroupViewHolder(2, false);
				viewHolder.host = this;
				// Binds the existing slot view; no new views are inflated.
				viewHolder.itemBinding = MoodGroupItemBinding.bind(findViewById(GROUP_LAYOUT_IDS[i]));
				groupViews.put(moodGroups[i], viewHolder);
			} else {
				AppLogger.logError("Too many mood groups. Should not happen!");
			}
		}

		// Primary button
		((SelectMoodGroupBinding) binding).buttonPrimary.setOnClickListener(new SaveClickListener(13, this));
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		// Redrawn on each resume, so the checkbox state follows the current updatedMoodGroup.
		refreshGroupViews();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putSerializable(ORIGINAL_MOOD_GROUP_PARAM, originalMoodGroup);
		outState.putSerializable(UPDATED_MOOD_GROUP_PARAM, updatedMoodGroup);
	}

	@Override
	public final void onStop()
	{
		// The dialog is closed when the screen stops, and it is shown again only on the next back
		// press.
		if (discardDialog != null && discardDialog.isShowing())
			discardDialog.dismiss();

		super.onStop();
	}

	@Override
	public final void handleBack()
	{
		// Needs updatedMoodGroup to be non-null, which verifyState ensures whenever the original
		// exists. MoodGroupCallback indices 1 and 2 serve as the dialog's two actions.
		if (!updatedMoodGroup.equals(originalMoodGroup)) {
			discardDialog = DialogFactory.createDiscardDialog(
					this,
					new MoodGroupCallback(this, 1),
					new MoodGroupCallback(this, 2)
			).show();
		} else {
			// When nothing changed, back is handled by the base class with no prompt.
			super.handleBack();
		}
	}

	@Override
	public final void verifyState()
	{
		// Without an original there is nothing to compare against, so the screen is closed and the
		// fallback below is skipped.
		if (originalMoodGroup == null) {
			Analytics.logException(new RuntimeException("Mood group is not defined. Should not happen!"));
			finish();
			return;
		}

		// Defaults the choice to the original, so the first comparison in handleBack finds no
		// change.
		if (updatedMoodGroup == null)
			updatedMoodGroup = originalMoodGroup;
	}

	/**
	 * HashMap order is arbitrary, but each holder stays tied to its slot, so the order of
	 * iteration does not affect what the user sees.
	 */
	public final void refreshGroupViews()
	{
		for (Map.Entry<MoodGroup, MoodGroupViewHolder> entry : groupViews.entrySet()) {
			MoodGroupViewHolder holder = entry.getValue();

			MoodGroup moodGroup = entry.getKey();
			boolean isChecked = entry.getKey().equals(updatedMoodGroup);
			// A new click action is made on every refresh and shared by the holder and the row's
			// click listener.
			MoodGroupClickAction clickAction = new MoodGroupClickAction(10);
			clickAction.moodGroup = moodGroup;
			holder.setClickAction(clickAction);
			((MoodGroupItemBinding) (ViewBinding) holder.itemBinding).checkBox.setChecked(isChecked);
			ImageView icon = ((MoodGroupItemBinding) (ViewBinding) holder.itemBinding).icon;
			Context context = holder.getContext();
			icon.setImageDrawable(DrawableUtils.getDrawable(moodGroup.getIconRes(), context));
			((MoodGroupItemBinding) (ViewBinding) holder.itemBinding).name.setText(moodGroup.getName(holder.getContext()));
			((MoodGroupItemBinding) (ViewBinding) holder.itemBinding).root.setOnClickListener(new MoodGroupClickListener(3, holder, clickAction));
			// Styles the checkbox after its state has been set above.
			ScreenUtils.styleCheckable(((MoodGroupItemBinding) (ViewBinding) holder.itemBinding).checkBox);
		}
	}

	/**
	 * Private bridge to BaseActivity.handleBack, reached through callSuperHandleBack.
	 */
	private void superHandleBack() {
		super.handleBack();
	}
}
