/*
 * Shows a fixed list of subscription products as centred text cells and forwards a tapped product
 * to the screen. The constructor copies the product list, and prices arrive later through
 * setPrice, once the store answers. Until then a cell shows only the product's name. getView
 * builds each cell from getItem and the price map. A tap reaches the screen only when the
 * adapter's context implements SubscriptionsView.SubscriptionsListener.
 */
package adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.syravo.views.subscriptions.SubscriptionsView;

import types.SubscriptionType;

/**
 * The products of a subscription screen as cells of a grid: name and price; a tap tells the
 * screen (a SubscriptionsListener) which product was picked.
 */
public abstract class SubscriptionPageAdapter extends BaseAdapter {

    private final Context context;
    private final List<SubscriptionType> products;
    private final int columnCount;
    /**
     * Holds only the products that setPrice has reached. A product without an entry is drawn by
     * name alone.
     */
    private final Map<SubscriptionType, String> prices = new HashMap<>();

    protected SubscriptionPageAdapter(Context context, List<SubscriptionType> products, int columnCount) {
        this.context = context;
        // The list is copied, so later changes to the caller's list do not change getCount or
        // getItem.
        this.products = new ArrayList<>(products);
        this.columnCount = columnCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    /** Shows the store's price of a product. */
    public void setPrice(SubscriptionType type, String price) {
        prices.put(type, price);
        // Redraws the grid, so cells that are already visible pick up the new price.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public SubscriptionType getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is a TextView. Otherwise it builds a new cell.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        final SubscriptionType type = getItem(position);
        String price = prices.get(type);
        cell.setGravity(Gravity.CENTER);
        // A priced cell has two lines. For example, a product named Yearly with the price 9.99
        // shows "Yearly" and, under it, "9.99".
        cell.setText(price == null ? context.getString(type.nameResId) : context.getString(type.nameResId) + "\n" + price);
        cell.setOnClickListener(v -> {
            // If the context is not a listener, the tap is ignored.
            if (context instanceof SubscriptionsView.SubscriptionsListener) {
                ((SubscriptionsView.SubscriptionsListener) context).onSubscriptionClicked(type);
            }
        });
        return cell;
    }
}
