/*
 * Drives PDF export for a screen: subclasses build the views and supply analytics and subscription
 * keys, while this class starts the export on the shared export module and handles its callbacks.
 * Control runs from startExport to the module, which later calls back with a finished file, an
 * error or a no-data result. The progress state is shown through the abstract setLoading hook.
 * onResume registers this object as a callback and onDestroy removes it, so callbacks only arrive
 * between those two calls.
 */
package net.syravo.export.pdf;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.util.concurrent.TimeUnit;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.g.options.FilterState;
import net.syravo.presenter.ExportContract;
import net.syravo.presenter.Modules;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.util.AppLogger;
import net.syravo.util.DialogFactory;
import net.syravo.util.FileUriHelper;
import net.syravo.util.PremiumScreenLauncher;

/**
 * Requires API level 19 or higher.
 */
@TargetApi(19)
public abstract class PdfExportPresenter implements ExportContract.ExportCallback {

    private Context context;
    private ExportContract exportManager;

    private MaterialDialog applicationErrorDialog;
    private MaterialDialog noDataDialog;

    /**
     * initViews runs inside this super constructor, before the subclass constructor body, so a
     * subclass's initViews cannot use fields that its own constructor assigns. setLoading comes
     * after initViews because subclasses may create the views it needs there. The initial call
     * re-shows progress when an export is already running, for example after the screen is
     * recreated.
     */
    public PdfExportPresenter(View container) {
        this.context = container.getContext();
        this.exportManager = Modules.getInstance().getImageModule();

        initViews(container);
        setLoading(exportManager.isExporting());
    }

    protected abstract void initViews(View container);

    protected abstract String getSettingsKey();

    protected abstract String getScreenName();

    protected abstract void setLoading(boolean isLoading);

    /**
     * Clears progress and shows an error dialog, keeping a reference so that onDestroy can dismiss
     * it if it is still showing.
     */
    @Override
    public final void onApplicationError() {
        setLoading(false);

        MaterialDialog.Builder builder = DialogFactory.createBaseDialogBuilder(getContext());
        builder.title(R.string.error);
        builder.content(R.string.export_error_no_application);
        builder.positiveText(R.string.cancel);

        applicationErrorDialog = builder.build();
        applicationErrorDialog.show();

        AppLogger.logInfo("pdf_export_failed");
    }

    /**
     * Clears progress and shows a dialog saying the chosen period has no data; the reference is
     * kept for onDestroy.
     */
    @Override
    public final void onNoDataForRange() {
        setLoading(false);

        MaterialDialog.Builder builder = DialogFactory.createBaseDialogBuilder(getContext());
        builder.title(R.string.error);
        builder.content(R.string.export_error_no_data_in_period);
        builder.positiveText(R.string.cancel);

        noDataDialog = builder.build();
        noDataDialog.show();
    }

    /**
     * Logs the range, colour scheme and screen name, then shows progress and hands the filter to
     * the export module; the result arrives later through the callback methods.
     */
    protected void startExport(FilterState filterState) {
        ExtrasBuilder logBuilder = new ExtrasBuilder();
        logBuilder.putString("period", filterState.getRange().name());
        logBuilder.putString("color_version", filterState.getColorScheme().name());
        logBuilder.putString("screen", getScreenName());
        AppLogger.logEvent("export_pdf_clicked", logBuilder.getBundle());

        setLoading(true);
        exportManager.export(filterState);
    }

    @Override
    public final void onExportFinished(File pdfFile) {
        setLoading(false);

        try {
            if (pdfFile == null || !pdfFile.exists()) {
                AppLogger.logError(new Exception("Export PDF file does not exist!"));
                showError("Null pdfFile");
            } else {
                // Calls the settings module's pauseFor with 300 seconds converted to 300000 ms
                // before the share chooser opens.
                Modules.getInstance().getSettingsModule().pauseFor(TimeUnit.SECONDS.toMillis(300));

                Uri pdfUri = FileUriHelper.getFileUri(getContext(), pdfFile);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Syravo PDF Export");
                intent.putExtra(Intent.EXTRA_STREAM, pdfUri);
                // Lets the receiving app read the content URI that FileUriHelper returns for the
                // file.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("application/pdf");
                getContext().startActivity(intent);
                AppLogger.logInfo("pdf_export_generated");
            }
        } catch (Exception e) {
            AppLogger.logError(e);
            showError(e.toString());
        }
    }

    protected final Context getContext() {
        return context;
    }

    protected ExportContract getExportManager() {
        return exportManager;
    }

    /**
     * Only one export may run at a time; this is false while the module reports an export in
     * progress.
     */
    protected boolean canExport() {
        return !exportManager.isExporting();
    }

    /**
     * Export is gated on the stored pro-purchase preference; callers show the subscription screen
     * when this is false.
     */
    protected final boolean isFeatureEnabled() {
        return AppPreferences.getValue(AppPreferences.isProVersionPurchased);
    }

    /**
     * Opens the subscription screen, passing the subclass's settings key.
     */
    protected void requestPermission() {
        PremiumScreenLauncher.openSubscriptionScreen(getContext(), getSettingsKey());
    }

    public void onResume() {
        exportManager.addCallback(this);
        setLoading(exportManager.isExporting());
    }

    /**
     * Dismisses only the dialogs this class owns, then unregisters the callback so a late export
     * result does not reach a destroyed screen.
     */
    public void onDestroy() {
        if (applicationErrorDialog != null && applicationErrorDialog.isShowing()) {
            applicationErrorDialog.dismiss();
            applicationErrorDialog = null;
        }

        if (noDataDialog != null && noDataDialog.isShowing()) {
            noDataDialog.dismiss();
            noDataDialog = null;
        }

        exportManager.removeCallback(this);
    }

    /**
     * The error detail goes only to the analytics event; the user always sees the same generic
     * "try again later" toast.
     */
    protected final void showError(String error) {
        ExtrasBuilder builder = new ExtrasBuilder();
        builder.putString("exception", error);
        AppLogger.logEvent("pdf_export_failed", builder.getBundle());

        Toast.makeText(getContext(), R.string.unknown_issues_try_again_later, Toast.LENGTH_LONG).show();
    }

}
