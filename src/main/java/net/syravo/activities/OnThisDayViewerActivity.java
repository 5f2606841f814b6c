/*
 * Shows a horizontally paged set of memories for one date, with a header for the current memory's
 * title and date and a bottom bar for sharing and opening the entry. The memory list does not
 * travel in the Intent: createIntent stores it in the ListCache behind MemoryCacheService and
 * passes only the returned integer key, and readIntentExtras removes the list from the cache along
 * with the index and date. onCreate then shows the list at once, or, when there is only a date,
 * asks OnThisDayManager to find memories through callbacks, or, with neither, reports an error and
 * finishes. onSaveInstanceState stores the list again under a new key and drops the key it saved
 * before.
 */
package net.syravo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

import net.syravo.R;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.InsetAwareLinearLayout;

import unnamed.ShareManager;
import unnamed.ShareableMemory;
import unnamed.Api30StatusBarController;
import unnamed.AnalyticsLogger;
import unnamed.Api35StatusBarController;
import unnamed.ViewUtils;
import unnamed.EntryManager;
import unnamed.MemoryPagerAdapter;
import unnamed.OnThisDayViewerBinding;
import androidx.viewbinding.ViewBinding;
import unnamed.DateFormatter;
import unnamed.ActivityClickListener;
import unnamed.OnThisDayManager;
import unnamed.PageChangeListener;
import unnamed.Memory;
import unnamed.ServiceLocator;
import unnamed.BaseActivity;
import unnamed.JournalMemory;
import unnamed.ListCache;
import unnamed.OnThisDayService;
import unnamed.ErrorReporter;
import unnamed.MemoryProvider;
import unnamed.MemoryCacheService;
import unnamed.MemoryProviderImpl;
import unnamed.MemoryClickListener;
import unnamed.ActionClickListener;
import unnamed.LoadCallback2;
import unnamed.ResultCallback3;
import unnamed.WindowDecorWrapper;
import unnamed.ViewFinder;
import unnamed.LegacyStatusBarController;

public class OnThisDayViewerActivity extends BaseActivity {

    /**
     * Extra keys used by createIntent, readIntentExtras and onSaveInstanceState.
     */
    private static final String REQUEST_CODE_ARG = "REQUEST_CODE";

    private static final String SELECTED_INDEX_ARG = "SELECTED_INDEX";

    private static final String DATE_ARG = "DATE";

    /**
     * May be null when the launching Intent carried no date; onCreate and getParentActivityIntent
     * branch on that.
     */
    public LocalDate memoryDate;

    /**
     * Not range-checked when read; setupViewPager clamps it before use.
     */
    public int selectedIndex;

    public MemoryPagerAdapter pagerAdapter;

    public EntryManager entryManager;

    public ShareManager shareManager;

    public MemoryProvider memoryProvider;

    /**
     * Never null: readIntentExtras substitutes the empty list when the cache has no entry for the
     * key.
     */
    public List<Memory> memories = Collections.EMPTY_LIST;

    /**
     * Cache key from the last onSaveInstanceState, or -1 before the first save; it lets the next
     * save drop the previous entry.
     */
    private int savedRequestCode = -1;

    public OnThisDayViewerActivity() {
        super(0);
    }

    /**
     * An empty list is not cached, so no REQUEST_CODE extra is added and the receiving side reads
     * the default -1. The date is stored as a Serializable extra, which LocalDate supports.
     */
    public static Intent createIntent(Context context, LocalDate date, List<? extends Memory> memories, int selectedIndex) {
        Intent intent = new Intent(context, OnThisDayViewerActivity.class);

        if (!memories.isEmpty()) {
            MemoryCacheService memoryCache = (MemoryCacheService) ServiceLocator.get(MemoryCacheService.class);
            intent.putExtra(REQUEST_CODE_ARG, ((ListCache) memoryCache).put(memories));
        }
        intent.putExtra(SELECTED_INDEX_ARG, selectedIndex);
        intent.putExtra(DATE_ARG, date);

        return intent;
    }

    /**
     * With no date it returns the Intent that launched this activity. Otherwise it builds a new
     * Intent for this same class from the current list, date and index, which stores the list in
     * the cache again under a fresh key on each call.
     */
    @Override
    public final Intent getParentActivityIntent() {
        if (memoryDate == null) {
            return getIntent();
        } else {
            return createIntent(this, memoryDate, memories, selectedIndex);
        }
    }

    @Override
    public final String getScreenName() {
        return "OnThisDayViewerActivity";
    }

