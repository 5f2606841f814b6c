/*
 * Keeps an in-memory index of every mood read from Database, rebuilt in full by loadEntries at
 * startup and after each save, replace or delete. The rebuild fills lookups by id and by group,
 * their active-only "favourite" counterparts, a flat list grouped by MoodGroup order, and the
 * predefined moods in PredefinedMood order. Write methods clear the caches, hand the change to
 * Database, then reload and clear the entry module's cache through notifyDataChanged. Code that
 * needs the data goes through whenEntriesLoaded, which queues callbacks while the flat list is
 * empty and runs them after the next rebuild. Billing events reuse this path to make moods active
 * or inactive.
 */
package net.syravo.presenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.syravo.callback.ActionCallback;
import net.syravo.callback.ListCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.database.Database;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.emoji.PredefinedMood;
import net.syravo.n.billing.EntryAnalytics;
import net.syravo.util.MoodSorter;

public class EntryListPresenterImpl implements EntryListPresenter {

	/**
	 * Every rebuild and every clearCaches replaces these fields with new instances, so a
	 * collection already returned by a getter keeps its old contents instead of updating.
	 */
	private Map<Long, Mood> entriesById = new HashMap<>();
	private Map<Long, Mood> favouriteEntriesById = new HashMap<>();

	private Map<MoodGroup, List<Mood>> entriesByType = new HashMap<>();
	private Map<MoodGroup, List<Mood>> favouriteEntriesByType = new HashMap<>();

	private List<Mood> entries = new ArrayList<>();
	private List<Mood> mainEntries = new ArrayList<>();

	/**
	 * Sorts by getOrder ascending and breaks ties by id ascending; two moods with order 2 and ids
	 * 7 and 5 sort as id 5 first.
	 */
	private static final Comparator<Mood> ENTRY_COMPARATOR = new Comparator<Mood>() {
		@Override
		public int compare(Mood o1, Mood o2) {
			int orderCompare = Integer.signum(o1.getOrder() - o2.getOrder());
			if (orderCompare == 0) {
				return Long.signum(o1.getId() - o2.getId());
			} else {
				return orderCompare;
			}
		}
	};

	/**
	 * Filled by whenEntriesLoaded while entries is empty; runPendingCallbacks hands each the
	 * rebuilt list once and then drops them.
	 */
	private List<ListCallback<Mood>> pendingCallbacks = new ArrayList<>();

	/**
	 * Returns the first non-custom mood in the group's sorted list, or the list's first mood when
	 * all are custom. It needs loaded caches with at least one mood in the group, otherwise the
	 * lookup or get(0) fails.
	 */
	private Mood findPreferredEntry(MoodGroup moodGroup) {
		List<Mood> entries = entriesByType.get(moodGroup);

		Mood preferredMood = entries.get(0);

		for (Mood mood : entries) {
			if (!mood.isCustom()) {
				preferredMood = mood;
				break;
			}
		}

		return preferredMood;
	}

	private void loadEntries() {
		// The caches are rebuilt only inside onList, so they hold fresh data only once Database
		// delivers the moods.
		Database.loadMoods(new ListCallback<Mood>() {
			@Override
			public void onList(List<Mood> allMoods) {
				entriesById = new HashMap<>();
				entries = new ArrayList<>();
				mainEntries = new ArrayList<>();
				entriesByType = new HashMap<>();
				favouriteEntriesById = new HashMap<>();
				favouriteEntriesByType = new HashMap<>();

				// Seeding each group with an empty list lets the loop add without null checks, and
				// gives groups with no moods an empty list rather than null.
				for (MoodGroup moodGroup : MoodGroup.values()) {
					entriesByType.put(moodGroup, new ArrayList<Mood>());
					favouriteEntriesByType.put(moodGroup, new ArrayList<Mood>());
				}

				for (Mood mood : allMoods) {
					// Add to ID map
					entriesById.put(mood.getId(), mood);

					// Add to type map
					entriesByType.get(mood.getMoodGroup()).add(mood);

					// Add to favourite maps
					if (mood.isActive()) {
						favouriteEntriesById.put(mood.getId(), mood);
						favouriteEntriesByType.get(mood.getMoodGroup()).add(mood);
					}
				}

				// Now, sort every list
				for (List<Mood> moodList : entriesByType.values()) {
					Collections.sort(moodList, ENTRY_COMPARATOR);
				}

				for (List<Mood> moodList : favouriteEntriesByType.values()) {
					Collections.sort(moodList, ENTRY_COMPARATOR);
				}

				// Add to list
				for (MoodGroup moodGroup : MoodGroup.values()) {
					entries.addAll(entriesByType.get(moodGroup));
				}

				// Add main entries
				for (PredefinedMood predefinedMood : PredefinedMood.values()) {
					Mood mood = entriesById.get(predefinedMood.getId());
					mainEntries.add(mood);
				}

				// Now, loaded, run pending callbacks
				runPendingCallbacks();
			}
		});
	}

	/**
	 * Reloads, clears the entry module cache, then runs the caller's callback; saveEntries uses it
	 * as its database completion step.
	 */
	private void loadEntriesAndFinish(SimpleCallback callback) {
		loadEntries();
		notifyDataChanged();
		callback.run();
	}

	private void notifyDataChanged() {
		Modules.getInstance().getEntryModule().clearEntryCache();
	}

	/**
	 * Every queued callback gets the same entries list, even an empty one. The queue is cleared
	 * only after all of them have run.
	 */
	private void runPendingCallbacks() {
		for (ListCallback<Mood> cb : pendingCallbacks) {
			cb.onList(entries);
		}
		pendingCallbacks.clear();
	}

