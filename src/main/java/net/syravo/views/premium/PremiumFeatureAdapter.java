package net.syravo.views.premium;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The feature pages of the old buy-premium screen: icon, title and description each. A tap on a
 * page tells the listener its index (so a side page can be brought to the middle).
 */
public class PremiumFeatureAdapter extends PagerAdapter {

    public interface PageSelectListener {
        void onPageSelected(int index);
    }

    private final PageSelectListener listener;
    private final List<PremiumFeature> features = new ArrayList<>();

    public PremiumFeatureAdapter(PageSelectListener listener) {
        this.listener = listener;
    }

    public void add(PremiumFeature feature) {
        features.add(feature);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return features.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PremiumFeature feature = features.get(position);
        LinearLayout page = new LinearLayout(container.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(container.getContext());
        icon.setImageResource(feature.iconRes);
        page.addView(icon);
        TextView title = new TextView(container.getContext());
        title.setText(feature.titleRes);
        page.addView(title);
        TextView description = new TextView(container.getContext());
        description.setText(feature.descriptionRes);
        page.addView(description);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPageSelected(position);
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
