/*
 * Sets up a page whose root view scrolls past a top picture: system bars start transparent and,
 * when the root is a ScrollView, switch to white once the scroll passes the picture height and
 * back again above it. It then looks up the picture views and tints them with the current
 * palette's onboarding color. On resume it logs the subclass's page title. Subclasses may call
 * applyMoodColors again, but only after onViewCreated has found the views.
 */
package net.syravo.entries;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import net.syravo.R;
import net.syravo.theme.ColorPalette;
import net.syravo.util.AppLogger;
import net.syravo.util.ViewUtils;

public abstract class BasePictureFragment extends NavigationFragment {

	private View pictureLayout;
	private View pictureView;
	/**
	 * Remembers the bar color last applied, so styleSystemBars runs only when the scroll crosses
	 * the threshold, not on every scroll event.
	 */
	private boolean barTransparent;

	public BasePictureFragment(int layoutId) {
		super(layoutId);
	}

	private void findPictureViews(View root) {
		pictureLayout = root.findViewById(R.id.layout_picture);
		// The picture is looked up inside the picture layout, so a root without layout_picture
		// fails here with a NullPointerException.
		pictureView = pictureLayout.findViewById(R.id.picture);
	}

	protected abstract String getPageTitle();

	private void setupScrollListener(View view) {
		if (view instanceof ScrollView) {
			ScrollView scrollView = (ScrollView) view;
			final int height = scrollView.getResources().getDimensionPixelOffset(R.dimen.onboarding_picture_height);
			ViewUtils.styleSystemBars(getActivity(), R.color.transparent);
			barTransparent = true;

			scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

				@Override
				public void onScrollChanged() {
					int newPosition = scrollView.getScrollY();

					// With a height of 300 px, scrolling to 301 turns the bars white once;
					// returning to 300 or less makes them transparent again.
					if (barTransparent && newPosition > height) {
						ViewUtils.styleSystemBars(getActivity(), R.color.white);
						barTransparent = false;
					} else if (!barTransparent && newPosition <= height) {
						ViewUtils.styleSystemBars(getActivity(), R.color.transparent);
						barTransparent = true;
					}
				}
			});
		} else {
			// Without a ScrollView no listener is added, so the bars stay transparent for the
			// page's whole life.
			AppLogger.logErrorMessage("Root view of the page is not a ScrollView!");
			ViewUtils.styleSystemBars(getActivity(), R.color.transparent);
		}
	}

	/**
	 * Needs findPictureViews to have run first, or pictureView is still null.
	 */
	protected void applyMoodColors(ColorPalette colorPalette) {
		int colorId = colorPalette.getOnboardingColorRes();

		pictureView.setBackgroundColor(ContextCompat.getColor(pictureView.getContext(), colorId));
		pictureLayout.setBackgroundColor(ContextCompat.getColor(pictureLayout.getContext(), colorId));
	}

	@Override
	public void onResume() {
		super.onResume();

		String title = getPageTitle();
		if (title != null) {
			AppLogger.logInfo(title);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		setupScrollListener(view);
		findPictureViews(view);
		applyMoodColors(ColorPalette.getCurrent());
	}

}
