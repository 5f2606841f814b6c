/*
 * Shows the results of a search whose EntryFilter lives in the shared mood module and is read back
 * through getGoalStats. A flag decides whether loading runs a fresh query with that filter or
 * calls the module without it. The flag starts true, is cleared after a fresh load, is set again
 * whenever a header switch changes, and is kept across recreation. Leaving by back or close turns
 * off and clears the module's results, and close also sets result code 1 so the search screen
 * finishes too.
 */
package net.syravo.activities;

import android.os.Bundle;

import java.util.List;

import net.syravo.R;
import net.syravo.adapters.EntryListAdapter;
import net.syravo.callback.ListCallback;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.EntryFilter;
import net.syravo.presenter.GoalSource;
import net.syravo.presenter.Modules;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.util.AppLogger;
import net.syravo.AppPreferences;

public class SearchResultsActivity extends BaseEntriesListActivity implements EntryListAdapter.SearchFilterListener {

    /**
     * True means the next load queries with the filter; loadEntriesData clears it after the first
     * result, so later loads, including after recreation, take the other path.
     */
    private boolean shouldPerformCleanSearch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over intent extras; with neither, the field default true stays, and a
        // missing key also gives true.
        if (savedInstanceState != null) {
            restoreCleanSearchFlag(savedInstanceState);
        } else if (getIntent().getExtras() != null) {
            restoreCleanSearchFlag(getIntent().getExtras());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("SHOULD_PERFORM_CLEAN_SEARCH", shouldPerformCleanSearch);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_results;
    }

    @Override
    protected boolean isFilterable() {
        return true;
    }

    @Override
    protected boolean isBannerSupported() {
        return true;
    }

    @Override
    protected String getScreenTitle() {
        return getResources().getString(R.string.search_results);
    }

    @Override
    protected Object getHeaderObject() {
        // The first switch appears only with more than one tag; for example, with one tag
        // firstFlagVisible is false, and firstFlag is then false even if its preference is on.
        EntryFilter searchParams = getSearchParams();

        // Visibility of First Flag
        // Show only if we have selected more than one activities
        boolean firstFlagVisible = searchParams != null && searchParams.getTags().size() > 1;

        // State of flags
        boolean firstFlag = firstFlagVisible
                && AppPreferences.getValue(AppPreferences.searchOptionShowEntriesForAllTagsOnly);
        // The second preference also sets the inherited showGroupedEntries field, so the list
        // grouping matches the switch shown.
        boolean secondFlag = showGroupedEntries = AppPreferences.getValue(AppPreferences.searchOptionShowEntriesFromWholeDay);
        boolean thirdFlag = AppPreferences.getValue(AppPreferences.searchOptionShowEntriesWithPhotosOnly);

        return new EntryListAdapter.SearchHeaderItem(firstFlagVisible, firstFlag, secondFlag, thirdFlag);
    }

    @Override
    protected boolean hasCloseButton() {
        return true;
    }

    @Override
    protected void onCloseClicked() {
        resetSearch();
        // Result code 1 tells SearchActivity to finish as well.
        setResult(1);
        finish();
    }

    @Override
    protected EntryListAdapter.SearchFilterListener createAdapterListener() {
        return this;
    }

    /**
     * Every switch handler follows the same order: store the preference, update the live filter
     * and log only when a filter exists, clear the held results, force a fresh query, and reload.
     */
    @Override
    public void onFirstFlagChanged(boolean newState) {
        AppPreferences.putValue(AppPreferences.searchOptionShowEntriesForAllTagsOnly, newState);

        EntryFilter searchParams = getSearchParams();
        if (searchParams != null) {
            searchParams.setArchived(newState);

            ExtrasBuilder extrasBuilder = new ExtrasBuilder();
            extrasBuilder.putString("state", newState ? "ON" : "OFF");
            AppLogger.logEvent("search_switch_only_all_activities_change", extrasBuilder.getBundle());
        }

        resetSearch();
        shouldPerformCleanSearch = true;

        loadEntries();
    }

    @Override
    public void onSecondFlagChanged(boolean newState) {
        AppPreferences.putValue(AppPreferences.searchOptionShowEntriesFromWholeDay, newState);

        EntryFilter searchParams = getSearchParams();
        if (searchParams != null) {
            searchParams.setStarred(newState);

            ExtrasBuilder extrasBuilder = new ExtrasBuilder();
            extrasBuilder.putString("state", newState ? "ON" : "OFF");
            AppLogger.logEvent("search_switch_whole_day_entries_change", extrasBuilder.getBundle());
        }

        resetSearch();
        shouldPerformCleanSearch = true;

        // Only this switch also changes how entries are grouped in the list.
        showGroupedEntries = newState;

        loadEntries();
    }

    @Override
    public void onThirdFlagChanged(boolean newState) {
        AppPreferences.putValue(AppPreferences.searchOptionShowEntriesWithPhotosOnly, newState);

        EntryFilter searchParams = getSearchParams();
        if (searchParams != null) {
            searchParams.setPinned(newState);

            ExtrasBuilder extrasBuilder = new ExtrasBuilder();
            extrasBuilder.putString("state", newState ? "ON" : "OFF");
            AppLogger.logEvent("search_switch_only_photo_entries_change", extrasBuilder.getBundle());
        }

        resetSearch();
        shouldPerformCleanSearch = true;

        loadEntries();
    }

    @Override
    public void openEditEntry(DayEntry dayEntry) {
        // Both this and deleteEntry enable the module's results before delegating to the base
        // class.
        getSearchManager().setGoalsEnabled(true);
        super.openEditEntry(dayEntry);
    }

    @Override
    protected void loadEntriesData() {
        // A fresh load passes the current filter; otherwise loadGoals is called without one.
        if (shouldPerformCleanSearch) {
            // Load new data
            getSearchManager().loadGoalsFor(getSearchParams(), new ListCallback<DayEntryGroup>() {
                @Override
                public void onList(List<DayEntryGroup> dayEntryGroups) {
                    shouldPerformCleanSearch = false;
                    onEntriesLoaded(dayEntryGroups);
                }
            });
        } else {
            getSearchManager().loadGoals(new ListCallback<DayEntryGroup>() {
                @Override
                public void onList(List<DayEntryGroup> dayEntryGroups) {
                    onEntriesLoaded(dayEntryGroups);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        resetSearch();

        super.onBackPressed();
    }

    @Override
    protected void deleteEntry(DayEntry dayEntry) {
        getSearchManager().setGoalsEnabled(true);

        super.deleteEntry(dayEntry);
    }

    /**
     * Turns off and clears the module's results; runs on back, on close and before each forced
     * reload.
     */
    private void resetSearch() {
        getSearchManager().setGoalsEnabled(false);
        getSearchManager().clearGoals();
    }

    private GoalSource getSearchManager() {
        return Modules.getInstance().getMoodModule();
    }

    private EntryFilter getSearchParams() {
        return getSearchManager().getGoalStats();
    }

    private void restoreCleanSearchFlag(Bundle bundle) {
        shouldPerformCleanSearch = bundle.getBoolean("SHOULD_PERFORM_CLEAN_SEARCH", true);
    }
}
