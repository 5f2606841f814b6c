/*
 * Rebuilds a bound container with one `TextView` per plan item and sends each tap to a listener
 * with the tapped plan's `PurchaseType`. The `selected` flag only marks the card; the listener
 * decides what a tap does.
 */
package components;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import java.util.List;

import models.PurchaseType;

/**
 * The plans of a purchase screen, one card each (name and price); a tap selects the plan.
 */
public class PurchaseListCard {
    private final PurchaseListCardListener listener;
    private ViewGroup root;

    public PurchaseListCard(PurchaseListCardListener listener) {
        this.listener = listener;
    }

    public void bind(ViewBinding binding) {
        root = Slots.root(binding);
    }

    public void setData(CardsData data) {
        // Clearing first makes each `setData` call replace every card. An empty list leaves the
        // container empty, and its visibility is not changed here.
        root.removeAllViews();
        for (final CardItem item : data.items) {
            TextView card = new TextView(root.getContext());
            // A null price shows the title alone. Otherwise title and price are joined by two
            // spaces, as in "Annual  9.99".
            card.setText(item.price == null ? item.title : item.title + "  " + item.price);
            card.setSelected(item.selected);
            // Each lambda captures its own final `item`, so every card reports its own plan type.
            card.setOnClickListener(v -> listener.onCardClicked(item.type));
            root.addView(card);
        }
    }

    public interface PurchaseListCardListener {
        void onCardClicked(PurchaseType type);
    }

    public static class CardItem {
        public final PurchaseType type;
        public final String title;
        /**
         * May be null, in which case the card shows only the title.
         */
        public final String price;
        public final boolean selected;

        public CardItem(PurchaseType type, String title, String price, boolean selected) {
            this.type = type;
            this.title = title;
            this.price = price;
            this.selected = selected;
        }
    }

    public static class CardsData {
        public final List<CardItem> items;

        public CardsData(List<CardItem> items) {
            this.items = items;
        }
    }
}