    /**
     * Same lookup pattern as other bindings: id is set before each lookup so a null result names
     * the missing view. All eight lookups must succeed, but text_share is only checked and is not
     * kept in the binding. The root must be a RelativeLayout.
     */
    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_on_this_day_viewer, null, false);
        int id = R.id.header;
        HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, R.id.header);
        if (header != null) {
            id = R.id.icon_journal;
            ImageView iconJournal = (ImageView) ViewFinder.findChildViewById(view, R.id.icon_journal);
            if (iconJournal != null) {
                id = R.id.icon_share;
                ImageView iconShare = (ImageView) ViewFinder.findChildViewById(view, R.id.icon_share);
                if (iconShare != null) {
                    id = R.id.layout_bottom;
                    InsetAwareLinearLayout layoutBottom = (InsetAwareLinearLayout) ViewFinder.findChildViewById(view, R.id.layout_bottom);
                    if (layoutBottom != null) {
                        id = R.id.layout_share;
                        LinearLayout layoutShare = (LinearLayout) ViewFinder.findChildViewById(view, R.id.layout_share);
                        if (layoutShare != null) {
                            id = R.id.layout_show_entry;
                            LinearLayout layoutShowEntry = (LinearLayout) ViewFinder.findChildViewById(view, R.id.layout_show_entry);
                            if (layoutShowEntry != null) {
                                id = R.id.text_share;
                                if ((TextView) ViewFinder.findChildViewById(view, R.id.text_share) != null) {
                                    id = R.id.view_pager;
                                    ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(view, R.id.view_pager);
                                    if (viewPager != null) {
                                        return new OnThisDayViewerBinding((RelativeLayout) view, header, iconJournal,
                                                iconShare, layoutBottom, layoutShare, layoutShowEntry, viewPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a missing view_pager leaves id
        // equal to R.id.view_pager. Null is returned after the report.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Removing the entry consumes it, so reading the same key a second time finds nothing and ends
     * with an empty list.
     */
    @Override
    public final void readIntentExtras(Bundle intentExtras) {
        MemoryCacheService memoryCache = (MemoryCacheService) ServiceLocator.get(MemoryCacheService.class);

        // Defaults to -1 when the extra is absent, which happens when createIntent had an empty
        // list; the lookup below then returns null and memories becomes the empty list.
        int requestCode = intentExtras.getInt(REQUEST_CODE_ARG, -1);
        List cached = (List) ((ListCache) memoryCache).entries.remove(Integer.valueOf(requestCode));
        memories = cached == null ? Collections.EMPTY_LIST : cached;

        // Defaults to the first page.
        selectedIndex = intentExtras.getInt(SELECTED_INDEX_ARG, 0);

        // Null when the extra is absent; onCreate then reports an error and finishes if the list
        // is also empty.
        memoryDate = (LocalDate) intentExtras.getSerializable(DATE_ARG);
    }

    /**
     * The three services are fetched before any branch below can use them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        entryManager = (EntryManager) ServiceLocator.get(EntryManager.class);
        shareManager = (ShareManager) ServiceLocator.get(ShareManager.class);
        memoryProvider = (MemoryProvider) ServiceLocator.get(MemoryProvider.class);

        // The status and navigation bars are both set to black. The controller is chosen by SDK
        // level: 35 and above, 30 to 34, or older. Turning light-status-bar appearance off gives
        // light icons on the black bar.
        getWindow().setStatusBarColor(getColor(R.color.always_black));
        Window window = getWindow();
        WindowDecorWrapper decorWrapper = new WindowDecorWrapper(getWindow().getDecorView());
        int sdk = Build.VERSION.SDK_INT;
        (sdk >= 35 ? new Api35StatusBarController(window, decorWrapper)
                : sdk >= 30 ? new Api30StatusBarController(window, decorWrapper)
                : new LegacyStatusBarController(window, decorWrapper)).setAppearanceLightStatusBars(false);
        getWindow().setNavigationBarColor(getColor(R.color.always_black));

        ((OnThisDayViewerBinding) binding).header.setBackClickListener(new ActivityClickListener(16, this));

        // Three cases: a non-empty list builds the pager at once; otherwise a date starts an
        // asynchronous load; otherwise there is nothing to show, so the error is reported and the
        // activity finishes.
        if (!memories.isEmpty()) {
            setupViewPager();
        } else if (memoryDate != null) {
            ((OnThisDayViewerBinding) binding).layoutBottom.setVisibility(View.INVISIBLE);
            ((OnThisDayViewerBinding) binding).header.setSubTitle(DateFormatter.formatDate(memoryDate));

            // While memories load, the bottom bar is INVISIBLE rather than GONE, so it keeps its
            // space, and the header subtitle shows the requested date. The result goes through
            // LoadCallback2 with the provider, the date and a ResultCallback3 tied to this
            // activity.
            var date = memoryDate;
            ResultCallback3 resultCallback = new ResultCallback3(14, this);
            MemoryProviderImpl provider = (MemoryProviderImpl) memoryProvider;
            OnThisDayService onThisDayService = (OnThisDayService) ServiceLocator.get(OnThisDayService.class);
            LoadCallback2 loadCallback = new LoadCallback2(provider, date, resultCallback, 7);
            ((OnThisDayManager) onThisDayService).findMemories(date, true, false, loadCallback);
        } else {
            AnalyticsLogger.reportError(new RuntimeException("On This Day viewer memories are not defined. Should not happen!"));
            finish();
        }
    }

    /**
     * The list is cached again only when non-empty. The entry from the previous save is removed
     * first, so repeated saves replace the entry instead of adding one per save; the first save
     * removes key -1.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (!memories.isEmpty()) {
            MemoryCacheService memoryCache = (MemoryCacheService) ServiceLocator.get(MemoryCacheService.class);
            ((ListCache) memoryCache).entries.remove(Integer.valueOf(savedRequestCode));
            savedRequestCode = ((ListCache) memoryCache).put(memories);
            outState.putInt(REQUEST_CODE_ARG, savedRequestCode);
        }
        outState.putInt(SELECTED_INDEX_ARG, selectedIndex);
        outState.putSerializable(DATE_ARG, memoryDate);
    }

    /**
     * Also reports false once finish() has been called or the activity is destroyed, even if the
     * base class still counts it as alive.
     */
    @Override
    public final boolean isAlive() {
        return super.isAlive() && !isFinishing() && !isDestroyed();
    }

    /**
     * Sets the header for one memory and re-enables the share row each time. ShareableMemory is
     * tested before JournalMemory, so a memory that is both gets listener code 0. Any other kind
     * hides the share row with GONE.
     */
    public final void updateMemoryHeader(Memory memory) {
        ((OnThisDayViewerBinding) binding).header.setTitle(memory.getTitle(this));
        ((OnThisDayViewerBinding) binding).header.setSubTitle(DateFormatter.formatDate(memory.getDate()));
        ((OnThisDayViewerBinding) binding).layoutShare.setEnabled(true);

        if (memory instanceof ShareableMemory) {
            ((OnThisDayViewerBinding) binding).layoutShare.setVisibility(View.VISIBLE);
            ((OnThisDayViewerBinding) binding).layoutShare.setOnClickListener(new MemoryClickListener(this, memory, 0));
        } else if (memory instanceof JournalMemory) {
            ((OnThisDayViewerBinding) binding).layoutShare.setVisibility(View.VISIBLE);
            ((OnThisDayViewerBinding) binding).layoutShare.setOnClickListener(new MemoryClickListener(this, memory, 1));
        } else {
            ((OnThisDayViewerBinding) binding).layoutShare.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the bottom bar icons and the show-entry action, then fills the pager. The adapter
     * starts with an empty list and an inflater, is attached, and then receives memories;
     * notifyDataSetChanged is what makes the pager see the new list. The caller must supply a
     * non-empty list, because with an empty one get(0) below throws IndexOutOfBoundsException.
     */
    public final void setupViewPager() {
        ((OnThisDayViewerBinding) binding).layoutBottom.setVisibility(View.VISIBLE);

        ((OnThisDayViewerBinding) binding).iconShare.setImageDrawable(ViewUtils.getTintedDrawable(
                R.drawable.ic_24_share_arrow_full,
                R.color.always_white,
                this
        ));

        ((OnThisDayViewerBinding) binding).iconJournal.setImageDrawable(ViewUtils.getTintedDrawable(
                R.drawable.ic_24_note,
                R.color.always_white,
                this
        ));
        ((OnThisDayViewerBinding) binding).layoutShowEntry.setOnClickListener(new ActionClickListener(16, this));

        MemoryPagerAdapter adapter = new MemoryPagerAdapter(3);
        adapter.items = Collections.EMPTY_LIST;
        adapter.inflater = LayoutInflater.from(this);
        pagerAdapter = adapter;
        ((OnThisDayViewerBinding) binding).viewPager.setAdapter(adapter);
        pagerAdapter.items = memories;
        pagerAdapter.notifyDataSetChanged();

        // Fall back to the first page when the stored index is out of range
        int initialIndex = selectedIndex >= 0 && selectedIndex < memories.size() ? selectedIndex : 0;

        ((OnThisDayViewerBinding) binding).viewPager.setCurrentItem(initialIndex, false);
        // For example, selectedIndex 5 with three memories, or -1, opens page 0 without animation.
        // The header is set here directly because the page-change callback is registered only
        // after this initial jump, so that jump does not notify it.
        updateMemoryHeader((Memory) memories.get(initialIndex));

        ((OnThisDayViewerBinding) binding).viewPager.registerOnPageChangeCallback(new PageChangeListener(3, this));
    }
}
