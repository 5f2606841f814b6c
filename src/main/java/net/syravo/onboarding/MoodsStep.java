/*
 * Builds the onboarding page where the user picks a color palette and a mood emoticon variant, and
 * logs both choices when the page finishes. MoodsStep returns a content fragment and a navigation
 * fragment. MoodsFragment fills two ViewPagers from the time module's palettes and variants. It
 * writes each selection straight back through setPalette and setVariant. A palette choice also
 * recolors the emoticon pager, so both pagers follow the stored palette, and onFinished reports
 * whatever was last stored.
 */
package net.syravo.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import net.syravo.R;
import net.syravo.entries.BasePictureFragment;
import net.syravo.entries.OnboardingPageFragment;
import net.syravo.emoji.MoodVariant;
import net.syravo.presenter.Modules;
import net.syravo.presenter.OnboardingContract;
import net.syravo.theme.ColorPalette;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.onboarding.moodpicker.MoodColorsPagerAdapter;
import net.syravo.onboarding.moodpicker.MoodEmoticonsPagerAdapter;
import net.syravo.util.AppLogger;
import net.syravo.util.CollectionUtils2;
import net.syravo.views.custom.CircleButton2;

public class MoodsStep implements OnboardingStep {

	@Override
	public Fragment getContentFragment() {
		return new MoodsFragment();
	}

	@Override
	public Fragment getNavigationFragment() {
		return new MoodsNavigationFragment();
	}

	/**
	 * Logs the finish event, then two events whose single string value is the name() of the stored
	 * palette and of the stored variant.
	 */
	@Override
	public void onFinished() {
		AppLogger.logEvent("onboarding_page_moods_finished");

		ExtrasBuilder extrasBuilderPalette = new ExtrasBuilder();
		extrasBuilderPalette.putString("palette_name", Modules.getInstance().getTimeModule().getPalette().name());
		AppLogger.logEventWithParams("onboarding_step_color_palette", extrasBuilderPalette.getBundle());

		ExtrasBuilder extrasBuilderVariant = new ExtrasBuilder();
		extrasBuilderVariant.putString("variant", Modules.getInstance().getTimeModule().getVariant().name());
		AppLogger.logEventWithParams("onboarding_step_moods_variant", extrasBuilderVariant.getBundle());
	}

	@Override
	public boolean isSkippable() {
		return OnboardingStepUtils.isSkippable(this);
	}

	public static class MoodsFragment extends BasePictureFragment implements MoodEmoticonsPagerAdapter.OnMoodEmoticonSelectedListener, MoodColorsPagerAdapter.OnMoodColorSelectedListener {

		private ViewPager colorPager;
		private ViewPager emoticonPager;

		/**
		 * These three fields are read once when the fragment is constructed; an array the module
		 * returns later is not picked up.
		 */
		private OnboardingContract dataRepository = Modules.getInstance().getTimeModule();
		private MoodVariant[] moodVariants = dataRepository.getVariants();
		private ColorPalette[] palettes = dataRepository.getPalettes();

		public MoodsFragment() {
			super(R.layout.fragment_onboarding_moods);
		}

		@Override
		protected String getPageTitle() {
			return "onboarding_page_moods_started";
		}

		private void initColorPager(View view) {
			colorPager = view.findViewById(R.id.view_pager_colors);
			// The palette is read here, before posting. The emoticon pager instead reads its
			// variant and palette inside its runnable.
			ColorPalette selectedPalette = dataRepository.getPalette();

			// Posting defers adapter creation past onViewCreated, before layout has run. That lets
			// getWidth() report the pager's laid-out width rather than 0, and the adapter is sized
			// from it.
			colorPager.post(new Runnable() {
				@Override
				public void run() {
					colorPager.setAdapter(new MoodColorsPagerAdapter(view.getContext(), palettes, selectedPalette, colorPager.getWidth(), MoodsFragment.this));
					colorPager.setCurrentItem(CollectionUtils2.indexOf(palettes, selectedPalette));
				}
			});
		}

		private void initEmoticonPager(final View view) {
			emoticonPager = view.findViewById(R.id.view_pager_emoticons);
			emoticonPager.post(new Runnable() {
				@Override
				public void run() {
					MoodVariant currentVariant = dataRepository.getVariant();
					emoticonPager.setAdapter(new MoodEmoticonsPagerAdapter(view.getContext(), moodVariants, currentVariant,
							dataRepository.getPalette(), emoticonPager.getWidth(), MoodsFragment.this));
					emoticonPager.setCurrentItem(CollectionUtils2.indexOf(moodVariants, currentVariant));
				}
			});
		}

		@Override
		public void onMoodColorSelected(ColorPalette palette) {
			AppLogger.logEvent("onboarding_ui_color_palette_clicked");

			// The palette is stored first, so any later getPalette() read, including the emoticon
			// runnable's, sees the new choice.
			dataRepository.setPalette(palette);
			colorPager.setCurrentItem(CollectionUtils2.indexOf(palettes, palette));
			applyMoodColors(palette);

			// The adapter is only set inside initEmoticonPager's posted runnable, so a selection
			// before that runs finds null. In that case the stored palette, which the runnable
			// reads, carries the color instead.
			MoodEmoticonsPagerAdapter pagerAdapter = (MoodEmoticonsPagerAdapter) emoticonPager.getAdapter();
			if (pagerAdapter != null) {
				pagerAdapter.setColorSet(palette);
			}
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			initEmoticonPager(view);
			initColorPager(view);
		}

		@Override
		public void onMoodEmoticonSelected(MoodVariant variant) {
			AppLogger.logEvent("onboarding_ui_mood_variant_clicked");

			emoticonPager.setCurrentItem(CollectionUtils2.indexOf(moodVariants, variant));
			dataRepository.setVariant(variant);
		}

	}

	public static class MoodsNavigationFragment extends OnboardingPageFragment implements net.syravo.presenter.OnboardingStep {

		private CircleButton2 nextButton;

		public MoodsNavigationFragment() {
			super(R.layout.fragment_onboarding_moods_navigation);
		}

		@Override
		protected int getPageCount() {
			return 4;
		}

		private void updateCircleColor(ColorPalette colorPalette) {
			nextButton.setBackgroundCircleColor(colorPalette.getPrimaryColor());
		}

		/**
		 * Recolors the next button from ColorPalette.getCurrent(); it depends on nextButton, which
		 * is assigned only in onViewCreated.
		 */
		@Override
		public final void execute() {
			updateCircleColor(ColorPalette.getCurrent());
		}

		@Override
		public void onDetach() {
			Modules.getInstance().getDialogModule().onStepChanged(this);
			super.onDetach();
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);

			nextButton = view.findViewById(R.id.btn_next);
			updateCircleColor(ColorPalette.getCurrent());
		}

		@Override
		public void onAttach(Context context) {
			super.onAttach(context);
			// Reports this fragment through onStepFinished on attach; onDetach reports it through
			// onStepChanged before the superclass detaches.
			Modules.getInstance().getDialogModule().onStepFinished(this);
		}

	}

}
