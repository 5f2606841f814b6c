/*
 * Fills a card from a yearly result's grouped entries: a mood-tinted calendar icon, a day count, a
 * coloured date-span label and a row of tags. createContent binds each part in turn from the same
 * GroupedEntries. bindTags rebuilds the tag row from scratch on every call.
 */
package net.syravo.views.stats.common;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.util.List;

import net.syravo.R;
import net.syravo.binding.CardContentLongestBestDayStreakBinding;
import net.syravo.model.GroupedEntries;
import net.syravo.model.reports.ReportRequest;
import net.syravo.g.m0.base.BaseYearlyReport;
import net.syravo.model.tag.Tag;
import net.syravo.stats.base.BaseStatsCard;
import net.syravo.util.ColorHelper;
import net.syravo.util.DateUtils2;
import net.syravo.util.ViewUtils;
import net.syravo.views.custom.StatsCardView;

public abstract class TagsMiniStatsCard<TRequest extends ReportRequest> extends BaseStatsCard<TRequest, BaseYearlyReport.YearlyResult> {

    public TagsMiniStatsCard(StatsCardView statsCardView) {
        super(statsCardView);
    }

    private void bindTags(CardContentLongestBestDayStreakBinding binding, GroupedEntries data) {
        List<Tag> tags = data.getEntries();

        // With no tags the whole box is hidden. Otherwise the old tag views are removed before one
        // small row per tag is added.
        if (tags.size() > 0) {
            binding.boxActivitiesDoneMeanwhile.setVisibility(View.VISIBLE);

            binding.tagsMiniRow.removeAllViews();

            for (int i = 0; i < tags.size(); i++) {
                Tag tag = tags.get(i);

                ViewGroup tagRow = (ViewGroup) getInflater().inflate(R.layout.tags_mini_row_single_tag, binding.tagsMiniRow, false);

                ImageView icon = tagRow.findViewById(R.id.icon);
                // Each icon is tinted with the mood group's color.
                icon.setImageDrawable(
                        ColorHelper.getTintedDrawable(getContext(),
                                tag.getIcon().getDrawableResId(),
                                ContextCompat.getColor(getContext(), data.getMoodGroup().getColorIndex())));


                TextView name = tagRow.findViewById(R.id.name);
                name.setText(tag.getName());

                // The separator dot is hidden on the last tag, so dots appear only between tags;
                // for example, 3 tags show 2 dots.
                if (i == tags.size() - 1) {
                    tagRow.findViewById(R.id.tag_dot).setVisibility(View.GONE);
                }

                binding.tagsMiniRow.addView(tagRow);
            }
        } else {
            binding.boxActivitiesDoneMeanwhile.setVisibility(View.GONE);
        }
    }

    private void bindStreak(CardContentLongestBestDayStreakBinding binding, GroupedEntries data) {
        ColorHelper.setImageWithTint(binding.bestDayEmoticon, R.drawable.ic_streak_calendar, data.getMoodGroup().getColorIndex());
    }

    private void bindDays(CardContentLongestBestDayStreakBinding binding, GroupedEntries data) {
        int count = data.getCount();
        // The plural string is used only when the count exceeds 1, so 0 and 1 both use the
        // singular string. The count is also passed as the format argument.
        int title = (count > 1) ? R.string.day_plural : R.string.day_singular;

        String text = getContext().getResources().getString(title, count);
        binding.numberOfDays.setText(text);
    }

    private void bindTitle(CardContentLongestBestDayStreakBinding binding, GroupedEntries data) {
        // The background is mutated before it is colored, so the mood color does not carry over to
        // other uses of the same drawable.
        GradientDrawable dateDrawable = (GradientDrawable) ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.rectangle_violet_with_rounded_corners, null).mutate();
        dateDrawable.setColor(data.getMoodGroup().getColor(getContext()));

        ViewUtils.setBackgroundCompat(binding.streakDate, dateDrawable);
        // The label text is built from the entry timestamp and the day count.
        binding.streakDate.setText(DateUtils2.formatDateSpan(data.getTimestamp(), data.getCount()));
    }

    @Override
    protected View createContent(ViewGroup cardHost, BaseYearlyReport.YearlyResult data) {
        CardContentLongestBestDayStreakBinding binding = CardContentLongestBestDayStreakBinding.inflate(getInflater(), cardHost, false);

        bindStreak(binding, data.getGroupedEntries());
        bindDays(binding, data.getGroupedEntries());
        bindTitle(binding, data.getGroupedEntries());
        bindTags(binding, data.getGroupedEntries());

        return binding.getRoot();
    }

    @Override
    protected boolean isEmptyStateAllowed() {
        return false;
    }

    @Override
    protected boolean isCardEnabled() {
        return true;
    }

}
