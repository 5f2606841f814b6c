/*
 * Lets the user pick how colors are sorted, by count or manually, and reorder them in a vertical
 * drag list. While resumed, the activity is registered as a listener on the colors manager, and
 * each data change reloads the items. refreshItems reads the SORT_COLORS_MANUALLY preference,
 * marks the matching option row, and either queries the ordered colors or passes an empty list to
 * the same callback. saveColorOrder numbers the adapter's color items in their current order and
 * hands them to a save task.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

import net.syravo.R;
import net.syravo.modules.DataModule;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.InsetAwareDragListView;

import unnamed.ActivityCallbacks;
import unnamed.BaseActivity;
import unnamed.ColorItem;
import unnamed.ColorModel;
import unnamed.ColorsCallbackLoader;
import unnamed.ColorsLoadCallback;
import unnamed.ColorsManager;
import unnamed.ColorsManagerImpl;
import unnamed.ColorsClickListener;
import unnamed.DataCallback;
import unnamed.DataCallbackAction;
import unnamed.DataProviderImpl;
import unnamed.DataRequest;
import unnamed.ErrorReporter;
import unnamed.ExecutorHolder;
import unnamed.DragListHandler;
import unnamed.GoalsAdapter;
import unnamed.ItemDragHandle;
import unnamed.ColorSortItem;
import unnamed.LifecycleListener;
import unnamed.ModuleBase;
import unnamed.PrefKey;
import unnamed.Prefs;
import unnamed.ReorderColorsBinding;
import unnamed.ResultMapper;
import unnamed.SaveColorOrderCallback;
import unnamed.SaveColorOrderTask;
import unnamed.ServiceLocator;
import unnamed.TaskRunner;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;
import unnamed.ItemBinding;

public class ReorderColorsActivity extends BaseActivity implements ActivityCallbacks {

    public ColorsManager colorsManager;

    public GoalsAdapter adapter;

    /**
     * These two option rows get their checked state from refreshItems and use ColorsClickListener
     * codes 1 and 2.
     */
    public ItemDragHandle sortByCountItem;
    public ItemDragHandle sortManuallyItem;

    public boolean sortManually = true;

    public static final int DEFAULT_MODE = 0;

    public ReorderColorsActivity() {
        super(0);
    }

    @Override
    public final void onDataChanged() {
        refreshItems();
    }

    @Override
    public final String getScreenName() {
        return "ReorderColorsActivity";
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_reorder_colors, null, false);
        // Bind the required views; the first missing one is reported
        int id = R.id.header;
        HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, R.id.header);
        if (header != null) {
            id = R.id.item_count;
            View itemCountView = ViewFinder.findChildViewById(view, R.id.item_count);
            if (itemCountView != null) {
                // item_count and item_manually are included layouts, each wrapped in its own
                // ItemBinding.
                ItemBinding itemCount = ItemBinding.bind(itemCountView);
                id = R.id.item_manually;
                View itemManuallyView = ViewFinder.findChildViewById(view, R.id.item_manually);
                if (itemManuallyView != null) {
                    ItemBinding itemManually = ItemBinding.bind(itemManuallyView);
                    id = R.id.recycler_view;
                    InsetAwareDragListView recyclerView =
                            (InsetAwareDragListView) ViewFinder.findChildViewById(view, R.id.recycler_view);
                    if (recyclerView != null) {
                        return new ReorderColorsBinding((LinearLayout) view, header, itemCount, itemManually,
                                recyclerView);
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar();
        colorsManager = (ColorsManager) ServiceLocator.get(ColorsManager.class);

        ((ReorderColorsBinding) viewBinding).header.setBackClickListener(new ColorsClickListener(this, 0));

        // === SORT OPTIONS
        sortByCountItem = new ItemDragHandle(new ColorsClickListener(this, 1));
        sortByCountItem.attachTo(((ReorderColorsBinding) viewBinding).itemCount);

        sortManuallyItem = new ItemDragHandle(new ColorsClickListener(this, 2));
        sortManuallyItem.attachTo(((ReorderColorsBinding) viewBinding).itemManually);

        // === ADAPTER
        adapter = new GoalsAdapter(2);
        // The adapter starts empty; items arrive from refreshItems on resume.
        adapter.setItems(Collections.EMPTY_LIST);
        adapter.prepare();
        adapter.inflater = LayoutInflater.from(this);

        // With a vertical layout and horizontal dragging turned off, items can only be moved up or
        // down.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ((ReorderColorsBinding) viewBinding).recyclerView.setLayoutManager(layoutManager);
        ((ReorderColorsBinding) viewBinding).recyclerView.setCanDragHorizontally(false);
        ((ReorderColorsBinding) viewBinding).recyclerView.setDragListListener(new DragListHandler(22, this));
        ((ReorderColorsBinding) viewBinding).recyclerView.setAdapter(adapter, false);

        ((ReorderColorsBinding) viewBinding).recyclerView.getRecyclerView().setClipToPadding(false);
        ((ReorderColorsBinding) viewBinding).recyclerView.getRecyclerView().setPadding(
                getResources().getDimensionPixelSize(R.dimen.small_margin),
                getResources().getDimensionPixelSize(R.dimen.small_margin),
                getResources().getDimensionPixelSize(R.dimen.small_margin),
                getResources().getDimensionPixelSize(R.dimen.normal_margin));
    }

    @Override
    public final void onPause() {
        ((LifecycleListener) colorsManager).removeListener(this);

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The list is refreshed once before the listener is added, which covers changes made while
        // the screen was paused.
        refreshItems();

        ((LifecycleListener) colorsManager).addListener(this);
    }

    public final void refreshItems() {

        // Update sort options
        ((DataProviderImpl) ((ColorsManagerImpl) colorsManager).getDataProvider()).getClass();
        PrefKey sortKey = Prefs.SORT_COLORS_MANUALLY;
        // The local value shadows the field of the same name, and exactly one row is marked. For
        // example, a preference of true leaves "by count" unmarked and "manually" marked.
        boolean sortManually = (Boolean) Prefs.get(sortKey);
        ColorSortItem item1 = new ColorSortItem(new Object(), getString(R.string.sort_by_count), !sortManually);
        ColorSortItem item2 = new ColorSortItem(new Object(), getString(R.string.sort_manually), sortManually);

        sortByCountItem.setItem(item1);
        sortManuallyItem.setItem(item2);

        // Load colors
        DataCallback callback = new DataCallbackAction(27, this);
        ColorsManagerImpl managerImpl = (ColorsManagerImpl) colorsManager;
        // The preference is read again here. When it is true, the "getColorsWithOrder" query runs
        // with ResultMapper(26), and its results pass through ColorsLoadCallback to the callback.
        // The return then skips the empty-list call below.
        if ((Boolean) Prefs.get(sortKey)) {
            DataProviderImpl dataProvider = (DataProviderImpl) managerImpl.getDataProvider();
            ColorsLoadCallback loadCallback = new ColorsLoadCallback(managerImpl, callback);
            ModuleBase module = dataProvider.getDataModule();
            ColorsCallbackLoader loader = new ColorsCallbackLoader(dataProvider, loadCallback);
            DataRequest request = dataProvider.newQuery("getColorsWithOrder");
            request.mapper = new ResultMapper(26);
            request.callback = loader;
            request.execute();
            return;
        }
        // In sort-by-count mode the callback receives an empty list, so no draggable colors are
        // shown.
        callback.onResult(Collections.EMPTY_LIST);
    }

    public final void saveColorOrder() {
        List items = adapter.items;
        ColorsManagerImpl managerImpl = (ColorsManagerImpl) colorsManager;
        ArrayList orderedColors = new ArrayList<>();
        int order = 1;
        // Only ColorItem entries are numbered, so orders run 1 to n with no gaps. For example,
        // items [other, A, B] give A=1 and B=2.
        for (Object item : items) {
            if (item instanceof ColorItem) {
                ColorModel model = (ColorModel) ((ColorItem) item).model;
                orderedColors.add(new ColorModel(model.colorId, order));
                order++;
            }
        }
        DataModule module = (DataModule) ((DataProviderImpl) managerImpl.getDataProvider()).getDataModule();
        SaveColorOrderCallback saveCallback = new SaveColorOrderCallback(module, 0);
        ExecutorService executor = ExecutorHolder.executor;
        // The ordered list goes to SaveColorOrderTask, and TaskRunner.run reports to a
        // SaveColorOrderCallback built from the data module.
        TaskRunner.run(new SaveColorOrderTask(orderedColors), saveCallback);
    }
}
