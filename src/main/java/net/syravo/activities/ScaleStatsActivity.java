/*
 * Shows statistics for scale entities over a single year-month in a recycler list. The screen
 * state is the month plus two maps keyed by entity id, one for names and one for chart types.
 * onSaveInstanceState writes that state as parallel lists, and restoreState rebuilds the maps from
 * them. onCreate wires the header, the picker launcher and an empty adapter. onResume reloads the
 * chart and registers with the presenter, and onPause undoes the registration. Card events edit
 * the maps or open the entity picker, and most of them finish by calling refreshChart, which
 * passes the month, today's date and both maps to the data module.
 */
package net.syravo.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import net.syravo.R;
import net.syravo.data.common.DateRange;
import net.syravo.data.common.ScaleChartType;
import net.syravo.modules.DataModule;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.entities.picker.EntityPickerType;
import net.syravo.views.insets.RecyclerScreenView;

import unnamed.ActivityListener;
import unnamed.ActivityLauncher;
import unnamed.AdapterCallback;
import unnamed.Analytics;
import net.syravo.util.AppLogger;
import unnamed.BackClickCallback;
import unnamed.BaseActivity;
import unnamed.ChartDataCallback;
import unnamed.DataModuleApi;
import org.parceler.Parcels;
import unnamed.EntityAdapter;
import unnamed.ErrorReporter;
import unnamed.ExpandChangedCallback;
import unnamed.ImageLoader;
import unnamed.ImageLoaderImpl;
import unnamed.LaunchPickerCallback;
import androidx.viewbinding.ViewBinding;
import unnamed.ObservableModule;
import unnamed.PickerContract;
import unnamed.PickerResultCallback;
import unnamed.RecyclerViewHelper;
import unnamed.ScaleChartLoader;
import unnamed.ScaleLoadCallback;
import unnamed.ScaleStatsBinding;
import unnamed.ScaleStatsListener;
import unnamed.ScaleStatsPresenter;
import unnamed.ScaleStatsPresenterImpl;
import unnamed.ServiceLocator;
import unnamed.ViewFinder;

