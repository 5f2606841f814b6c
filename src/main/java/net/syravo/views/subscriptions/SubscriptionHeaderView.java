/*
 * Builds a centred text header whose background colour is resolved from a colour resource id when
 * it is constructed. getView returns the view itself, so it can be added to a layout wherever a
 * SubscriptionHeader is expected.
 */
package net.syravo.views.subscriptions;

import android.content.Context;
import android.text.Spannable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * A plain text header on a coloured band.
 */
public class SubscriptionHeaderView extends AppCompatTextView implements SubscriptionHeader {

    public SubscriptionHeaderView(Context context, int backgroundColorResId, Spannable text) {
        super(context);
        setBackgroundColor(ContextCompat.getColor(context, backgroundColorResId));
        setGravity(Gravity.CENTER);
        setText(text);
    }

    @Override
    public View getView() {
        return this;
    }
}
