package net.syravo.presenter;

import net.syravo.model.packs.MoodPack;
import net.syravo.model.packs.MoodPackExport;
import net.syravo.emoji.Mood;
import net.syravo.callback.SimpleCallback;
import net.syravo.n.billing.AchievementManager;

/**
 * A view that holds the presenter and mood pack state and reacts to billing changes.
 */
public interface EntryPresenterView extends AchievementManager.BillingUiListener {

	EntryListPresenter getPresenter();

	void setMoodPackExport(MoodPackExport moodPackExport);

	void selectMood(Mood mood);

	boolean isPremium();

	MoodPack getMoodPack();

	MoodPackExport getMoodPackExport();

	boolean isSelectionChanged();

	void showMessage(String message);

	/**
	 * The callback runs after the pack update.
	 */
	void updatePack(MoodPack moodPack, SimpleCallback callback);
}
