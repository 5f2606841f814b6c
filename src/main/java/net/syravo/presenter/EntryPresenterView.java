package net.syravo.presenter;

import net.syravo.model.packs.MoodPack;
import net.syravo.model.packs.MoodPackExport;
import net.syravo.callback.SimpleCallback;
import net.syravo.emoji.Mood;
import net.syravo.n.billing.AchievementManager;

/**
 * The mood icon pack in use, the icon chosen for each mood per pack, and the emoji banner state;
 * reacts to billing changes.
 */
public interface EntryPresenterView extends AchievementManager.BillingUiListener {

	EntryListPresenter getPresenter();

	/**
	 * Replaces the stored icon choices with the export's, as a backup restore does.
	 */
	void saveMoodPackExport(MoodPackExport moodPackExport);

	int getMoodIconPackId();

	boolean shouldShowEmojisBanner();

	MoodPack getMoodIconPack();

	MoodPackExport exportMoodPacks();

	void onEmojiPageOpened(String emojiGroup);

	/**
	 * The callback runs after the moods are saved with the new pack's icons.
	 */
	void changeMoodPack(MoodPack moodPack, SimpleCallback callback);

	/**
	 * Remembers the icon of the saved mood as its choice in the current pack.
	 */
	void handleMoodSaved(Mood mood);
}
