package unnamed;

import android.view.View;

/**
 * The row that opens the advanced stats: a click runs the action it was given.
 */
public final class AdvancedStatsLinkCard {

    private final Runnable action;
    private CardAdvancedStatsLinkBinding binding;
    private StatsLinkVariant variant = StatsLinkVariant.DEFAULT;

    public AdvancedStatsLinkCard(Runnable action) {
        this.action = action;
    }

    public void bind(CardAdvancedStatsLinkBinding binding) {
        this.binding = binding;
        binding.root.setOnClickListener(view -> action.run());
    }

    public void setVariant(StatsLinkVariant variant) {
        this.variant = variant;
        if (binding != null) {
            binding.root.setVisibility(View.VISIBLE);
        }
    }
}
