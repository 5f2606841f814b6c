/*
 * Supplies the views and settings key for a PDF export presenter whose flow lives in
 * PdfExportPresenter. A click on the container opens the PDF settings screen when the feature is
 * enabled and otherwise calls requestPermission. setLoading switches between a progress wheel and
 * a theme-colored badge depending on isFeatureEnabled.
 */
package net.syravo.ui;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.syravo.R;
import net.syravo.activities.ExportPdfSettingsActivity;
import net.syravo.theme.ColorPalette;
import net.syravo.export.pdf.PdfExportPresenter;
import net.syravo.util.ColorHelper;

public class PdfExportViewHolder extends PdfExportPresenter {

    private ProgressWheel progressWheel;
    private View badge;

    public PdfExportViewHolder(View container) {
        super(container);
    }

    @Override
    protected void initViews(View container) {
        container.setVisibility(View.VISIBLE);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettings();
            }
        });

        progressWheel = (ProgressWheel) container.findViewById(R.id.export_pdf_progress);
        progressWheel.setBarColor(ContextCompat.getColor(
                getContext(), ColorPalette.getCurrent().getPrimaryColor()));
        badge = container.findViewById(R.id.export_pdf_badge);
    }

    @Override
    protected String getScreenName() {
        // Returns the four-letter text null, not a null reference.
        return "null";
    }

    @Override
    protected String getSettingsKey() {
        return "export_pdf";
    }

    @Override
    protected void setLoading(boolean loading) {
        // When the feature is enabled, the idle wheel is INVISIBLE rather than GONE, so it keeps
        // its space in the layout; when it is disabled, the wheel is GONE and the badge shows
        // instead.
        if (isFeatureEnabled()) {
            // Set loading visible only when loading
            progressWheel.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);

            // Hide badge
            badge.setVisibility(View.GONE);
        } else {
            // Hide progress bar
            progressWheel.setVisibility(View.GONE);

            // Set badge visible
            badge.setVisibility(View.VISIBLE);
            ColorHelper.setGradientThemeColor(getContext(), (GradientDrawable) badge.getBackground());
        }
    }

    private void openSettings() {
        if (isFeatureEnabled()) {
            Intent intent = new Intent(getContext(), ExportPdfSettingsActivity.class);
            getContext().startActivity(intent);
        } else {
            requestPermission();
        }
    }
}
