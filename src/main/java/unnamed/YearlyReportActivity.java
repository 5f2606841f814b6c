/*
 * Maps the report base's hooks onto a second set of overridable hooks under this design's names,
 * so a yearly screen overrides getAccentColor or hasBottomButton while the base keeps calling its
 * own final methods. Most final overrides forward straight to their counterpart, and
 * hasCollapsingHeader forwards the negation. Several counterparts default to the base's own
 * implementation through super, so a subclass that overrides neither side gets the base behaviour.
 * loadData asks the data provider for the year's data with a reload callback, and setupContent
 * runs setupPresenter before showing or hiding the thanks footer.
 */
package unnamed;

import android.view.View;

/**
 * Base of the 2023 and 2024 yearly report screens: the report base under the names these screens
 * give its hooks.
 */
public abstract class YearlyReportActivity extends BaseReportActivity {

    /** Loads the report's data (a ReportDataManager). */
    public Object dataProvider = ServiceLocator.get(ReportDataManager.class);

    public YearlyReportActivity(int mode) {
        super(mode);
    }

    /* Hooks under this design's names */

    public boolean hasBottomButton() {
        return true;
    }

    public int getCornerRadius() {
        // Must call super: the final getCardCornerRadius below forwards back here, so an
        // unqualified call would recurse until the stack overflows. The colour defaults below
        // follow the same rule.
        return super.getCardCornerRadius();
    }

    /**
     * Whatever a subclass returns here is what getCardsLayout hands the base.
     */
    public abstract CardsBinding getCardsBinding();

    public int getAccentColor() {
        return super.getTopBarColor();
    }

    public int getSecondaryColor() {
        return super.getCardBackgroundColor();
    }

    public int getSecondaryShadowColor() {
        // Zero is a fully transparent colour int, so by default no bottom overlap colour shows.
        return 0;
    }

    public int getTextColor() {
        return super.getButtonTextColor();
    }

    public boolean isHeaderTransparent() {
        // False here makes hasCollapsingHeader return true.
        return false;
    }

    public boolean isFooterEnabled() {
        return true;
    }

    /** Sets up the report's title and closing blocks. */
    public void setupPresenter() {
    }

    public void updateTopButtonVisibility(int scrollY) {
    }

    @Override
    public void loadData() {
        ((ReportDataManager) dataProvider).loadYearlyData(this, year, new ReloadCallback(0, this));
    }

    /* The base hooks, answered by the ones above */

    @Override
    public final void setupContent() {
        setupPresenter();
        // A layout without this view gives null, so the footer toggle is simply skipped.
        View thanks = findViewById(net.syravo.R.id.layout_thanks);
        if (thanks != null) {
            // GONE, unlike INVISIBLE, also frees the footer's space in the layout.
            thanks.setVisibility(isFooterEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final boolean hasShareButton() {
        return hasBottomButton();
    }

    @Override
    public final int getCardCornerRadius() {
        return getCornerRadius();
    }

    @Override
    public final CardsLayoutBinding getCardsLayout() {
        return getCardsBinding();
    }

    @Override
    public final int getTopBarColor() {
        return getAccentColor();
    }

    @Override
    public final int getCardBackgroundColor() {
        return getSecondaryColor();
    }

    @Override
    public final int getBottomOverlapColor() {
        return getSecondaryShadowColor();
    }

    @Override
    public final int getButtonTextColor() {
        return getTextColor();
    }

    @Override
    public final boolean hasCollapsingHeader() {
        return !isHeaderTransparent();
    }

    @Override
    public final void updateButtonVisibilityOnScroll(int scrollY) {
        updateTopButtonVisibility(scrollY);
    }
}
