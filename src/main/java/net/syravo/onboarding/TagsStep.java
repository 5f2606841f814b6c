/*
 * Builds the onboarding page where the user checks predefined tag groups, and logs the selection
 * when the page finishes. TagsFragment inflates one checkbox row per default tag group from the
 * time module. It tags each row with its PredefinedTagGroup and pre-checks the groups already
 * stored. Every check change goes through setGroupChecked, which logs it and rewrites the stored
 * selection from all checked rows, so the module holds the rows' state after each change.
 */
package net.syravo.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.entries.BasePictureFragment;
import net.syravo.model.taggroup.PredefinedTagGroup;
import net.syravo.presenter.Modules;
import net.syravo.presenter.OnboardingContract;
import net.syravo.theme.ColorPalette;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.util.AppLogger;
import net.syravo.util.ColorHelper;
import net.syravo.util.ViewUtils;

public class TagsStep implements OnboardingStep {

	@Override
	public Fragment getContentFragment() {
		return new TagsFragment();
	}

	@Override
	public void onFinished() {
		// Logs the count as a string, then one event per stored group, named by the group's name()
		// lowercased, in stored order.
		List<PredefinedTagGroup> tagGroups = Modules.getInstance().getTimeModule().getTags();

		AppLogger.logEvent("onboarding_page_tags_finished");

		ExtrasBuilder extrasBuilderCount = new ExtrasBuilder();
		extrasBuilderCount.putString("count", String.valueOf(tagGroups.size()));
		AppLogger.logEventWithParams("onboarding_step_tags", extrasBuilderCount.getBundle());

		for (PredefinedTagGroup pTagGroup : tagGroups) {
			AppLogger.logEvent("onboarding_step_tags_" + pTagGroup.name().toLowerCase());
		}
	}

	@Override
	public Fragment getNavigationFragment() {
		return OnboardingStepUtils.createFragment(this);
	}

	@Override
	public boolean isSkippable() {
		return OnboardingStepUtils.isSkippable(this);
	}

	public static class TagsFragment extends BasePictureFragment {

		private ViewGroup tagContainer;

		/**
		 * Read once, when the fragment is constructed.
		 */
		private OnboardingContract dataRepository = Modules.getInstance().getTimeModule();

		public TagsFragment() {
			super(R.layout.fragment_onboarding_tags);
		}

		@Override
		protected String getPageTitle() {
			return "onboarding_page_tags_started";
		}

		/**
		 * Called from the checkbox listener after the state has already changed. setChecked here
		 * therefore repeats the same state and does not fire the listener again.
		 */
		private void setGroupChecked(CheckBox checkBox, boolean selected) {
			checkBox.setChecked(selected);
			AppLogger.logEvent(selected ? "onboarding_ui_tag_group_selected" : "onboarding_ui_tag_group_unselected");
			saveSelectedTags();
		}

		private void bindTagGroupView(PredefinedTagGroup tagGroup, View view, final boolean selected) {
			final CheckBox checkBox = view.findViewById(R.id.checkbox);
			ViewUtils.tintCompoundButton(checkBox, ColorPalette.getCurrent().getPrimaryColor(), R.color.checkable_element);
			// The initial check is posted, so it runs after the listener below is set and after
			// onViewCreated has added every row. A stored group whose box starts unchecked flips
			// to checked, which fires the listener, logs a selected event and saves. Each save
			// reads the whole container, so the last one stores the full initial selection; an
			// unselected row changes nothing and fires nothing.
			checkBox.post(new Runnable() {
				@Override
				public void run() {
					checkBox.setChecked(selected);
				}
			});
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					setGroupChecked(checkBox, isChecked);
				}
			});
			ImageView imageView = view.findViewById(R.id.icon);
			imageView.setImageResource(tagGroup.getIconRes());
			ColorHelper.tintViewForTheme(imageView);
			((TextView) view.findViewById(R.id.name)).setText(tagGroup.getTitleRes());
			((TextView) view.findViewById(R.id.tags)).setText(tagGroup.getTagsText(view.getContext()));

			// Tapping anywhere on the row toggles the box, which goes through the same listener,
			// log and save.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					checkBox.setChecked(!checkBox.isChecked());
				}
			});

			// This tag is what saveSelectedTags collects for checked rows.
			view.setTag(tagGroup);
			view.findViewById(R.id.icon_context_menu).setVisibility(View.GONE);
		}

		/**
		 * Rebuilds the stored selection from the checked rows in container order. A checked row
		 * without a PredefinedTagGroup tag is logged and skipped.
		 */
		private void saveSelectedTags() {
			List<PredefinedTagGroup> tagGroups = new ArrayList<>();

			for (int i = 0; i < tagContainer.getChildCount(); i++) {
				View child = tagContainer.getChildAt(i);
				Checkable checkable = child.findViewById(R.id.checkbox);
				if (checkable.isChecked()) {
					Object tag = child.getTag();
					if (tag instanceof PredefinedTagGroup) {
						tagGroups.add((PredefinedTagGroup) tag);
					} else {
						AppLogger.logError("View tag is not PredefinedTagGroup!");
					}
				}
			}
			// The stored list is replaced as a whole, so unchecking the last row stores an empty
			// list.
			dataRepository.setTags(tagGroups);
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			// tagContainer must be set before any check change, because saveSelectedTags reads it.
			tagContainer = view.findViewById(R.id.container);

			LayoutInflater inflater = LayoutInflater.from(view.getContext());
			for (PredefinedTagGroup tagGroup : dataRepository.getDefaultTagGroups()) {
				View tagGroupView = inflater.inflate(R.layout.view_tag_group_item, tagContainer, false);
				// Rows follow the order of getDefaultTagGroups, not the stored selection, so the
				// saved order follows the container.
				bindTagGroupView(tagGroup, tagGroupView, dataRepository.getTags().contains(tagGroup));
				tagContainer.addView(tagGroupView);
			}
		}

	}

}
