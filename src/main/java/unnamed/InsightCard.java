package unnamed;

import android.view.View;

/**
 * An insight slot below a monthly report card. It stays hidden until it is given a text.
 */
public final class InsightCard {

    public final CardInsightBinding binding;

    private InsightCard(CardInsightBinding binding) {
        this.binding = binding;
    }

    public static InsightCard of(CardInsightBinding binding) {
        return new InsightCard(binding);
    }

    public void init() {
        binding.root.setVisibility(View.GONE);
    }
}
