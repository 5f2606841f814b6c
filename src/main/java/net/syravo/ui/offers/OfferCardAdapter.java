/*
 * Pager adapter that inflates one offer card per added PremiumBanner, showing its icon and text,
 * and reports taps by card position to the listener given at construction.
 */
package net.syravo.ui.offers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.model.PremiumBanner;

/**
 * One card per added premium feature: its icon and text. A tap on a card reports the card's
 * position to the listener.
 */
public class OfferCardAdapter extends PagerAdapter {

    private final List<PremiumBanner> pages = new ArrayList<>();
    private final OnCardSelectedListener listener;

    public OfferCardAdapter(OnCardSelectedListener listener) {
        this.listener = listener;
    }

    public void addPage(PremiumBanner page) {
        pages.add(page);
        // Cards already built keep their content, because PagerAdapter's default getItemPosition
        // leaves them in place; this works while pages are only appended.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the card view itself as the page key, so an identity check is
        // the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View card = LayoutInflater.from(container.getContext()).inflate(R.layout.view_offer_card, container, false);
        PremiumBanner page = pages.get(position);
        ((ImageView) card.findViewById(R.id.icon)).setImageResource(page.getIconRes());
        ((TextView) card.findViewById(R.id.text)).setText(page.getText(container.getContext()));
        // The tap reports the position captured here, which is the banner's index in pages.
        card.setOnClickListener(v -> listener.onCardSelected(position));
        container.addView(card);
        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnCardSelectedListener {
        void onCardSelected(int position);
    }
}
