/*
 * Shows up to five top activities of the year as rank rows and opens advanced statistics from a
 * banner. Each bind hides all five rows, refills them from the result and remembers the first
 * activity's tag. The banner action opens the statistics screen for that tag, or for the first
 * loaded entry when there is none.
 */
package net.syravo.stats.yearly4;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.util.List;

import net.syravo.R;
import net.syravo.activities.AdvancedStatsActivity;
import net.syravo.binding.CardWithTagsBinding;
import net.syravo.callback.ItemCallback;
import net.syravo.stats.yearly2.TopActivitiesLoader;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagItem;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;
import net.syravo.q.weekly.RankItemHolder;
import net.syravo.util.BannerBinder;
import net.syravo.util.ChartHelper;
import net.syravo.util.CollectionUtils2;
import net.syravo.views.common.SyravoBanner;

public class TopTagsPresenter extends ReportCardPresenter<CardWithTagsBinding, TopActivitiesLoader.TopActivitiesData> {

    private ItemCallback listener;

    private Tag selectedTag;

    private List<RankItemHolder> holders;
    /**
     * Ids of the five rank rows; holders is built in this order, and that order is the rank order
     * fillTagRows fills.
     */
    private static final Integer[] viewIds = {
            R.id.tag_1,
            R.id.tag_2,
            R.id.tag_3,
            R.id.tag_4,
            R.id.tag_5,
    };

    public TopTagsPresenter(CardWithTagsBinding binding, SyravoBanner banner, ItemCallback listener, TopActivitiesLoader.TopActivitiesData result) {
        super(binding, result);

        this.listener = listener;

        // Initialize tag views
        this.holders = CollectionUtils2.mapArrayNotNull(viewIds, this::createTagView);

        BannerBinder.bindGoalDetailBanner(banner, this::openAdvancedStats);
    }

    private RankItemHolder createTagView(Integer resourceId) {
        return new RankItemHolder(binding.getRoot().findViewById(resourceId));
    }

    private void openAdvancedStats() {
        Context context = binding.getRoot().getContext();
        Intent intent = new Intent(context, AdvancedStatsActivity.class);
        if (selectedTag == null) {
            // With no selected tag, this needs at least one loaded entry, and that entry must be
            // Parcelable. This path also runs if the banner is tapped before any bind.
            intent.putExtra("MOOD", (Parcelable) Modules.getModule(EntryListPresenter.class).getEntries().get(0));
        } else {
            intent.putExtra("TAG_ENTRY", selectedTag);
        }
        context.startActivity(intent);
    }

    private void clearTagViews() {
        for (RankItemHolder holder : holders) {
            holder.hide();
        }
    }

    @Override
    protected void bindResult(TopActivitiesLoader.TopActivitiesData result) {
        List<TagItem> topTags = result.getTopActivities();

        // An empty result clears the selection, which sends the banner to the entry path.
        selectedTag = topTags.isEmpty() ? null : topTags.get(0).getItem();

        // Hiding every row first stops rows from a longer earlier list from staying on screen when
        // the new list is shorter.
        clearTagViews();
        ChartHelper.fillTagRows(topTags, holders, 5, listener);
    }

    @Override
    protected String getAnalyticsName() {
        return "Yearly Report - Top Activities";
    }
}
