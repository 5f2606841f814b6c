/*
 * Pager adapter for the premium carousel that builds each card in code: a vertical, centred stack
 * of picture, title and description taken from a PremiumPage's resource ids. Pages are appended in
 * array order, and a tap hands the PremiumPage itself, not its position, to the listener.
 */
package net.syravo.ui.pager;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.syravo.data.PremiumPage;

/**
 * The cards of the buy-premium carousel, one premium page each (picture, title and description);
 * a tapped card is handed to the listener.
 */
public class OfferPagerAdapter extends PagerAdapter {

    public interface PageClickListener {
        void onPageClicked(PremiumPage page);
    }

    private final List<PremiumPage> pages = new ArrayList<>();
    private final PageClickListener listener;

    public OfferPagerAdapter(PageClickListener listener) {
        this.listener = listener;
    }

    public void addPages(PremiumPage[] newPages) {
        // New pages go after any earlier ones, in array order; notifyDataSetChanged lets the pager
        // pick up the new count.
        pages.addAll(Arrays.asList(newPages));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The card view is its own page key, since instantiateItem returns it.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final PremiumPage page = pages.get(position);
        LinearLayout card = new LinearLayout(container.getContext());
        // Children stack top to bottom in the order they are added: icon, title, description.
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(container.getContext());
        icon.setImageResource(page.iconResId);
        card.addView(icon);
        TextView title = new TextView(container.getContext());
        title.setText(page.titleResId);
        card.addView(title);
        TextView description = new TextView(container.getContext());
        description.setText(page.descriptionResId);
        card.addView(description);
        card.setOnClickListener(v -> listener.onPageClicked(page));
        container.addView(card);
        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the card added in instantiateItem; object is that view.
        container.removeView((View) object);
    }
}
