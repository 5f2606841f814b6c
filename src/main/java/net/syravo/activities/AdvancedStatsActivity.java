/*
 * Shows charts for one chosen source (a tag, mood, mood group or tag group) over a period picked
 * from tabs. The source comes from saved state, launch extras or the combo-box dialog, whose
 * handlers keep one of the four source fields set and derive selectedType from it. Every page
 * change or new source hides cards that do not support the source, then posts a request to the
 * analytics module. Results arrive through onBackupResult while the activity is registered,
 * between onResume and onPause. The last viewed period is stored in AppPreferences and reselected
 * on each resume.
 */
package net.syravo.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.adapters.EmptyPagerAdapter;
import net.syravo.adapters.EntityDialogAdapter;
import net.syravo.callback.BackupCallback;
import net.syravo.callback.ItemCallback;
import net.syravo.callback.ItemsCallback;
import net.syravo.callback.ListCallback;
import net.syravo.callback.ObjectCallback;
import net.syravo.callback.Refresher;
import net.syravo.callback.SimpleCallback;
import net.syravo.callback.ValueCallback;
import net.syravo.model.ExternalLink;
import net.syravo.g.advancedstats.AdvancedStatsDataRequest;
import net.syravo.g.advancedstats.BaseChartData;
import net.syravo.g.advancedstats.ChartType;
import net.syravo.g.advancedstats.DataSource;
import net.syravo.g.advancedstats.PeriodUtil;
import net.syravo.g.goals.Goal;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.stats2.DateRange;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.presenter.DataListener;
import net.syravo.presenter.MainPresenterView;
import net.syravo.presenter.Modules;
import net.syravo.theme.ColorPalette;
import net.syravo.q.advancedstats.AdvancedStatsActivitiesCard;
import net.syravo.q.advancedstats.AdvancedStatsCard;
import net.syravo.q.advancedstats.AdvancedStatsFrequencyCard;
import net.syravo.q.advancedstats.AdvancedStatsLongestPeriodCard;
import net.syravo.q.advancedstats.AdvancedStatsMoodInfluenceCard;
import net.syravo.q.advancedstats.AdvancedStatsOccurrenceHolder;
import net.syravo.q.weekly.MoodCountStatsCard;
import net.syravo.util.AppLogger;
import net.syravo.util.BannerBinder;
import net.syravo.util.CollectionUtils2;
import net.syravo.util.DialogFactory;
import net.syravo.util.GoalHelper;
import net.syravo.util.ItemListBuilder;
import net.syravo.util.LinkOpener;
import net.syravo.util.PremiumScreenLauncher;
import net.syravo.views.common.CollapsableTabLayout;
import net.syravo.views.common.CollapsableTabTouchContainer;
import net.syravo.views.common.ComboBox;
import net.syravo.views.common.SyravoBanner;
import net.syravo.views.common.HeaderView2;
import net.syravo.views.common.ScrollViewWithScrollListener;
import net.syravo.views.custom.CircleButton2;

public class AdvancedStatsActivity extends PinProtectedActivity implements BackupCallback, Refresher, ItemCallback, ObjectCallback, ItemsCallback {

    // CONTENT
    private Map<ChartType, AdvancedStatsCard> cardsByType;
    /**
     * Which of the four source fields drives loading; derived by updateSelectedType, and null
     * until some source has been set.
     */
    private DataSource selectedType;

    private Mood mood;
    private Tag tagEntry;
    private MoodGroup moodGroup;
    private TagGroup tagGroup;

    // COMPONENTS
    private EntityDialogAdapter typeAdapter;
    /**
     * Suggests creating a goal for the selected tag; shown only for a tag that has no active goal.
     */
    private SyravoBanner goalBanner;
    private CollapsableTabLayout tabHeader;
    private ComboBox comboBox;

    // Components - dialog
    private MaterialDialog dialog;