public class ScaleStatsActivity extends BaseActivity
		implements ActivityListener, ScaleStatsListener {

	public static final int UNSET_VALUE = 0;

	// Parameters
	private static final String YEAR_MONTH_PARAM = "YEAR_MONTH";
	/**
	 * The ids stored under this key and the names stored under the next key are separate lists,
	 * and restoreState pairs them by index; the same holds for the chart-type ids and type names.
	 */
	private static final String SCALES_PARAM = "PARAM_1";
	private static final String SCALE_NAMES_PARAM = "PARAM_2";
	private static final String SCALE_CHART_IDS_PARAM = "PARAM_3";
	private static final String SCALE_CHART_TYPES_PARAM = "PARAM_4";

	// Variables
	public ScaleStatsPresenter presenter;
	public ImageLoader dataProvider;
	public RecyclerViewHelper adapterHelper;
	public ActivityLauncher pickerLauncher;

	/**
	 * Maps entity id to name and is handed to every ScaleChartLoader. onEntityRemoved deletes
	 * entries here but leaves any chart type for that id in place.
	 */
	public final HashMap<Long, String> entityNames = new HashMap<>();
	/**
	 * Chart type per entity id, saved as enum constant names and parsed back with valueOf.
	 */
	public final HashMap<Long, ScaleChartType> chartTypes = new HashMap<>();
	public YearMonth yearMonth;
	/**
	 * Null until onEntityClicked records the id of the card that opened the picker.
	 */
	public Long selectedEntityId = null;

	public ScaleStatsActivity() {
		super(0);
	}

	@Override
	public final ViewBinding inflateBinding() {
		View view = getLayoutInflater().inflate(R.layout.activity_scales_stats, null, false);
		// Holds the id being looked up, so the failure message names the first missing view; for
		// example, if header is found but recycler_view is not, the message reports recycler_view.
		int id = R.id.header;
		HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, R.id.header);
		if (header != null) {
			id = R.id.recycler_view;
			RecyclerScreenView recyclerView = (RecyclerScreenView) ViewFinder.findChildViewById(view, R.id.recycler_view);
			if (recyclerView != null) {
				return new ScaleStatsBinding((RelativeLayout) view, header, recyclerView);
			}
		}
		ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
		return null;
	}

	@Override
	public final String getScreenName() {
		return "ScaleStatsActivity";
	}

	@Override
	public final void restoreState(Bundle savedInstanceState)
	{
		// Year-month
		yearMonth = (YearMonth) savedInstanceState.getSerializable(YEAR_MONTH_PARAM);

		// Entity ids / names
		ArrayList<Long> entityIds = (ArrayList<Long>) savedInstanceState.getSerializable(SCALES_PARAM);
		// The local list shadows the field of the same name, so the field is always reached
		// through this.entityNames below.
		ArrayList<String> entityNames = savedInstanceState.getStringArrayList(SCALE_NAMES_PARAM);
		// Cleared first so the restored pairs replace, rather than merge with, anything already in
		// the map.
		this.entityNames.clear();

		// Relies on both lists having the same length and order. If either list is absent, the map
		// stays empty.
		if (entityIds != null && entityNames != null) {
			for (int i = 0; i < entityIds.size(); i++) {
				Long x = entityIds.get(i);
				String y = entityNames.get(i);

				this.entityNames.put(x, y);
			}
		}

		// Chart types
		ArrayList<Long> entityIds2 = (ArrayList<Long>) savedInstanceState.getSerializable(SCALE_CHART_IDS_PARAM);
		ArrayList<String> chartTypes = savedInstanceState.getStringArrayList(SCALE_CHART_TYPES_PARAM);
		this.chartTypes.clear();

		if (entityIds2 != null && chartTypes != null) {
			for (int i = 0; i < entityIds2.size(); i++) {
				Long entityId = entityIds2.get(i);

				// valueOf throws for a name that is not an enum constant. Only that entry is
				// logged and skipped; the loop carries on with the remaining ids.
				try {
					ScaleChartType chartType = ScaleChartType.valueOf(chartTypes.get(i));
					this.chartTypes.put(entityId, chartType);
				} catch (IllegalArgumentException e) {
					Analytics.logException(new RuntimeException("Unknown ScaleChartType. Should not happen!", e));
				}
			}
		}
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

		// Guarded because the helper is assigned only in onCreate.
		if (adapterHelper != null)
			adapterHelper.refresh();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before the binding is read for the header and recycler view below.
		initBinding();

		// Init variables
		presenter = (ScaleStatsPresenter) ServiceLocator.get(ScaleStatsPresenter.class);
		dataProvider = (ImageLoader) ServiceLocator.get(ImageLoader.class);
		PickerContract contract = new PickerContract(5);
		// The contract and the result callback are passed to registerForResult, and its return
		// value is the launcher that onEntityClicked uses when no name is known.
		pickerLauncher = (ActivityLauncher) registerForResult(new PickerResultCallback(23, this), contract);

		// Header
		((ScaleStatsBinding) binding).header.setBackClickListener(new BackClickCallback(5, this));

		// Recycler view
		RecyclerViewHelper helper = new RecyclerViewHelper(5, false);
		adapterHelper = helper;
		View recyclerView = ((ScaleStatsBinding) binding).recyclerView;
		helper.view = recyclerView;
		Context context = recyclerView.getContext();
		AdapterCallback adapterCallback = new AdapterCallback(23, this);
		EntityAdapter adapter = new EntityAdapter(7);
		adapter.inflater = LayoutInflater.from(context);
		adapter.listener = adapterCallback;
		adapter.items = Collections.EMPTY_LIST;
		helper.adapter = adapter;
		((RecyclerView) (View) helper.view).setAdapter(adapter);
		View helperView = (View) helper.view;
		helperView.getContext();
		((RecyclerView) helperView).setLayoutManager(new LinearLayoutManager(helperView.getContext()));
		((RecyclerView) (View) helper.view).setItemAnimator(null);
		adapterHelper.refresh();
	}

	@Override
	public final void onPause() {
		((ObservableModule) presenter).unregister(this);
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The chart load is issued before registering, so the first data arrives through the
		// ChartDataCallback rather than through a change notification.
		refreshChart();
		((ObservableModule) presenter).register(this);
	}

	@Override
	public final void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		// Year-month
		outState.putSerializable(YEAR_MONTH_PARAM, yearMonth);

		// Entity ids / names
		ArrayList<Long> entityIds = new ArrayList<>(entityNames.keySet());
		ArrayList<String> entityNames = new ArrayList<>(this.entityNames.values());
		outState.putSerializable(SCALES_PARAM, entityIds);
		outState.putStringArrayList(SCALE_NAMES_PARAM, entityNames);

		// Chart types
		ArrayList<Long> entityIds2 = new ArrayList<>(chartTypes.keySet());
		// Sized to the map so that each type name lines up by index with entityIds2, which is
		// built from the keySet.
		ArrayList<String> chartTypes = new ArrayList<>(this.chartTypes.size());

		for (ScaleChartType chartType : this.chartTypes.values()) {
			chartTypes.add(chartType.name());
		}

		outState.putSerializable(SCALE_CHART_IDS_PARAM, entityIds2);
		outState.putStringArrayList(SCALE_CHART_TYPES_PARAM, chartTypes);
	}

	@Override
	public final void handleUnexpectedState() {
		AppLogger.logError("Should not happen!");
	}

	@Override
	public final void verifyState() {
		// Falls back to the current month, so refreshChart and onEntityClicked never pass a null
		// month on.
		if (yearMonth == null) {
			Analytics.logException(new RuntimeException("Year-month is not defined. Should not happen!"));
			yearMonth = YearMonth.now();
		}
	}

	public final void refreshChart() {

		// Today's date is passed alongside the chosen month.
		LocalDate today = LocalDate.now();
		// Each refresh builds a new loader and callback from the current month and maps, so
		// changes made in the event handlers show up on the next call.
		ChartDataCallback callback = new ChartDataCallback(24, this);
		ScaleStatsPresenterImpl impl = (ScaleStatsPresenterImpl) presenter;
		DataModuleApi dataModule = impl.getDataModule();
		((DataModule) dataModule).loadScales(new ScaleChartLoader(
				impl,
				this,
				yearMonth,
				today,
				entityNames,
				chartTypes,
				callback));
	}

	@Override
	public final void onEntityClicked(long entityId) {
		Analytics.logEvent("scale_stats_card_entity_clicked");
		Intent intent = new Intent(this, EntityPickerActivity.class);
		// The picker receives a date range built from the screen's month and the SCALE_CHART
		// picker type.
		intent.putExtra("DATE_RANGE", Parcels.wrap(DateRange.from(yearMonth)));
		intent.putExtra("TYPE", EntityPickerType.SCALE_CHART);
		// Stored before either launch path runs.
		selectedEntityId = entityId;

		String entityName = entityNames.get(entityId);

		// When a name is known, the intent goes through loadImage with a LaunchPickerCallback;
		// otherwise the launcher opens the picker directly.
		if (entityName != null)
			((ImageLoaderImpl) dataProvider).loadImage(entityName, new LaunchPickerCallback(8, this, intent));
		else
			pickerLauncher.launch(intent);
	}

	@Override
	public final void onScaleLoadRequested(boolean reload, long scaleId) {
		// The presenter reloads first when asked, and the scale is fetched by id in either case.
		if (reload) {
			((ScaleStatsPresenterImpl) presenter).reload();
		}

		((DataModule) ((ScaleStatsPresenterImpl) presenter).getDataModule())
				.getScaleById(scaleId, new ScaleLoadCallback(1, this));
	}

	@Override
	public final void onEntityRemoved(long entityId) {
		// Removes only the name; the chart shown is then rebuilt from the reduced map.
		entityNames.remove(entityId);
		refreshChart();
	}

	@Override
	public final void onDataChanged() {
		refreshChart();
	}

	@Override
	public final void onChartTypeChanged(long entityId, ScaleChartType chartType) {
		// put replaces any earlier type for the same entity.
		chartTypes.put(entityId, chartType);
		refreshChart();
	}

	@Override
	public final void onExpandChanged(boolean expanded, long entityId) {
		Bundle bundle = new Bundle();
		// The analytics event carries "expanded" or "collapsed" under the key "type".
		bundle.putString("type", expanded ? "expanded" : "collapsed");
		Analytics.logEventWithParams(bundle, "scale_screen_expand_changed");

		ScaleStatsPresenterImpl impl = (ScaleStatsPresenterImpl) presenter;
		DataModuleApi dataModule = impl.getDataModule();
		((DataModule) dataModule)
				.getScaleById(entityId, new ExpandChangedCallback(impl, expanded));
	}
}
