/*
 * Drives a settings screen with six rows. Two are toggles, quotes and haptics, and four are
 * clickable rows for midnight, on-this-day, start-of-week and language. onCreate resolves its
 * services from ServiceLocator, attaches listeners whose integer argument tells the rows apart,
 * and tints each icon. onResume registers with the presenter, the settings provider and the
 * midnight provider, then calls refreshSettings, which re-reads every displayed value.
 * onDataChanged runs the same refresh, and onPause unregisters all three and closes an open PIN
 * dialog. Of the two flags, one schedules a single delayed highlight of the midnight row, and the
 * other makes handleBack set result code 1009 before finishing.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import net.syravo.R;
import net.syravo.data.DayOfWeek;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.MenuItemView;

import unnamed.ActivityListener;
import net.syravo.AppPreferences;
import unnamed.BaseActivity;
import unnamed.DelayedHighlightRunnable;
import unnamed.DimensionUtils;
import unnamed.EmojiFormatter;
import unnamed.ErrorReporter;
import unnamed.HapticsProvider;
import unnamed.LanguageProvider;
import unnamed.LanguageUtils;
import androidx.viewbinding.ViewBinding;
import unnamed.MidnightProvider;
import unnamed.MidnightProviderImpl;
import unnamed.ObservableModule;
import unnamed.OnThisDayService;
import unnamed.PinDialog;
import unnamed.QuoteRepository;
import unnamed.SecondarySettingsBinding;
import unnamed.SecondarySettingsPresenter;
import unnamed.SecondarySettingsPresenterImpl;
import unnamed.ServiceLocator;
import unnamed.SettingsCallback;
import unnamed.SettingsClickListener;
import unnamed.SettingsProvider;
import unnamed.ViewFinder;

public class SecondarySettingsActivity extends BaseActivity
		implements ActivityListener {

	public static final int UNSET_VALUE = 0;

	// Parameters
	private static final String SHOULD_HIGHLIGHT_ENTRIES_AFTER_MIDNIGHT_PARAM = "SHOULD_HIGHLIGHT_ENTRIES_AFTER_MIDNIGHT";
	/**
	 * Only the result flag under this key is written by onSaveInstanceState; the highlight flag's
	 * key is read in restoreState but never written by this class.
	 */
	private static final String SHOULD_SET_RESULT_PARAM = "PARAM_1";

	// Variables
	public SecondarySettingsPresenter presenter;
	public SettingsProvider dataProvider;
	public HapticsProvider haptics;
	public LanguageProvider languageProvider;
	public QuoteRepository quotesProvider;
	public OnThisDayService onThisDayProvider;
	public MidnightProvider midnightProvider;
	/**
	 * Dismissed in onPause when it is showing.
	 */
	public PinDialog dialog;
	/**
	 * Read once in onCreate and cleared as soon as the highlight is scheduled.
	 */
	public boolean shouldHighlightAfterMidnight = false;
	/**
	 * When true, handleBack sets result code 1009 before finishing.
	 */
	public boolean shouldSetResult = false;

	public SecondarySettingsActivity() {
		super(0);
	}

	@Override
	public final ViewBinding inflateBinding() {
		View view = getLayoutInflater().inflate(R.layout.activity_secondary_settings, null, false);
		// Tracks the view currently being looked up, so the error message names the first of the
		// seven required views that is missing.
		int id = R.id.header;
		HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, R.id.header);
		if (header != null) {
			id = R.id.item_haptics;
			MenuItemView haptics = (MenuItemView) ViewFinder.findChildViewById(view, R.id.item_haptics);
			if (haptics != null) {
				id = R.id.item_language;
				MenuItemView language = (MenuItemView) ViewFinder.findChildViewById(view, R.id.item_language);
				if (language != null) {
					id = R.id.item_midnight;
					MenuItemView midnight = (MenuItemView) ViewFinder.findChildViewById(view, R.id.item_midnight);
					if (midnight != null) {
						id = R.id.item_on_this_day;
						MenuItemView onThisDay = (MenuItemView) ViewFinder.findChildViewById(view, R.id.item_on_this_day);
						if (onThisDay != null) {
							id = R.id.item_quotes;
							MenuItemView quotes = (MenuItemView) ViewFinder.findChildViewById(view, R.id.item_quotes);
							if (quotes != null) {
								id = R.id.item_start_of_the_week;
								MenuItemView startOfWeek = (MenuItemView) ViewFinder.findChildViewById(view, R.id.item_start_of_the_week);
								if (startOfWeek != null) {
									return new SecondarySettingsBinding((RelativeLayout) view, header, haptics, language,
											midnight, onThisDay, quotes, startOfWeek);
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
		return "SecondarySettingsActivity";
	}

	@Override
	public final void restoreState(Bundle savedInstanceState)
	{
		// getBoolean returns false when the key is absent, so both flags default to off.
		shouldHighlightAfterMidnight = savedInstanceState.getBoolean(SHOULD_HIGHLIGHT_ENTRIES_AFTER_MIDNIGHT_PARAM);
		shouldSetResult = savedInstanceState.getBoolean(SHOULD_SET_RESULT_PARAM, false);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must precede any use of binding. The header's back action is SettingsCallback index 0,
		// and the quotes and haptics toggles use indices 1 and 2.
		initBinding();

		// Close button
		((SecondarySettingsBinding) binding).header.setBackClickListener(new SettingsCallback(this, 0));

		// Init variables
		presenter = (SecondarySettingsPresenter) ServiceLocator.get(SecondarySettingsPresenter.class);
		// These services are resolved once here and cast to ObservableModule for register and
		// unregister in onResume and onPause.
		dataProvider = (SettingsProvider) ServiceLocator.get(SettingsProvider.class);
		haptics = (HapticsProvider) ServiceLocator.get(HapticsProvider.class);
		languageProvider = (LanguageProvider) ServiceLocator.get(LanguageProvider.class);
		quotesProvider = (QuoteRepository) ServiceLocator.get(QuoteRepository.class);
		onThisDayProvider = (OnThisDayService) ServiceLocator.get(OnThisDayService.class);
		// refreshSettings reads the current midnight option from this provider. In the wiring
		// below, the four clickable rows share SettingsClickListener with indices 0 to 3:
		// midnight, on this day, start of week and language. Icon tints take entries 0 to 4 of
		// DimensionUtils.getIconColors(), and language reuses entry 0 like quotes.
		midnightProvider = (MidnightProvider) ServiceLocator.get(MidnightProvider.class);

		// Quotes
		((SecondarySettingsBinding) binding).quotes.setCheckedWithCallback(
				((SecondarySettingsPresenterImpl) presenter).isQuotesEnabled(),
				new SettingsCallback(this, 1));

		// Haptics
		((SecondarySettingsBinding) binding).haptics.setCheckedWithCallback(
				(Boolean) AppPreferences.get(AppPreferences.HAPTICS),
				new SettingsCallback(this, 2));

		// Midnight
		((SecondarySettingsBinding) binding).midnight.setOnClickListener(new SettingsClickListener(this, 0));

		// On this day
		((SecondarySettingsBinding) binding).onThisDay.setOnClickListener(new SettingsClickListener(this, 1));

		// Start of the week
		((SecondarySettingsBinding) binding).startOfWeek.setOnClickListener(new SettingsClickListener(this, 2));

		// Language
		((SecondarySettingsBinding) binding).language.setOnClickListener(new SettingsClickListener(this, 3));

		// Icon colors
		((SecondarySettingsBinding) binding).quotes.setIconColorInt(getColor((Integer) DimensionUtils.getIconColors().get(0)));
		((SecondarySettingsBinding) binding).haptics.setIconColorInt(getColor((Integer) DimensionUtils.getIconColors().get(1)));
		((SecondarySettingsBinding) binding).midnight.setIconColorInt(getColor((Integer) DimensionUtils.getIconColors().get(2)));
		((SecondarySettingsBinding) binding).onThisDay.setIconColorInt(getColor((Integer) DimensionUtils.getIconColors().get(3)));
		((SecondarySettingsBinding) binding).startOfWeek.setIconColorInt(getColor((Integer) DimensionUtils.getIconColors().get(4)));
		((SecondarySettingsBinding) binding).language.setIconColorInt(getColor((Integer) DimensionUtils.getIconColors().get(0)));

		// Midnight highlighting
		if (shouldHighlightAfterMidnight) {
			// Cleared before posting so the highlight is scheduled only once. The runnable runs on
			// the midnight row about 500 ms later.
			shouldHighlightAfterMidnight = false;
			((SecondarySettingsBinding) binding).midnight.postDelayed(new DelayedHighlightRunnable(12, this), 500L);
		}
	}

	@Override
	public final void onPause() {
		((ObservableModule) presenter).unregister(this);
		((ObservableModule) dataProvider).unregister(this);
		((ObservableModule) midnightProvider).unregister(this);

		// The dialog is closed on pause so it does not stay up over a screen that has stopped
		// listening for updates.
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();

		super.onPause();
	}

	@Override
	public final void onResume()
	{
		super.onResume();

		((ObservableModule) presenter).register(this);
		((ObservableModule) dataProvider).register(this);
		((ObservableModule) midnightProvider).register(this);

		// Registration comes first, and then every row is synced with the current values.
		refreshSettings();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState)
	{
		// Only the result flag is stored; the highlight flag is not carried through a state save.
		outState.putBoolean(SHOULD_SET_RESULT_PARAM, shouldSetResult);
		super.onSaveInstanceState(outState);
	}

	@Override
	public final void onDataChanged() {
		refreshSettings();
	}

	/**
	 * Resets every row from its source, including the checked state of both toggles, so it can run
	 * repeatedly. The quotes row is shown only when ViewFinder.lookup finds the presenter's
	 * quotesSource.
	 */
	public final void refreshSettings()
	{
		// Quotes
		((SecondarySettingsBinding) binding).quotes.setChecked(((SecondarySettingsPresenterImpl) presenter).isQuotesEnabled());
		((SecondarySettingsBinding) binding).quotes.setVisibility(
				(ViewFinder.lookup(((SecondarySettingsPresenterImpl) presenter).quotesSource) != null) ? View.VISIBLE : View.GONE);

		// Haptics
		((SecondarySettingsBinding) binding).haptics.setChecked((Boolean) AppPreferences.get(AppPreferences.HAPTICS));

		// Midnight
		((SecondarySettingsBinding) binding).midnight.setDescription(
				getString(((MidnightProviderImpl) midnightProvider).getCurrent().nameResId));

		// Start of the week
		DayOfWeek firstDayOfWeek = DayOfWeek.findByCalendarDay(EmojiFormatter.getFirstDayOfWeek());
		// Only Monday and Saturday are shown as themselves; any other result of findByCalendarDay
		// is displayed as Sunday.
		if (firstDayOfWeek == DayOfWeek.MONDAY) {
			((SecondarySettingsBinding) binding).startOfWeek.setDescription(DayOfWeek.MONDAY.nameResId);
		} else if (firstDayOfWeek == DayOfWeek.SATURDAY) {
			((SecondarySettingsBinding) binding).startOfWeek.setDescription(DayOfWeek.SATURDAY.nameResId);
		} else {
			((SecondarySettingsBinding) binding).startOfWeek.setDescription(DayOfWeek.SUNDAY.nameResId);
		}

		// Language
		((SecondarySettingsBinding) binding).language.setDescription(LanguageUtils.getCurrentName());
	}

	@Override
	public final void handleBack() {
		// The caller receives 1009 only when the flag was set; otherwise no result is set before
		// finishing.
		if (shouldSetResult)
			setResult(1009);

		finish();
	}
}
