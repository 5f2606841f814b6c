package unnamed;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.model.DayEntry;

/**
 * Base of the yearly report screens of one design: reads the report year, builds the binding,
 * lets the screen set up its content, styles the report cards, loads the year's entries and fills
 * the cards with what they say. The screen gives its colours through the hooks.
 */
public abstract class BaseReportActivity extends BaseActivity {

    /** The report year: the launch extra YEAR, else the stored report year, else this year. */
    public int year;

    /** Loads the report's data (a ReportDataLoader). */
    public Object dataSource = new ReportDataLoader();

    public BaseReportActivity(int mode) {
        super(mode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        year = savedInstanceState != null ? savedInstanceState.getInt("YEAR", 0) : getIntent().getIntExtra("YEAR", 0);
        if (year <= 0) {
            int stored = AppPreferences.get(AppPreferences.YEARLY_REPORT_YEAR);
            year = stored > 0 ? stored : LocalDate.now().getYear();
        }
        super.onCreate(savedInstanceState);
        if (hasTransparentStatusBar()) {
            setStatusBarColor(getStatusBarColor());
        }
        setupContent();
        styleCards();
        loadData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("YEAR", year);
    }

    /* Hooks */

    public boolean hasTransparentStatusBar() {
        return false;
    }

    /** Sets up what the screen adds to the report; called once the binding is in place. */
    public void setupContent() {
    }

    /** Whether the report cards keep their share buttons. */
    public boolean hasShareButton() {
        return true;
    }

    public void loadData() {
        ((ReportDataLoader) dataSource).load(this, year, new DataCallbackAction(20, this));
    }

    /** Told the scroll offset of the report. */
    public void updateButtonVisibilityOnScroll(int scrollY) {
    }

    public int getStatusBarColor() {
        return getColor(R.color.always_black);
    }

    public int getCardCornerRadius() {
        return getResources().getDimensionPixelSize(R.dimen.corner_radius_normal);
    }

    public abstract CardsLayoutBinding getCardsLayout();

    public int getTopBarColor() {
        return getStatusBarColor();
    }

    public int getCardBackgroundColor() {
        return getColor(R.color.always_white);
    }

    public int getBottomOverlapColor() {
        return 0;
    }

    public int getButtonTextColor() {
        return getColor(R.color.always_black);
    }

    public boolean hasCollapsingHeader() {
        return true;
    }

    /* Cards */

    /** Rounds and colours each card; its share button shares what the card says. */
    public void styleCards() {
        ViewGroup container = getCardsLayout().container;
        for (int i = 0; i < container.getChildCount(); i++) {
            View card = container.getChildAt(i);
            GradientDrawable background = new GradientDrawable();
            background.setColor(getCardBackgroundColor());
            background.setCornerRadius(getCardCornerRadius());
            card.setBackground(background);
            if (card instanceof ShareableCard) {
                BottomShareButton shareButton = ((ShareableCard) card).getBottomShareButton();
                shareButton.setBottomOverlapColor(getBottomOverlapColor());
                shareButton.setTextColor(getButtonTextColor());
                shareButton.setVisibility(hasShareButton() ? View.VISIBLE : View.GONE);
                shareButton.setOnClickListener(v -> shareCard(card));
            }
        }
    }

    /** Shares the card's title and value as text. */
    public void shareCard(View card) {
        TextView title = card.findViewById(R.id.card_title);
        TextView value = card.findViewById(R.id.card_value);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.yearly_report) + " " + year + "\n"
                + (title != null ? title.getText() : "") + ": " + (value != null ? value.getText() : ""));
        startActivity(Intent.createChooser(intent, null));
    }

    /** The year's entries are loaded: the cards show the numbers. */
    @SuppressWarnings("unchecked")
    public void onDataLoaded(Object data) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        YearSummary summary = YearSummary.of(this, data instanceof List ? (List<DayEntry>) data : null);
        ViewGroup container = getCardsLayout().container;
        setCardValue(container, R.id.card_entries, String.valueOf(summary.entryCount));
        setCardValue(container, R.id.card_days, String.valueOf(summary.dayCount));
        setCardValue(container, R.id.card_best_month, summary.bestMonth);
        setCardValue(container, R.id.card_top_activity, summary.topActivity);
    }

    private static void setCardValue(ViewGroup container, int cardId, String text) {
        View card = container.findViewById(cardId);
        if (card != null) {
            ((TextView) card.findViewById(R.id.card_value)).setText(text);
        }
    }
}
