/*
 * Intercepts the back button on editing screens to offer a confirmation dialog, and keeps a
 * header's save button enabled in step with form validity reported through onValidityChanged.
 * Subclasses supply the unsaved-change check and the dialog message. They must call
 * setProgressController before any back press or validity callback, since both dereference it.
 */
package net.syravo.activities;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.ui.NewItemView;
import net.syravo.util.DialogFactory;
import net.syravo.views.common.HeaderWithSaveButton;

public abstract class ConfirmExitActivity extends PinProtectedActivity implements NewItemView.ValidationListener {

	private HeaderWithSaveButton progressController;
	private MaterialDialog exitDialog;

	@Override
	public void onBackPressed() {
		if (!hasUnsavedChanges() && progressController.isSaveEnabled()) {
			exitDialog =
					DialogFactory.createUnsavedChangesDialog(this, getString(getExitMessageResId()),
							new MaterialDialog.SingleButtonCallback() {

						@Override
						public void onClick(MaterialDialog dialog, DialogAction which) {
							// Confirming calls the superclass back handling directly, bypassing
							// this override so the dialog is not shown again.
							ConfirmExitActivity.super.onBackPressed();
						}

					}).show();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onStop() {
		// Close dialogs
		if (exitDialog != null && exitDialog.isShowing()) {
			exitDialog.dismiss();
		}

		super.onStop();
	}

	protected abstract boolean hasUnsavedChanges();

	protected abstract int getExitMessageResId();

	protected void setProgressController(HeaderWithSaveButton progressController) {
		this.progressController = progressController;
	}

	@Override
	public void onValidityChanged(boolean isValid) {
		progressController.setSaveEnabled(isValid);
	}
}
