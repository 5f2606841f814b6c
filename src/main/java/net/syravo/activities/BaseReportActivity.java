/*
 * Abstract base for the yearly report screens. onCreate settles the report year first, then, after
 * the parent setup, wraps the subclass's cards container in a CardsController and calls the two
 * loading hooks in order. The nested ReportModule loads the year's entries for the share card and
 * builds one card per CardType from those same entries, so loadShareCardData must finish before
 * loadCards. Subclasses override the small hooks to change the status bar, navigation and layout
 * offsets.
 */
package net.syravo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import bindings.ReportContentBinding;
import controllers.ShareCardController;
import entities.GoalDecision;
import listeners.ResultListener;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.achievement.Achievement;
import net.syravo.activities.base.PinBindingActivity;
import net.syravo.model.DayEntry;
import net.syravo.modules.DataModule;
import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;
import net.syravo.util.PremiumScreenLauncher;

import unnamed.DataModuleProvider;
import unnamed.YearSummary;

/**
 * Base of the yearly report screens built on a view binding: reads the report year, then lets the
 * screen set up its bottom controls and load its cards into the content container.
 */
public abstract class BaseReportActivity<B extends ViewBinding> extends PinBindingActivity<B> {

    protected final ReportModule reportModule = new ReportModule();
    /**
     * Card order follows the enum's declaration order, because loadCards walks this list in order.
     */
    protected final List<ReportModule.CardType> cardTypes = Arrays.asList(ReportModule.CardType.values());
    protected CardsController cardsController;
    private int year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A saved state takes priority over the intent extra, so a recreated screen keeps its
        // year; a missing key gives 0.
        year = savedInstanceState != null ? savedInstanceState.getInt("YEAR", 0) : getIntent().getIntExtra("YEAR", 0);
        // A year of zero or less falls back to the stored report year, and when that is also zero
        // or less, to the current year.
        if (year <= 0) {
            int stored = AppPreferences.get(AppPreferences.YEARLY_REPORT_YEAR);
            year = stored > 0 ? stored : LocalDate.now().getYear();
        }
        // The cards container is read only after super.onCreate. The two hooks run after
        // cardsController exists, so card loading in a subclass can add cards through it.
        super.onCreate(savedInstanceState);
        cardsController = new CardsController(getContentContainer().getCardsContainer());
        setupBottomControls();
        loadReportCards();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same "YEAR" key that onCreate reads back.
        outState.putInt("YEAR", year);
    }

    protected int getYear() {
        return year;
    }

    /* Hooks */

    protected abstract ReportContentBinding getContentContainer();

    /**
     * Hook defaults: a black status bar with light status bar styling, the bottom navigation
     * shown, the drawer off and no top offset.
     */
    protected int getStatusBarColor() {
        return getColor(R.color.always_black);
    }

    protected boolean shouldShowBottomNav() {
        return true;
    }

    protected boolean isDrawerEnabled() {
        return false;
    }

    protected int getContentTopOffset() {
        return 0;
    }

    protected boolean isLightStatusBar() {
        return true;
    }

    /**
     * Defaults to the subclass's simple class name.
     */
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    /**
     * Empty by default; onCreate calls this once, before loadReportCards.
     */
    protected void setupBottomControls() {
    }

    protected void loadReportCards() {
    }

    /* Actions */

    protected void openPremium() {
        PremiumScreenLauncher.openSubscriptionScreen(this, "yearly_report");
    }

    /** A goal suggestion taken opens the goal creation. */
    protected void handleGoalDecision(GoalDecision goalDecision) {
        // Only CREATE_GOAL does anything; every other decision is ignored.
        if (goalDecision == GoalDecision.CREATE_GOAL) {
            startActivity(new Intent(this, CreateGoalSelectorActivity.class));
        }
    }

    /** Adds the report cards to the content container. */
    public static class CardsController {
        public final ViewGroup container;

        public CardsController(ViewGroup container) {
            this.container = container;
        }

        public void addCard(View card) {
            container.addView(card);
        }
    }

    /** The report's data: the year's entries, its achievement, its cards and its share card. */
    public static class ReportModule {

        public enum CardType {
            ENTRIES(R.string.yearly_report_card_entries),
            DAYS(R.string.yearly_report_card_days),
            BEST_MONTH(R.string.yearly_report_card_best_month),
            TOP_ACTIVITY(R.string.yearly_report_card_top_activity);

            public final int titleResId;

            CardType(int titleResId) {
                this.titleResId = titleResId;
            }
        }

        /**
         * Share card views in registration order; sharing uses the most recently registered one.
         */
        private final List<View> shareViews = new ArrayList<>();
        private Context context;
        private List<DayEntry> entries;

        /** The yearly report achievement of the year, or null. */
        public Achievement getAchievement(int year) {
            for (Achievement achievement : Modules.getInstance().getAchievementModule().getAchievements()) {
                // Matches on the class's simple name; for example, year 2023 looks for a class
                // named YearlyReport2023Achievement. The first match is returned.
                if (achievement.getClass().getSimpleName().equals("YearlyReport" + year + "Achievement")) {
                    return achievement;
                }
            }
            return null;
        }

        /** Shares the report's numbers from the share card. */
        public void onShareCardClicked() {
            AppLogger.logInfo("yearly_report_share_card_clicked");
            // With no registered share view, there is nothing to read the text from, so the click
            // only gets logged.
            if (shareViews.isEmpty()) {
                return;
            }
            View view = shareViews.get(shareViews.size() - 1);
            TextView text = view.findViewById(R.id.card_value);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The shared text is the card_value text of the last registered view, or an empty
            // string when that view has no such child.
            intent.putExtra(Intent.EXTRA_TEXT, text != null ? text.getText().toString() : "");
            view.getContext().startActivity(Intent.createChooser(intent, null));
        }

        public void registerShareView(View view) {
            shareViews.add(view);
        }

        public void unregisterShareView(View view) {
            shareViews.remove(view);
        }

        @SuppressWarnings("unchecked")
        public void loadShareCardData(Context context, int year, ResultListener<ShareCardController.Data> listener) {
            this.context = context;
            ((DataModule) DataModuleProvider.getDataModule()).getDayEntriesForYearWithoutAssets(year, result -> {
                // Any result that is not a List is treated as no entries, so the share card then
                // shows a count of 0.
                entries = result instanceof List ? (List<DayEntry>) result : new ArrayList<>();
                listener.onResult(new ShareCardController.Data(year, entries.size()));
            });
        }

        /** Makes a card for each type from the loaded entries. */
        public void loadCards(int year, List<CardType> cardTypes, Consumer<View> consumer) {
            // Uses the context and entries stored by loadShareCardData, so this only works after
            // that method's listener has run.
            YearSummary summary = YearSummary.of(context, entries);
            LayoutInflater inflater = LayoutInflater.from(context);
            for (CardType type : cardTypes) {
                // Inflated without a parent; the consumer decides where the card goes, for example
                // into cardsController.
                View card = inflater.inflate(R.layout.card_yearly_report, null, false);
                ((TextView) card.findViewById(R.id.card_title)).setText(type.titleResId);
                String value;
                switch (type) {
                    case ENTRIES:
                        value = String.valueOf(summary.entryCount);
                        break;
                    case DAYS:
                        value = String.valueOf(summary.dayCount);
                        break;
                    case BEST_MONTH:
                        value = summary.bestMonth;
                        break;
                    // The default branch covers TOP_ACTIVITY, the only remaining constant.
                    default:
                        value = summary.topActivity;
                        break;
                }
                ((TextView) card.findViewById(R.id.card_value)).setText(value);
                consumer.accept(card);
            }
        }
    }
}
