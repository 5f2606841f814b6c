package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.syravo.analysis.EntryStats;
import net.syravo.asset.Asset;
import net.syravo.assets.sync.AssetRepository;
import net.syravo.photo.PhotoInfo;
import net.syravo.presenter.Modules;
import net.syravo.views.custom.PhotoCollageView;
import net.syravo.views.photo_collage.PhotoCollageType;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.tag.Tag;
import net.syravo.views.custom.MonthlyReportCardView;

/**
 * A monthly report card that shows a summary of the month, by type: 0 most influential and
 * 1 top trending activities (the most used ones), 2 memories (photos of the month, in a collage), 3 mood chart
 * (the day averages), 4 top goals (shown by the goals screen; the card only links there). A click
 * runs the action (a locked premium card opens the premium screen instead); a card whose secondary action is a MemoriesCardListener opens the memories.
 */
public class ReportCardController {

    public final MonthlyReportCardView card;
    public final Runnable action;
    public final int type;
    public Object secondaryAction;
    public TextView summaryView;
    private PhotoCollageView collage;

    public ReportCardController(MonthlyReportCardView card, Runnable action, int type) {
        this.card = card;
        this.action = action;
        this.type = type;
    }

    public void setup() {
        summaryView = addSummaryView(card);
        card.setOnClickListener(view -> {
            if (card.handlePremiumClick(view)) {
                return;
            }
            if (secondaryAction instanceof MemoriesCardListener) {
                ((MemoriesCardListener) secondaryAction).onOpenClicked();
            } else if (secondaryAction instanceof Runnable) {
                ((Runnable) secondaryAction).run();
            }
            action.run();
        });
    }

    public void bind(List<DayEntryGroup> days) {
        summaryView.setText(summarize(days));
    }

    private String summarize(List<DayEntryGroup> days) {
        switch (type) {
            case 0:
            case 1:
                return topActivities(days, type == 0 ? 5 : 3);
            case 2:
                List<PhotoInfo> photos = new ArrayList<>();
                AssetRepository files = Modules.getModule(AssetRepository.class);
                for (DayEntryGroup day : days) {
                    for (DayEntry entry : day.getEntries()) {
                        for (Asset asset : entry.getAssets()) {
                            photos.add(new PhotoInfo(asset, files.getAssetFile(asset)));
                        }
                    }
                }
                showPhotos(photos);
                return String.valueOf(photos.size());
            case 3:
                StringBuilder chart = new StringBuilder();
                for (DayEntryGroup day : days) {
                    chart.append(chart.length() > 0 ? ", " : "").append(day.getDay()).append(": ").append(MoodCountAdapter.moodName(day.getMood(), card.getContext()));
                }
                return chart.toString();
            default:
                return "";
        }
    }

    /** The memories card's photos (up to six) in a collage; a tapped photo goes to the secondary action, which opens it in the gallery. */
    private void showPhotos(List<PhotoInfo> photos) {
        if (collage == null) {
            collage = new PhotoCollageView(card.getContext(), null);
            android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(android.widget.RelativeLayout.BELOW, summaryView.getId());
            card.addView(collage, params);
        }
        List<PhotoInfo> shown = photos.subList(0, Math.min(6, photos.size()));
        collage.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
        if (!shown.isEmpty()) {
            collage.setPhotos(PhotoCollageType.valueOf("LANDSCAPE_" + shown.size()), shown, false,
                    secondaryAction instanceof PhotoClickListener ? (PhotoClickListener) secondaryAction : null);
        }
    }

    private static String topActivities(List<DayEntryGroup> days, int limit) {
        List<Map.Entry<Tag, Integer>> counts = new ArrayList<>(EntryStats.countActivities(days).entrySet());
        counts.sort((a, b) -> b.getValue() - a.getValue());
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < counts.size() && i < limit; i++) {
            text.append(i > 0 ? "\n" : "").append(String.format(Locale.getDefault(), "%s ×%d", counts.get(i).getKey().getName(), counts.get(i).getValue()));
        }
        return text.toString();
    }

    /** Adds the summary line below the card's title. */
    static TextView addSummaryView(MonthlyReportCardView card) {
        TextView summary = new TextView(card.getContext());
        summary.setId(View.generateViewId());
        android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        if (card.getChildCount() > 0) {
            View title = card.getChildAt(0);
            if (title.getId() == View.NO_ID) {
                title.setId(View.generateViewId());
            }
            params.addRule(android.widget.RelativeLayout.BELOW, title.getId());
        }
        card.addView(summary, params);
        return summary;
    }
}
