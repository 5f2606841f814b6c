/*
 * Declares how moods are set up, deleted and saved, with completion reported through callbacks. It
 * also gives read views of the loaded moods as a list, by id, by group and limited to favourites.
 * whenEntriesLoaded lets callers defer work until moods are available.
 */
package net.syravo.presenter;

import java.util.List;
import java.util.Map;

import net.syravo.callback.ListCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.n.billing.AchievementManager;

/**
 * Provides entries loaded from the database.
 */
public interface EntryListPresenter extends AchievementManager.BillingUiListener, BaseView {

	void initDefaultEntries();

	void deleteAllEntries();

	void addEntry(Mood mood, SimpleCallback callback);

	List<Mood> getMainEntries();

	void updateEntry(Mood Mood);

	Map<MoodGroup, List<Mood>> getFavouriteEntriesByType();

	void saveEntry(Mood Mood, SimpleCallback callback);

	Map<Long, Mood> getEntriesById();

	void whenEntriesLoaded(ListCallback<Mood> listCallback);

	void saveEntries(List<Mood> moods, SimpleCallback callback);

	Map<Long, Mood> getFavouriteEntriesById();

	Map<MoodGroup, List<Mood>> getEntriesByType();

	void deleteEntries(List<Mood> entries, SimpleCallback runAfter);

	List<Mood> getEntries();

}
