package adapters;

import android.content.Context;

import java.util.List;

import types.SubscriptionType;

/**
 * The plain product grid of the subscription screen.
 */
public class DefaultSubscriptionPageAdapter extends SubscriptionPageAdapter {

    public DefaultSubscriptionPageAdapter(Context context, List<SubscriptionType> products, int columnCount) {
        super(context, products, columnCount);
    }
}
