/*
 * Archives, deletes or unarchives one tag. Archive and delete first load the goals tied to that
 * single tag and show a confirmation dialog listing them. Only on confirm do they change the goals
 * and the tag through the entry module, while unarchive saves at once. The two dialog fields let
 * dismissDialogs close whatever is still open.
 */
package net.syravo.tagaction;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Collections;
import java.util.List;

import net.syravo.callback.ListCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.g.goals.Goal;
import net.syravo.model.tag.Tag;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;
import net.syravo.util.DialogFactory;

public class SingleTagActions {

	private MaterialDialog archiveDialog;
	private MaterialDialog deleteDialog;

	private Context context;

	public SingleTagActions(Context context) {
		this.context = context;
	}

	/**
	 * Follows the same order as the group version: goals are archived first, then the tag's state
	 * is set and saved with updateTag, which is handed the callback.
	 */
	private void onArchiveConfirmed(final Tag tag, final List<Goal> goals, final SimpleCallback callback) {
		// Remove goals
		Modules.getInstance().getMainModule().archiveGoals(goals);

		// Archive tag
		tag.setState(1);
		getDataHelper().updateTag(tag, callback);
	}

	/**
	 * deleteTag takes no callback, so the callback is run directly once deleteTag returns.
	 */
	private void onDeleteConfirmed(final Tag tag, final List<Goal> goals, SimpleCallback callback) {
		// Remove goals
		Modules.getInstance().getMainModule().deleteGoals(goals);

		// Delete tag
		getDataHelper().deleteTag(tag);

		callback.run();
	}

	private YearlyReportDataContract getDataHelper() {
		return Modules.getInstance().getEntryModule();
	}

	private void showArchiveDialog(List<Goal> goals, final Tag tag, final SimpleCallback callback) {
		archiveDialog = DialogFactory.createArchiveTagDialog(context, tag, goals, (dialog, which) -> onArchiveConfirmed(tag, goals, callback)).show();

		AppLogger.logInfo("tag_archive_dialog_seen");
	}

	private void showDeleteDialog(List<Goal> goals, final Tag tag, final SimpleCallback callback) {
		deleteDialog = DialogFactory.createDeleteTagDialog(context, tag, goals, (dialog, which) -> onDeleteConfirmed(tag, goals, callback)).show();

		AppLogger.logInfo("tag_delete_dialog_seen");
	}

	/**
	 * The tag is wrapped in a one-element list because loadGoalsFiltered filters by a list of
	 * tags.
	 */
	public void startArchive(final Tag tag, final SimpleCallback callback) {
		Modules.getInstance().getMainModule().loadGoalsFiltered(new ListCallback<Goal>() {
			@Override
			public void onList(List<Goal> goals) {
				showArchiveDialog(goals, tag, callback);
			}
		}, Collections.singletonList(tag));
	}

	public void startDelete(final Tag tag, final SimpleCallback callback) {
		Modules.getInstance().getMainModule().loadGoalsFiltered(new ListCallback<Goal>() {
			@Override
			public void onList(List<Goal> goals) {
				showDeleteDialog(goals, tag, callback);
			}
		}, Collections.singletonList(tag));
	}

	/**
	 * Reverses archiving without a dialog and leaves the goals untouched.
	 */
	public void unarchive(Tag tag, SimpleCallback callback) {
		tag.setState(0);
		getDataHelper().updateTag(tag, callback);
	}

	/**
	 * Only dialogs that are still showing are dismissed and cleared.
	 */
	public void dismissDialogs() {
		if (deleteDialog != null && deleteDialog.isShowing()) {
			deleteDialog.dismiss();
			deleteDialog = null;
		}
		if (archiveDialog != null && archiveDialog.isShowing()) {
			archiveDialog.dismiss();
			archiveDialog = null;
		}
	}

}