	/**
	 * mainEntries and pendingCallbacks are left as they are. Emptying entries makes
	 * whenEntriesLoaded queue callbacks until the reload finishes.
	 */
	private void clearCaches() {
		entriesById = new HashMap<>();
		favouriteEntriesById = new HashMap<>();
		entriesByType = new HashMap<>();
		favouriteEntriesByType = new HashMap<>();
		entries = new ArrayList<>();
	}

	@Override
	public void initDefaultEntries() {
		PredefinedMood.clearCache();

		List<Mood> entriesToAdd = new ArrayList<>();
		long currentTimeInMillis = System.currentTimeMillis();

		for (PredefinedMood predefinedMood : PredefinedMood.values()) {
			Mood mood = predefinedMood.toMood();
			mood.setCreatedAt(currentTimeInMillis);
			entriesToAdd.add(mood);
		}

		Mood[] moods = entriesToAdd.toArray(new Mood[entriesToAdd.size()]);
		Database.saveMoods(new ActionCallback() {
			@Override
			public void perform() {
				loadEntries();
				notifyDataChanged();
			}
		}, moods);
	}

	@Override
	public void deleteAllEntries() {
		Database.deleteAllMoods();
	}

	@Override
	public void addEntry(final Mood mood, final SimpleCallback callback) {
		// Clearing first means whenEntriesLoaded callers wait for the reload that follows the
		// save.
		clearCaches();

		Database.saveMoods(new ActionCallback() {
			@Override
			public void perform() {
				loadEntries();
				notifyDataChanged();
				callback.run();
			}
		}, mood);
	}

	@Override
	public void onPremiumChanged(boolean premiumState) {
		// Activate all inactive entries
		whenEntriesLoaded(new ListCallback<Mood>() {
			@Override
			public void onList(List<Mood> items) {
				List<Mood> changedEntries = new ArrayList<>();

				for (Mood mood : items) {
					if (!mood.isActive()) {
						mood.setActive(true);
						changedEntries.add(mood);
					}
				}

				saveEntries(changedEntries, SimpleCallback.NO_OP);
			}
		});
	}

	@Override
	public List<Mood> getMainEntries() {
		return mainEntries;
	}

	@Override
	public void updateEntry(Mood mood) {
		// The replacement target is read before clearCaches, because findPreferredEntry needs
		// entriesByType, which clearCaches empties.
		Mood theSimilarEntry = findPreferredEntry(mood.getMoodGroup());

		clearCaches();
		Database.replaceMood(mood, theSimilarEntry);
		loadEntries();
		notifyDataChanged();
	}

	@Override
	public Map<MoodGroup, List<Mood>> getFavouriteEntriesByType() {
		return favouriteEntriesByType;
	}

	@Override
	public void saveEntry(final Mood mood, SimpleCallback callback) {
		saveEntries(Collections.singletonList(mood), callback);
	}

	@Override
	public void onStartup() {
		loadEntries();
	}

	@Override
	public Map<Long, Mood> getEntriesById() {
		return entriesById;
	}

	@Override
	public void whenEntriesLoaded(ListCallback<Mood> listCallback) {
		// An empty list is read as "not loaded", so after clearCaches, or when no moods exist, the
		// callback waits for the next rebuild.
		if (entries.size() > 0) {
			listCallback.onList(entries);
		} else {
			pendingCallbacks.add(listCallback);
		}
	}

	@Override
	public void onPremiumLost() {
		// The items argument is unused. Every mood MoodSorter.orderEntriesByMood returns for the
		// current group map is set inactive, and that whole list is saved.
		whenEntriesLoaded(new ListCallback<Mood>() {
			@Override
			public void onList(List<Mood> items) {
				// The custom moods beyond the first nine are set inactive and saved.
				List<Mood> resultMoods = MoodSorter.orderEntriesByMood(entriesByType);
				for (Mood mood : resultMoods) {
					mood.setActive(false);
				}
				saveEntries(resultMoods, SimpleCallback.NO_OP);
			}
		});
	}

	@Override
	public void saveEntries(List<Mood> moods, SimpleCallback callback) {
		// An empty list skips clearCaches and the database and runs the callback at once.
		// Otherwise the callback runs from loadEntriesAndFinish after the update reports back.
		if (!moods.isEmpty()) {
			clearCaches();
			Database.updateMoods(moods, () -> loadEntriesAndFinish(callback));
		} else {
			callback.run();
		}
	}

	@Override
	public Map<Long, Mood> getFavouriteEntriesById() {
		return favouriteEntriesById;
	}

	@Override
	public Map<MoodGroup, List<Mood>> getEntriesByType() {
		return entriesByType;
	}

	@Override
	public void deleteEntries(List<Mood> moods, final SimpleCallback callback) {
		// Clears the caches and passes the moods to Database.saveMoods. After it reports back, it
		// reloads, clears the entry module cache and runs the callback.
		clearCaches();

		Mood[] moodsArr = moods.toArray(new Mood[moods.size()]);
		Database.saveMoods(new ActionCallback() {
			@Override
			public void perform() {
				loadEntries();
				notifyDataChanged();
				callback.run();
			}
		}, moodsArr);
	}

	@Override
	public List<Mood> getEntries() {
		return entries;
	}

	/**
	 * These billing and startup hooks only forward this presenter to EntryAnalytics or
	 * PresenterLifecycle.
	 */
	@Override
	public void onPremiumExpired() {
		EntryAnalytics.trackStart(this);
	}

	@Override
	public void onStartupDelayed() {
		PresenterLifecycle.pause(this);
	}

	@Override
	public void onPremiumStateChanged() {
		EntryAnalytics.trackEnd(this);
	}

	@Override
	public void onStartupAfterOnboarding() {
		PresenterLifecycle.destroy(this);
	}

	@Override
	public void onStartupAfterOnboardingDelayed() {
		PresenterLifecycle.detach(this);
	}
}
