/*
 * Archives or deletes a whole tag group, but only after the user confirms in a dialog. Each start
 * method first loads the goals filtered by the group's tags, then shows a dialog listing them.
 * Only the dialog's confirm handler removes goals and writes tag or group changes through the
 * entry module. Deleting a group that still has tags asks a second time. The dialog fields hold
 * whatever is on screen so dismissDialogs can close it.
 */
package net.syravo.tagaction;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import net.syravo.callback.ListCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.g.goals.Goal;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;
import net.syravo.util.DialogFactory;

public class GroupTagActions {

	/**
	 * These references are kept only so dismissDialogs can close the dialogs; each show replaces
	 * the previous reference.
	 */
	private MaterialDialog archiveDialog;
	private MaterialDialog deleteDialog;
	private MaterialDialog secondDeleteDialog; // Shown when group contains tags

	private Context context;

	public GroupTagActions(Context context) {
		this.context = context;
	}

	/**
	 * Archives the goals first, then marks every tag with the archived state and saves them all in
	 * one updateTags call, which is handed the callback.
	 */
	private void onGroupArchiveConfirmed(final List<Tag> tags, final List<Goal> goals, final SimpleCallback callback) {
		// Remove goals
		Modules.getInstance().getMainModule().archiveGoals(goals);

		for (Tag tag : tags) {
			// Archive tag
			tag.setState(1);
		}

		// Update
		getDataHelper().updateTags(tags, callback);
	}

	/**
	 * Goals are deleted before the group itself, and the callback is passed on to deleteTagGroup.
	 */
	private void onGroupDeleteConfirmed(final List<Goal> goals, final TagGroup tagGroup, SimpleCallback callback) {
		// Remove goals
		Modules.getInstance().getMainModule().deleteGoals(goals);

		// Delete tag group
		getDataHelper().deleteTagGroup(tagGroup, callback);
	}

	private YearlyReportDataContract getDataHelper() {
		return Modules.getInstance().getEntryModule();
	}

	/**
	 * Nothing changes until the user confirms: the goals linked to any of the tags are loaded
	 * first so the dialog can list them.
	 */
	public void startGroupArchive(final TagGroup tagGroup, final List<Tag> tags, final SimpleCallback callback) {
		Modules.getInstance().getMainModule().loadGoalsFiltered(new ListCallback<Goal>() {
			@Override
			public void onList(List<Goal> goals) {
				showGroupArchiveDialog(goals, tagGroup, tags, callback);
			}
		}, tags);
	}

	public void startGroupDelete(final TagGroup tagGroup, final List<Tag> tags, final SimpleCallback callback) {
		Modules.getInstance().getMainModule().loadGoalsFiltered(new ListCallback<Goal>() {
			@Override
			public void onList(List<Goal> goals) {
				showGroupDeleteDialog(goals, tagGroup, tags, callback);
			}
		}, tags);
	}

	/**
	 * Shows no dialog and changes no goals: state 0 is set on every tag and the batch is saved.
	 */
	public void unarchiveGroupTags(List<Tag> tags, SimpleCallback callback) {
		for (Tag tag : tags) {
			tag.setState(0);
		}
		getDataHelper().updateTags(tags, callback);
	}

	/**
	 * A dialog is dismissed and forgotten only if it is still showing; a closed one keeps its
	 * reference until it is replaced.
	 */
	public void dismissDialogs() {
		if (deleteDialog != null && deleteDialog.isShowing()) {
			deleteDialog.dismiss();
			deleteDialog = null;
		}
		if (secondDeleteDialog != null && secondDeleteDialog.isShowing()) {
			secondDeleteDialog.dismiss();
			secondDeleteDialog = null;
		}
		if (archiveDialog != null && archiveDialog.isShowing()) {
			archiveDialog.dismiss();
			archiveDialog = null;
		}
	}

	private void showGroupArchiveDialog(List<Goal> goals, final TagGroup tagGroup, final List<Tag> tags, final SimpleCallback callback) {
		archiveDialog = DialogFactory.createArchiveTagGroupDialog(context, tagGroup, goals, (dialog, which) -> onGroupArchiveConfirmed(tags, goals, callback)).show();

		AppLogger.logInfo("tag_group_archive_dialog_seen");
	}

	private void showGroupDeleteDialog(final List<Goal> goals, final TagGroup tagGroup, final List<Tag> tags, final SimpleCallback callback) {
		deleteDialog = DialogFactory.createDeleteTagGroupDialog(context, tagGroup, tags, goals, (dialog, which) -> {
			// tags is the list the caller passed, not a reloaded one. An empty group is deleted on
			// the first confirm; otherwise the second dialog must also be confirmed.
			if (tags.isEmpty()) {
				onGroupDeleteConfirmed(goals, tagGroup, callback);
			} else {
				showSecondGroupDeleteDialog(goals, tagGroup, tags, callback);
			}
		}).show();

		AppLogger.logInfo("tag_group_delete_dialog_seen");
	}

	private void showSecondGroupDeleteDialog(final List<Goal> goals, final TagGroup tagGroup, final List<Tag> tags, final SimpleCallback callback) {
		secondDeleteDialog = DialogFactory.createDeleteTagGroupSimpleDialog(context, tags, (dialog, which) -> onGroupDeleteConfirmed(goals, tagGroup, callback)).show();

		AppLogger.logInfo("tag_group_delete_second_dialog_seen");
	}

}
