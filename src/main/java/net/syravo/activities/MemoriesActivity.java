/*
 * Shows the memories screen and sends analytics about how it is opened and what it shows. onCreate
 * builds the view through the binding, fetches the settings source, memories manager and entry
 * manager from DependencyProvider, wires the back, settings and share actions, hides both the
 * empty placeholder and the content container, and marks the screen as seen. Each onResume
 * subscribes a MemoriesSubscription, built from the settings repository and a load callback bound
 * to this activity, to the shared observable data source. trackScreenOpened logs one summary event
 * per activity instance, and handleBackPressed reroutes to OverviewActivity when nothing lies
 * below this screen in the task.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import net.syravo.R;
import net.syravo.views.common.Emoji;
import net.syravo.views.custom.CircleButton2;
import net.syravo.views.custom.EmptyPlaceholderView;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;

import unnamed.MemoriesLoadCallback;
import unnamed.MemoriesSettingsRepository;
import unnamed.Analytics;
import unnamed.AnalyticsHelper;
import unnamed.ViewUtils;
import unnamed.EntryManager;
import androidx.viewbinding.ViewBinding;
import unnamed.DateFormatter;
import unnamed.Memory;
import unnamed.DependencyProvider;
import unnamed.BaseActivity;
import unnamed.JournalMemory;
import unnamed.MemoriesDataManager;
import unnamed.MemoriesBinding;
import unnamed.ViewErrorLogger;
import unnamed.Prefs;
import unnamed.PrefsUtils;
import unnamed.ViewFinder;
import unnamed.ObservableDataSource;
import unnamed.MemoriesSettingsSource;
import unnamed.ActionClickListener;
import unnamed.BackClickListener;
import unnamed.MemoriesSubscription;
import unnamed.DataObservable;

public class MemoriesActivity extends BaseActivity {
	public static final int DEFAULT_VALUE = 0;

	/**
	 * Starts true and is cleared on the first trackScreenOpened call, so the screen-opened event
	 * is logged at most once per activity instance even if memories are delivered again after
	 * later resumes.
	 */
	public boolean shouldLogScreenOpen = true;

	public MemoriesSettingsSource memoriesSettings;
	public MemoriesDataManager memoriesManager;
	public EntryManager featureManager;

	public MemoriesActivity() {
		super(0);
	}

	@Override
	public final String getScreenName() {
		return "MemoriesActivity";
	}

	//region Lifecycle
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before the binding casts below, since each of them dereferences binding.
		setupContentView();

		// Data
		memoriesSettings = (MemoriesSettingsSource) DependencyProvider.get(MemoriesSettingsSource.class);
		// onResume casts the memoriesSettings value fetched just above to
		// MemoriesSettingsRepository, so the provider has to return an instance of that type.
		memoriesManager = (MemoriesDataManager) DependencyProvider.get(MemoriesDataManager.class);
		featureManager = (EntryManager) DependencyProvider.get(EntryManager.class);

		// UI
		((MemoriesBinding) binding).header.setBackClickListener(new BackClickListener(this));

		((MemoriesBinding) binding).iconSettings.setIconAndColor(R.drawable.ic_16_cog, ViewUtils.getColorScheme().accentColorRes);
		((MemoriesBinding) binding).iconSettings.setOnClickListener(new ActionClickListener(this, 0));

		((MemoriesBinding) binding).textNextWeekEmoji.setText(DateFormatter.toEmojiText(Emoji.FILM_FRAMES.toString()));
		((MemoriesBinding) binding).layoutEmpty.setVisibility(View.GONE);
		((MemoriesBinding) binding).layoutContainer.setVisibility(View.GONE);
		((MemoriesBinding) binding).buttonShare.setOnClickListener(new ActionClickListener(this, 1));

		// Neither the placeholder nor the content container hidden above is made visible anywhere
		// in this class.
		PrefsUtils.setFlag(Prefs.MEMORIES_SEEN);
	}

	@Override
	public final void onResume() {
		super.onResume();

		// A fresh callback and subscription are built on every resume, and onResume reads
		// memoriesSettings, which onCreate has already set by then.
		MemoriesLoadCallback callback = new MemoriesLoadCallback(this, 0);
		MemoriesSettingsRepository repository = (MemoriesSettingsRepository) memoriesSettings;
		ObservableDataSource dataSource = (ObservableDataSource) DependencyProvider.get(ObservableDataSource.class);
		((DataObservable) dataSource).subscribe(new MemoriesSubscription(repository, callback));
	}

	//endregion

	@Override
	public final ViewBinding createBinding() {
		// Inflated with no parent, and the root must be a RelativeLayout, because the binding is
		// built by casting it to one.
		View rootView = getLayoutInflater().inflate(R.layout.activity_memories, null, false);
		// missingId is moved forward before each lookup, so when one fails it still names that
		// view; for example, if the header lookup returns null, missingId is R.id.header when the
		// error is reported.
		int missingId = R.id.button_share;
		RectangleButton buttonShare = (RectangleButton) ViewFinder.findChildViewById(rootView, R.id.button_share);
		if (buttonShare != null) {
			missingId = R.id.container;
			LinearLayout container = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.container);
			if (container != null) {
				missingId = R.id.header;
				HeaderView header = (HeaderView) ViewFinder.findChildViewById(rootView, R.id.header);
				if (header != null) {
					missingId = R.id.header_layout;
					// header_layout is only checked for presence and is not passed to the binding.
					if ((RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.header_layout) != null) {
						missingId = R.id.icon_settings;
						CircleButton2 iconSettings = (CircleButton2) ViewFinder.findChildViewById(rootView, R.id.icon_settings);
						if (iconSettings != null) {
							missingId = R.id.layout_container;
							ScrollView layoutContainer = (ScrollView) ViewFinder.findChildViewById(rootView, R.id.layout_container);
							if (layoutContainer != null) {
								missingId = R.id.layout_empty;
								EmptyPlaceholderView layoutEmpty = (EmptyPlaceholderView) ViewFinder.findChildViewById(rootView,
										R.id.layout_empty);
								if (layoutEmpty != null) {
									missingId = R.id.text_next_week_emoji;
									TextView textNextWeekEmoji = (TextView) ViewFinder.findChildViewById(rootView, R.id.text_next_week_emoji);
									if (textNextWeekEmoji != null) {
										return new MemoriesBinding((RelativeLayout) rootView, buttonShare, container, header,
												iconSettings, layoutContainer, layoutEmpty, textNextWeekEmoji);
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null, and the caller then receives a null binding.
		ViewErrorLogger.reportError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
		return null;
	}

	@Override
	public final void handleBackPressed() {
		// When this activity is the root of its task, a plain back press would leave no screen
		// behind it, so it finishes, opens OverviewActivity instead and records a non-fatal
		// exception.
		if (isTaskRoot()) {
			finish();
			startActivity(new Intent(this, OverviewActivity.class));
			Analytics.logException(new RuntimeException("Task is root. Should not happen!"));
		} else {
			super.handleBackPressed();
		}
	}

	//region Tracking
	@Override
	public final void trackNotificationOpen(Bundle extras) {
		// extras must not be null; without the notification flag nothing is logged.
		if (extras.getBoolean("IS_OPENED_FROM_NOTIFICATION", false)) {
			String memoryTypeTrack = extras.getString("MEMORY_TYPE", "N/A");
			AnalyticsHelper.logEvent("type", memoryTypeTrack, "memories_notification_clicked");
		}
	}

	/**
	 * memories must not be null; an empty list is logged with count "0" and type "N/A".
	 */
	public final void trackScreenOpened(List<Memory> memories) {
		if (shouldLogScreenOpen) {
			shouldLogScreenOpen = false;

			String count = String.valueOf(memories.size());

			String type = "N/A";
			// Skipping the empty case keeps "N/A" and avoids a division by zero in the percentage
			// below.
			if (!memories.isEmpty()) {
				int journalCount = 0;
				for (Memory memory : memories) {
					if (memory instanceof JournalMemory) {
						journalCount++;
					}
				}

				// Worked example: 3 journal memories out of 7 gives 42.857, which rounds to 43 and
				// falls into "41-60%"; each upper bound is inclusive, so exactly 20 maps to
				// "0-20%".
				float journalPercentage = (float) journalCount * 100 / memories.size();
				int roundedPercentage = Math.round(journalPercentage);

				// Only the range of the journal share is logged.
				type = roundedPercentage <= 20 ? "0-20%" :
						roundedPercentage <= 40 ? "21-40%" :
								roundedPercentage <= 60 ? "41-60%" :
										roundedPercentage <= 80 ? "61-80%" :
												"81-100%";
			}

			Bundle params = new Bundle();
			params.putString("count", count);
			params.putString("type", type);

			Analytics.logEvent(params, "memories_screen_opened");
		}
	}
	//endregion
}