    // Components - viewpager
    private ViewPager viewPager;
    /**
     * Held in a field so selectInitialPage can remove and re-add the same instance; it forwards
     * user page changes to onPageSelected.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            AdvancedStatsActivity.this.onPageSelected(position);
        }
    };
    private ScrollViewWithScrollListener scrollContainer;

    /**
     * Created in onCreate on the main thread, so runnables posted to it run there after the
     * current message.
     */
    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_stats);

        // Saved state takes priority over the launching intent's extras; both use the same keys.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else if (getIntent().getExtras() != null) {
            restoreState(getIntent().getExtras());
        }

        handler = new Handler();

        // Header view 2
        new HeaderView2(this);

        // Order matters: the combo box, pager and cards must exist before updateComboBoxText and
        // updateCardTitles use them, and setupTouchContainer needs the scroll view and pager
        // created by setupViewPager.
        setupComboBox();
        setupViewPager();
        setupTouchContainer();
        setupCards();

        updateComboBoxText();
        updateCardTitles();
        setupGoalBanner();
        setupInfoButton();
    }

    /**
     * The activity stops receiving analytics results while paused; onResume registers it again.
     */
    @Override
    protected void onPause() {
        Modules.getInstance().getAnalyticsModule().removeListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        Modules.getInstance().getAnalyticsModule().addListener(this);
        selectInitialPage();
    }

    /**
     * The mood group is stored by id and looked up again with MoodGroup.findById in restoreState;
     * the other three are Parcelables.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putParcelable("TAG_ENTRY", tagEntry);
        savedInstanceState.putParcelable("MOOD", mood);
        savedInstanceState.putParcelable("TAG_GROUP", tagGroup);
        if (moodGroup != null) {
            savedInstanceState.putInt("MOOD_GROUP_CODE", moodGroup.getId());
        }
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Closes a still-open selection dialog before the activity stops.
     */
    @Override
    public void onStop() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        super.onStop();
    }

    /**
     * Opens another instance of this screen focused on the given mood group, passing it under the
     * key restoreState reads; onItem and onItems do the same for a tag and a mood.
     */
    @Override
    public void onObject(MoodGroup moodGroup) {
        Intent intent = new Intent(this, AdvancedStatsActivity.class);
        intent.putExtra("MOOD_GROUP_CODE", moodGroup.getId());
        startActivity(intent);
    }

    @Override
    public void onItem(Tag tag) {
        Intent intent = new Intent(this, AdvancedStatsActivity.class);
        intent.putExtra("TAG_ENTRY", tag);
        startActivity(intent);
    }

    @Override
    public void onItems(Mood mood) {
        Intent intent = new Intent(this, AdvancedStatsActivity.class);
        intent.putExtra("MOOD", mood);
        startActivity(intent);
    }


    /**
     * Fields missing from the bundle come back null, except the mood group: getInt returns 0 when
     * the key is absent, so findById is called with 0 and a null second argument.
     */
    private void restoreState(Bundle extras) {
        this.tagEntry = extras.getParcelable("TAG_ENTRY");
        this.mood = extras.getParcelable("MOOD");
        this.tagGroup = extras.getParcelable("TAG_GROUP");
        this.moodGroup = MoodGroup.findById(extras.getInt("MOOD_GROUP_CODE"), null);
        updateSelectedType();
    }

    /**
     * Opens the subscription screen with the source "advanced_stats_card".
     */
    @Override
    public void refresh() {
        PremiumScreenLauncher.openSubscriptionScreen(this, "advanced_stats_card");
    }

    /**
     * Routes a finished chart to its card. A loaded result is shown through
     * showDataWithPremiumPrompt with this activity. Otherwise an empty result shows the message
     * from getEmptyMessageId, and any other result is shown as is. Chart types with no card are
     * ignored.
     */
    @Override
    public void onBackupResult(ChartType chartType, BaseChartData backupResult) {
        AdvancedStatsCard card = cardsByType.get(chartType);
        if (card != null) {
            if (backupResult.isLoaded()) {
                card.showDataWithPremiumPrompt(backupResult, this);
            } else {
                if (backupResult.isEmpty()) {
                    card.showNoDataMessage(backupResult.getEmptyMessageId());
                } else {
                    card.showData(backupResult);
                }
            }
        }
    }

    /**
     * Binds six cards to their layout containers, one per chart type; the mood count card is given
     * this activity for two of its arguments and the related activities card for one.
     */
    private void setupCards() {
        this.cardsByType = new HashMap<>();
        cardsByType.put(ChartType.MOOD_COUNT, new MoodCountStatsCard((ViewGroup) findViewById(R.id.mood_count_card), this, this));
        cardsByType.put(ChartType.RELATED_ACTIVITIES, new AdvancedStatsActivitiesCard((ViewGroup) findViewById(R.id.related_activities_card), this));
        cardsByType.put(ChartType.OCCURRENCE_DURING_WEEK, new AdvancedStatsOccurrenceHolder((ViewGroup) findViewById(R.id.occurrence_during_week_card)));
        cardsByType.put(ChartType.LONGEST_PERIOD, new AdvancedStatsLongestPeriodCard((ViewGroup) findViewById(R.id.longest_period_card)));
        cardsByType.put(ChartType.FREQUENCY, new AdvancedStatsFrequencyCard((ViewGroup) findViewById(R.id.frequency_card)));
        cardsByType.put(ChartType.MOOD_INFLUENCE, new AdvancedStatsMoodInfluenceCard((ViewGroup) findViewById(R.id.mood_influence_card)));
    }

    private void setupComboBox() {
        comboBox = (ComboBox) findViewById(R.id.combobox);
        comboBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showComboBoxMenu();
            }
        });
    }

    private void setupInfoButton() {
        CircleButton2 circleButton = findViewById(R.id.icon_info);
        circleButton.setIconAndColor(R.drawable.ic_16_info, ColorPalette.getCurrent().getPrimaryColor());
        circleButton.setOnClickListener(this::onInfoClicked);
    }

    /**
     * The tab header is driven by the pager, labelled with every period from
     * PeriodUtil.allPeriods, and also receives scroll events from the scroll container.
     */
    private void setupViewPager() {
        scrollContainer = (ScrollViewWithScrollListener) findViewById(R.id.scroll_container);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new EmptyPagerAdapter(this));

        tabHeader = (CollapsableTabLayout) findViewById(R.id.tab_header);
        tabHeader.setupWithViewPager(viewPager);
        tabHeader.setTabItems(PeriodUtil.allPeriods());

        scrollContainer.addScrollListener(tabHeader);
    }

    /**
     * Connects the touch container to both the scroll view and the pager; it must run after
     * setupViewPager has set those fields.
     */
    private void setupTouchContainer() {
        CollapsableTabTouchContainer touchContainer = (CollapsableTabTouchContainer) findViewById(R.id.touch_container);
        touchContainer.setScrollView(scrollContainer);
        touchContainer.setViewPager(viewPager);
    }

    /**
     * Posted to the pager so it runs after the current layout pass. The change listener is removed
     * before setCurrentItem so the programmatic jump does not load twice. onPageSelected is then
     * called directly, which loads data even when the index equals the current page and the
     * listener would not fire. Re-adding the same listener instance afterwards keeps repeated
     * resumes from stacking listeners.
     */
    private void selectInitialPage() {
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                int initialIndex = getInitialPageIndex();
                viewPager.removeOnPageChangeListener(pageChangeListener);
                viewPager.setCurrentItem(initialIndex, false);
                tabHeader.attachTabListener();
                onPageSelected(initialIndex);

                viewPager.addOnPageChangeListener(pageChangeListener);
            }
        });
    }

    /**
     * Each of the four selection handlers follows this shape. It stores the new source and clears
     * the other three so updateSelectedType picks it. It then refreshes the combo box, dismisses
     * the dialog shown by showComboBoxMenu, and loads for the period of the page currently
     * showing.
     */
    private void onTagEntrySelected(Tag tag) {
        tagEntry = tag;
        mood = null;
        moodGroup = null;
        tagGroup = null;
        updateSelectedType();
        updateComboBoxText();
        dialog.dismiss();
        applyTagFilter(PeriodUtil.fromIndex(viewPager.getCurrentItem()), tag);
    }

    private void onInfoClicked(View view) {
        LinkOpener.openLink(this, ExternalLink.ADVANCED_STATS_INFO);
    }

    /**
     * hasNoGoals decides the path. True loads all goals to compute the next free order number and
     * opens CreateGoalActivity with the tag; false opens the subscription screen.
     */
    private void openCreateGoalForTag(Tag tag) {
        MainPresenterView presenter = Modules.getInstance().getMainModule();
        presenter.hasNoGoals(new ValueCallback<Boolean>() {
            @Override
            public void onValue(Boolean canCreateGoal) {
                if (canCreateGoal) {
                    presenter.loadAllGoals(new ListCallback<Goal>() {
                        @Override
                        public void onList(List<Goal> goals) {
                            Intent intentFetch = new Intent(AdvancedStatsActivity.this, CreateGoalActivity.class);
                            // SINGLE_TOP reuses a CreateGoalActivity already on top of the stack
                            // instead of starting another.
                            intentFetch.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intentFetch.putExtra("TAG_ENTRY", tag);
                            intentFetch.putExtra("GOAL_ORDER_NUMBER", GoalHelper.getNextFreeIndex(new ArrayList<>(goals)));
                            intentFetch.putExtra("TAG_ENTRY_TYPE", "Existing");
                            intentFetch.putExtra("SHOULD_SHOW_TAG_GROUP_ITEM", false);
                            startActivity(intentFetch);
                        }
                    });
                } else {
                    PremiumScreenLauncher.openSubscriptionScreen(AdvancedStatsActivity.this, "banner_advanced_stats_to_create_goal");
                }
            }
        });
    }

    private void onTagGroupSelected(TagGroup tagGroup) {
        this.tagGroup = tagGroup;
        moodGroup = null;
        tagEntry = null;
        mood = null;
        updateSelectedType();
        updateComboBoxText();
        dialog.dismiss();
        applyTagGroupFilter(PeriodUtil.fromIndex(viewPager.getCurrentItem()), tagGroup);
    }

    private void onMoodGroupSelected(MoodGroup moodGroup) {
        this.moodGroup = moodGroup;
        tagEntry = null;
        mood = null;
        tagGroup = null;
        updateSelectedType();
        updateComboBoxText();
        dialog.dismiss();
        applyMoodGroupFilter(PeriodUtil.fromIndex(viewPager.getCurrentItem()), moodGroup);
    }

    /**
     * Called for user page changes and once from selectInitialPage. Saves the period, then reloads
     * with the matching filter; when selectedType is null no branch matches and nothing is
     * requested.
     */
    private void onPageSelected(int index) {
        DateRange period = PeriodUtil.fromIndex(index);
        savePeriodIndex(index);

        if (DataSource.TAG.equals(selectedType)) {
            applyTagFilter(period, tagEntry);
        } else if (DataSource.MOOD.equals(selectedType)) {
            applyMoodFilter(period, mood);
        } else if (DataSource.MOOD_GROUP.equals(selectedType)) {
            applyMoodGroupFilter(period, moodGroup);
        } else if (DataSource.TAG_GROUP.equals(selectedType)) {
            applyTagGroupFilter(period, tagGroup);
        }
    }

    /**
     * Only the tag filter passes a tag to updateGoalBanner; the other three pass null and so hide
     * the banner. Cards not supporting the source are hidden at once, while loading indicators and
     * the request are posted to the handler for a later message.
     */
    private void applyTagFilter(final DateRange period, final Tag tag) {
        updateGoalBanner(tag);
        hideUnselectedCards();
        handler.post(new Runnable() {
            @Override
            public void run() {
                showSelectedCards();
                DataListener analyticsModule = Modules.getInstance().getAnalyticsModule();
                AdvancedStatsDataRequest.Builder builder = new AdvancedStatsDataRequest.Builder();
                builder.setPeriod(period);
                builder.setTag(tag);
                analyticsModule.onItemsLoaded(builder.build());
            }
        });
    }

    private void applyMoodFilter(final DateRange period, final Mood mood) {
        updateGoalBanner(null);
        hideUnselectedCards();
        handler.post(new Runnable() {
            @Override
            public void run() {
                showSelectedCards();
                DataListener analyticsModule = Modules.getInstance().getAnalyticsModule();
                AdvancedStatsDataRequest.Builder builder = new AdvancedStatsDataRequest.Builder();
                builder.setPeriod(period);
                builder.setMood(mood);
                analyticsModule.onItemsLoaded(builder.build());
            }
        });
    }

    private void applyTagGroupFilter(final DateRange period, final TagGroup tagGroup) {
        updateGoalBanner(null);
        hideUnselectedCards();
        handler.post(new Runnable() {
            @Override
            public void run() {
                showSelectedCards();
                DataListener analyticsModule = Modules.getInstance().getAnalyticsModule();
                AdvancedStatsDataRequest.Builder builder = new AdvancedStatsDataRequest.Builder();
                builder.setPeriod(period);
                builder.setTagGroup(tagGroup);
                analyticsModule.onItemsLoaded(builder.build());
            }
        });
    }

    private void applyMoodGroupFilter(final DateRange period, final MoodGroup moodGroup) {
        updateGoalBanner(null);
        hideUnselectedCards();
        handler.post(new Runnable() {
            @Override
            public void run() {
                showSelectedCards();
                DataListener analyticsModule = Modules.getInstance().getAnalyticsModule();
                AdvancedStatsDataRequest.Builder builder = new AdvancedStatsDataRequest.Builder();
                builder.setPeriod(period);
                builder.setMoodGroup(moodGroup);
                analyticsModule.onItemsLoaded(builder.build());
            }
        });
    }

    /**
     * Stores the period's key rather than the index, so getInitialPageIndex maps it back with
     * PeriodUtil.indexOf.
     */
    private void savePeriodIndex(int index) {
        AppPreferences.putValue(AppPreferences.lastSeenAdvancedStatsPeriodKey, PeriodUtil.fromIndex(index).getKey());
    }

    /**
     * For a tag, loads its goals through a callback and hides the banner if any goal is active.
     * Otherwise it shows the banner and makes a click open goal creation for that tag. Without a
     * tag the banner is hidden.
     */
    private void updateGoalBanner(final Tag tag) {
        if (tag != null) {
            Modules.getInstance().getEntryModule().loadGoalsWithTag(tag, new ValueCallback<List<Goal>>() {
                @Override
                public void onValue(List<Goal> goals) {
                    if (CollectionUtils2.anyMatch(goals, (Goal pInputType) -> pInputType.isActive())) {
                        goalBanner.setVisibility(View.GONE);
                    } else {
                        goalBanner.setVisibility(View.VISIBLE);
                        goalBanner.setOnClickListener((View.OnClickListener) view -> onBannerClicked(tag, view));
                    }
                }

                private void onBannerClicked(Tag tag, View view) {
                    openCreateGoalForTag(tag);
                }
            });
        } else {
            goalBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Mood and mood group drawables are rebuilt from their constant state and mutated, so later
     * changes to the icon's state stay local to this copy and do not reach other drawables sharing
     * that state. With no source set, the combo box is left unchanged and a runtime error is
     * logged.
     */
    private void updateComboBoxText() {
        if (DataSource.TAG.equals(selectedType) && tagEntry != null) {
            comboBox.setText(tagEntry.getName());
            comboBox.setIcon(tagEntry.getIcon().getDrawable(this));
        } else if (DataSource.MOOD.equals(selectedType) && mood != null) {
            Drawable drawable = mood.getIconDrawable(this);
            if (drawable != null  && drawable.getConstantState() != null) {
                drawable = drawable.getConstantState().newDrawable().mutate();
            }

            comboBox.setText(mood.getLabel(this));
            comboBox.setIcon(drawable);
        } else if (DataSource.MOOD_GROUP.equals(selectedType) && moodGroup != null) {
            Drawable drawable = moodGroup.getDrawable(this);
            if (drawable != null  && drawable.getConstantState() != null) {
                drawable = drawable.getConstantState().newDrawable().mutate();
            }

            comboBox.setText(moodGroup.getLabel(this));
            comboBox.setIcon(drawable);
        } else if (DataSource.TAG_GROUP.equals(selectedType) && tagGroup != null) {
            comboBox.setText(tagGroup.getName());
            comboBox.setIcon(tagGroup.getIcon(this, ColorPalette.getCurrent().getPrimaryColor()));
        } else {
            AppLogger.logRuntimeError(new RuntimeException("Should not happen!"));
        }
    }

    /**
     * Reads the stored period key, passing PeriodUtil.getDefault() as the fallback for
     * DateRange.fromKey, and converts it to a tab index.
     */
    private int getInitialPageIndex() {
        return PeriodUtil.indexOf(DateRange.fromKey(AppPreferences.getValue(AppPreferences.lastSeenAdvancedStatsPeriodKey), PeriodUtil.getDefault()));
    }

    /**
     * Gives every card the chart from its ChartType before any results arrive.
     */
    private void updateCardTitles() {
        for (Map.Entry<ChartType, AdvancedStatsCard> entry : cardsByType.entrySet()) {
            ChartType chartType = entry.getKey();
            AdvancedStatsCard card = entry.getValue();
            card.showData(chartType.getChart(this));
        }
    }

    /**
     * Priority when several fields are set, as can happen from a restored bundle: tag, then mood,
     * mood group, tag group. If all are null, selectedType keeps its previous value.
     */
    private void updateSelectedType() {
        if (this.tagEntry != null) {
            this.selectedType = DataSource.TAG;
        } else if (this.mood != null) {
            this.selectedType = DataSource.MOOD;
        } else if (this.moodGroup != null) {
            this.selectedType = DataSource.MOOD_GROUP;
        } else if (this.tagGroup != null) {
            this.selectedType = DataSource.TAG_GROUP;
        }
    }

    /**
     * Built once on first use; each listener maps the clicked item's class to the matching
     * selection handler.
     */
    private EntityDialogAdapter getTypeAdapter() {
        if (typeAdapter == null) {
            this.typeAdapter = new EntityDialogAdapter(this);
            typeAdapter.setListener(Mood.class, mood -> onMoodSelected(mood));
            typeAdapter.setListener(Tag.class, entry -> onTagEntrySelected(entry));
            typeAdapter.setListener(MoodGroup.class, moodGroup -> onMoodGroupSelected(moodGroup));
            typeAdapter.setListener(TagGroup.class, tagGroup -> onTagGroupSelected(tagGroup));
        }

        return typeAdapter;
    }

    /**
     * hideUnselectedCards and showSelectedCards split the cards by ChartType.supportsSource for
     * the current selectedType: unsupported cards have their content hidden, supported cards show
     * loading.
     */
    private void hideUnselectedCards() {
        for (Map.Entry<ChartType, AdvancedStatsCard> entry : cardsByType.entrySet()) {
            AdvancedStatsCard card = entry.getValue();
            ChartType chartType = entry.getKey();
            if (!chartType.supportsSource(selectedType)) {
                card.hideContent();
            }
        }
    }

    /**
     * Bound with a null second argument and kept GONE until updateGoalBanner decides.
     */
    private void setupGoalBanner() {
        this.goalBanner = (SyravoBanner) findViewById(R.id.banner_goal);
        BannerBinder.bindGoalSuggestionBanner(this.goalBanner, null);
        this.goalBanner.setVisibility(View.GONE);
    }

    private void showSelectedCards() {
        for (Map.Entry<ChartType, AdvancedStatsCard> entry : cardsByType.entrySet()) {
            AdvancedStatsCard card = entry.getValue();
            ChartType chartType = entry.getKey();
            if (chartType.supportsSource(selectedType)) {
                card.showLoading();
            }
        }
    }

    /**
     * The dialog is built only after ItemListBuilder has loaded moods into the shared adapter. It
     * is stored in the dialog field so the selection handlers and onStop can dismiss it.
     */
    private void showComboBoxMenu() {
        EntityDialogAdapter adapter = getTypeAdapter();

        ItemListBuilder.loadMoodsInto(
                this,
                adapter,
                new SimpleCallback() {
                    @Override
                    public void run() {
                        MaterialDialog.Builder moodsDialogBuilder = DialogFactory.createBaseDialogBuilder(AdvancedStatsActivity.this);
                        moodsDialogBuilder.adapter(adapter, null);
                        dialog = moodsDialogBuilder.show();
                    }
                }
        );
    }

    private void onMoodSelected(Mood mood) {
        this.mood = mood;
        tagEntry = null;
        moodGroup = null;
        tagGroup = null;
        updateSelectedType();
        updateComboBoxText();
        dialog.dismiss();
        applyMoodFilter(PeriodUtil.fromIndex(viewPager.getCurrentItem()), mood);
    }
}
